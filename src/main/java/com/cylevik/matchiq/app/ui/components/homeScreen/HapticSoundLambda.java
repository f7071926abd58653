/*
 * Captures a HapticManager, a SoundManager and a callback. On a zero-argument invoke it passes all
 * three, in that order, to one of five static functions: one in EnhancedGameModeSelectionKt, three
 * in QuickActionsKt and one in PremiumTooMuchKt. The variant chosen at construction picks the
 * function, and its return value is handed back.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class HapticSoundLambda implements r7.a_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final com.cylevik.matchiq.app.util.HapticManager hapticManager;
    public final com.cylevik.matchiq.app.util.SoundManager soundManager;
    public final r7.a_2 callback;

    /**
     * No argument is checked; whatever is stored, null included, reaches the target function
     * unchanged.
     */
    public HapticSoundLambda(com.cylevik.matchiq.app.util.HapticManager hapticManager, com.cylevik.matchiq.app.util.SoundManager soundManager, r7.a_2 callback, int variant) {
        this.variant = variant;
        this.hapticManager = hapticManager;
        this.soundManager = soundManager;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        // The five result locals are declared before the switch, but each branch assigns and
        // returns just its own.
        java.lang.Object EnhancedGameModeSelection$lambda$11$lambda$10$lambda$9;
        java.lang.Object QuickActions$lambda$11$lambda$2$lambda$0;
        java.lang.Object QuickActions$lambda$11$lambda$5$lambda$3;
        java.lang.Object QuickActions$lambda$11$lambda$8$lambda$6;
        java.lang.Object TournamentCta$lambda$32$lambda$31;
        // Variants 1 to 3 pick the three QuickActions functions in order; 4 or any value outside 0
        // to 3 goes to TournamentCta$lambda$32$lambda$31 in the premium screen package.
        switch (this.variant) {
            case 0:
                EnhancedGameModeSelection$lambda$11$lambda$10$lambda$9 = com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt.EnhancedGameModeSelection$lambda$11$lambda$10$lambda$9(this.hapticManager, this.soundManager, this.callback);
                return EnhancedGameModeSelection$lambda$11$lambda$10$lambda$9;
            case 1:
                QuickActions$lambda$11$lambda$2$lambda$0 = com.cylevik.matchiq.app.ui.components.homeScreen.QuickActionsKt.QuickActions$lambda$11$lambda$2$lambda$0(this.hapticManager, this.soundManager, this.callback);
                return QuickActions$lambda$11$lambda$2$lambda$0;
            case 2:
                QuickActions$lambda$11$lambda$5$lambda$3 = com.cylevik.matchiq.app.ui.components.homeScreen.QuickActionsKt.QuickActions$lambda$11$lambda$5$lambda$3(this.hapticManager, this.soundManager, this.callback);
                return QuickActions$lambda$11$lambda$5$lambda$3;
            case 3:
                QuickActions$lambda$11$lambda$8$lambda$6 = com.cylevik.matchiq.app.ui.components.homeScreen.QuickActionsKt.QuickActions$lambda$11$lambda$8$lambda$6(this.hapticManager, this.soundManager, this.callback);
                return QuickActions$lambda$11$lambda$8$lambda$6;
            default:
                TournamentCta$lambda$32$lambda$31 = com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt.TournamentCta$lambda$32$lambda$31(this.hapticManager, this.soundManager, this.callback);
                return TournamentCta$lambda$32$lambda$31;
        }
    }
}
