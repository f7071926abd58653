/*
 * Holds a subject object, one V.b0_2 state and three further captures. On a zero-argument invoke
 * it calls one of four functions from the mode selection dropdown, email-password, results and
 * welcome screens, casting each capture to that function's parameter type. Where state goes in the
 * call differs: it is passed last for variant 0 and the default, but second for 1 and 2. The first
 * constructor suits variants 1 and 2, whose captures are read back as V.b0_2; the second accepts
 * any objects.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class ScreenContentLambda implements r7.a_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final java.lang.Object subject;
    public final V.b0_2 state;
    public final java.lang.Object firstCapture;
    public final java.lang.Object secondCapture;
    public final java.lang.Object thirdCapture;

    /**
     * Here state is the second parameter, whereas the other constructor takes it just before
     * variant.
     */
    public ScreenContentLambda(androidx.lifecycle.e0_2 viewModel, V.b0_2 state, V.b0_2 firstState, V.b0_2 secondState, V.b0_2 thirdState, int variant) {
        this.variant = variant;
        this.subject = viewModel;
        this.state = state;
        this.firstCapture = firstState;
        this.secondCapture = secondState;
        this.thirdCapture = thirdState;
    }

    @Override
    public final java.lang.Object invoke() {
        // Variant 3 and any value outside 0 to 2 run WelcomeScreen$lambda$7, which receives
        // subject as a CoroutineScope and firstCapture as an Activity.
        switch (this.variant) {
            case 0:
                java.lang.Object ScreenContent$lambda$20$lambda$19;
                ScreenContent$lambda$20$lambda$19 = com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt.ScreenContent$lambda$20$lambda$19((com.cylevik.matchiq.app.ui.components.homeScreen.GameMode) this.subject, (com.cylevik.matchiq.app.util.HapticManager) this.firstCapture, (com.cylevik.matchiq.app.util.SoundManager) this.secondCapture, (r7.a_2) this.thirdCapture, this.state);
                return ScreenContent$lambda$20$lambda$19;
            case 1:
                java.lang.Object EmailPasswordScreen$lambda$11;
                EmailPasswordScreen$lambda$11 = com.cylevik.matchiq.app.ui.screen.auth.EmailPasswordScreenKt.EmailPasswordScreen$lambda$11((com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel) this.subject, this.state, (V.b0_2) this.firstCapture, (V.b0_2) this.secondCapture, (V.b0_2) this.thirdCapture);
                return EmailPasswordScreen$lambda$11;
            case 2:
                java.lang.Object ResultsScreen$lambda$1$lambda$0;
                ResultsScreen$lambda$1$lambda$0 = com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt.ResultsScreen$lambda$1$lambda$0((com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel) this.subject, this.state, (V.b0_2) this.firstCapture, (V.b0_2) this.secondCapture, (V.b0_2) this.thirdCapture);
                return ResultsScreen$lambda$1$lambda$0;
            default:
                java.lang.Object WelcomeScreen$lambda$7;
                WelcomeScreen$lambda$7 = com.cylevik.matchiq.app.ui.screen.welcome.WelcomeScreenKt.WelcomeScreen$lambda$7((kotlinx.coroutines.CoroutineScope) this.subject, (android.app.Activity) this.firstCapture, (J1.e_2) this.secondCapture, (com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel) this.thirdCapture, this.state);
                return WelcomeScreen$lambda$7;
        }
    }

    /**
     * Generic form with state moved to just before variant; it fits captures that are not all
     * V.b0_2, such as variant 0's GameMode, HapticManager, SoundManager and r7.a_2.
     */
    public ScreenContentLambda(java.lang.Object subject, java.lang.Object firstCapture, java.lang.Object secondCapture, java.lang.Object thirdCapture, V.b0_2 state, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.state = state;
    }
}
