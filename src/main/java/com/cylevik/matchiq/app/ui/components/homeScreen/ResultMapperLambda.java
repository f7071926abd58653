/*
 * A one-argument function with no captured state: the variant alone chooses which of six static
 * functions receives the argument. The argument is first cast to that function's parameter type,
 * and the result is returned as is. Two instances with the same variant therefore behave the same.
 * The targets sit in the daily rewards section, mode selection dialog, quick actions, daily solo
 * challenge card and enhanced game mode selection classes.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class ResultMapperLambda implements r7.c_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;

    public ResultMapperLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object argument) {
        // Casts per branch: q0.e_2 for 0, Integer for 1 and 2, o0.y_2 for 3, and Boolean for 4 and
        // the default; a wrong argument type throws ClassCastException.
        switch (this.variant) {
            case 0:
                java.lang.Object DailyRewardsSection$lambda$24$lambda$23$lambda$22;
                DailyRewardsSection$lambda$24$lambda$23$lambda$22 = com.cylevik.matchiq.app.ui.components.homeScreen.DailyRewardsSectionKt$DailyRewardsSection$2$3.DailyRewardsSection$lambda$24$lambda$23$lambda$22((q0.e_2) argument);
                return DailyRewardsSection$lambda$24$lambda$23$lambda$22;
            case 1:
                java.lang.Object ModeSelectionDialog$lambda$15;
                // The argument is cast to Integer but not unboxed here, so a null is passed on as
                // null.
                ModeSelectionDialog$lambda$15 = com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt$ModeSelectionDialog$2.ModeSelectionDialog$lambda$15((java.lang.Integer) argument);
                return ModeSelectionDialog$lambda$15;
            case 2:
                java.lang.Object ModeSelectionDialog$lambda$29;
                ModeSelectionDialog$lambda$29 = com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt$ModeSelectionDialog$2.ModeSelectionDialog$lambda$29((java.lang.Integer) argument);
                return ModeSelectionDialog$lambda$29;
            case 3:
                java.lang.Object QuickActions$lambda$11$lambda$2$lambda$1;
                QuickActions$lambda$11$lambda$2$lambda$1 = com.cylevik.matchiq.app.ui.components.homeScreen.QuickActionsKt$QuickActions$1$2$1$1.QuickActions$lambda$11$lambda$2$lambda$1((o0.y_2) argument);
                return QuickActions$lambda$11$lambda$2$lambda$1;
            case 4:
                java.lang.Object DailySoloChallengeCard$lambda$17$lambda$13;
                DailySoloChallengeCard$lambda$17$lambda$13 = com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt.DailySoloChallengeCard$lambda$17$lambda$13((java.lang.Boolean) argument);
                return DailySoloChallengeCard$lambda$17$lambda$13;
            // Variant 5, and any value outside 0 to 4, runs
            // EnhancedGameModeSelection$lambda$23$lambda$22$lambda$16.
            default:
                java.lang.Object EnhancedGameModeSelection$lambda$23$lambda$22$lambda$16;
                EnhancedGameModeSelection$lambda$23$lambda$22$lambda$16 = com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt.EnhancedGameModeSelection$lambda$23$lambda$22$lambda$16((java.lang.Boolean) argument);
                return EnhancedGameModeSelection$lambda$23$lambda$22$lambda$16;
        }
    }
}
