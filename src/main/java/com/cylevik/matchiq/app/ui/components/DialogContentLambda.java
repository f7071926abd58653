/*
 * Captures the arguments of one of two composables so that invoke can call that composable again
 * with a fresh Composer. The constructor that is used fixes the mode: the String-based one targets
 * the no-internet dialog, and the one taking a DailyChallengeUiState targets the daily challenge
 * card. The same six reference fields hold different types in each mode, so every read in invoke
 * casts them back to the types that constructor stored.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt;
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    /**
     * Holds the title String in mode 0 and the DailyChallengeUiState in mode 1; the three Object
     * fields below are shared between modes in the same way.
     */
    public final Object stateOrTitle;
    public final Function0 action;
    public final Object messageOrAction;
    public final Object textOrViewModel;
    public final Object textOrModifier;
    public final boolean flag;
    public final int changed;
    public final int defaults;
    // 0 re-invokes the no-internet dialog, any other value the featured daily challenge content
    public final int mode;

    /**
     * Builds the no-internet dialog variant, which sets mode to 0. The title, message, button text
     * and extra text go into the shared Object fields in the order invoke reads them back.
     */
    public DialogContentLambda(boolean flag, String title, String message, String buttonText, Function0 action, String extraText, int changed, int defaults) {
        this.mode = 0;
        this.flag = flag;
        this.stateOrTitle = title;
        this.messageOrAction = message;
        this.textOrViewModel = buttonText;
        this.action = action;
        this.textOrModifier = extraText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the daily challenge variant, which sets mode to 1. The second callback goes into
     * messageOrAction and the view model into textOrViewModel, and invoke depends on exactly this
     * placement.
     */
    public DialogContentLambda(DailyChallengeUiState dailyChallengeUiState, Function0 action, Function0 secondAction, DailyChallengeViewModel dailyChallengeViewModel, Modifier modifier, boolean flag, int changed, int defaults) {
        this.mode = 1;
        this.stateOrTitle = dailyChallengeUiState;
        this.action = action;
        this.messageOrAction = secondAction;
        this.textOrViewModel = dailyChallengeViewModel;
        this.textOrModifier = modifier;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return NoInternetDialogKt.restartNoInternetDialog(this.flag, (String) this.stateOrTitle, (String) this.messageOrAction, (String) this.textOrViewModel, this.action, (String) this.textOrModifier, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                // Any mode other than 0 reaches here, and this is safe only because the second
                // constructor is the single place that sets a non-zero mode.
                return FeaturedContentGridKt.restartDailyChallengeCard((DailyChallengeUiState) this.stateOrTitle, this.action, (Function0) this.messageOrAction, (DailyChallengeViewModel) this.textOrViewModel, (Modifier) this.textOrModifier, this.flag, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
