/*
 * Bundles four captured objects and two int flag words so a two-argument invoke can forward them
 * to one of six screen or section functions across the home, leaderboard, lucky spin, matchmaking
 * and settings packages, adding the call-time composer and flags. The captures are stored as
 * Object and cast to each target's parameter types only when invoke runs. The variant must
 * therefore agree with what was stored; a mismatch shows up then as a ClassCastException, not at
 * construction. One constructor is typed for the lucky spin content case and fixes variant 2; the
 * other takes any four objects and an explicit variant.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class ComposableSectionLambda implements r7.e_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    /**
     * The capture fields are named by storage slot; which slot feeds which target parameter
     * depends on the variant.
     */
    public final java.lang.Object firstCapture;
    public final java.lang.Object thirdCapture;
    public final java.lang.Object secondCapture;
    public final java.lang.Object fourthCapture;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * adViewModel goes into thirdCapture and onResult into secondCapture. Case 2 reads third
     * before second, so LuckySpinContent$lambda$17 receives viewModel, adViewModel, onResult,
     * navigation in this constructor's own order.
     */
    public ComposableSectionLambda(com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel viewModel, com.cylevik.matchiq.app.ui.viewmodel.AdViewModel adViewModel, r7.c_2 onResult, t2.n_2 navigation, int changedFlags, int defaultFlags) {
        this.variant = 2;
        this.firstCapture = viewModel;
        this.thirdCapture = adViewModel;
        this.secondCapture = onResult;
        this.fourthCapture = navigation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object flags) {
        // Apart from case 2, every branch passes firstCapture, secondCapture, thirdCapture,
        // fourthCapture in slot order; values 5 and up, or negative, run DocumentScreen$lambda$3.
        switch (this.variant) {
            case 0:
                java.lang.Object FeaturedContentGrid$lambda$8;
                // Unboxing flags throws NullPointerException if it is null, while a null capture
                // passes its cast and reaches the callee as null.
                FeaturedContentGrid$lambda$8 = com.cylevik.matchiq.app.ui.components.homeScreen.DailyRewardsSectionKt.FeaturedContentGrid$lambda$8((com.cylevik.matchiq.app.ui.viewmodel.UserUiState) this.firstCapture, (com.cylevik.matchiq.app.ui.viewmodel.UserViewModel) this.secondCapture, (com.cylevik.matchiq.app.ui.viewmodel.AdViewModel) this.thirdCapture, (com.cylevik.matchiq.app.ui.components.CoinFlyController) this.fourthCapture, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return FeaturedContentGrid$lambda$8;
            case 1:
                java.lang.Object LeagueScreen$lambda$14;
                LeagueScreen$lambda$14 = com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreenKt.LeagueScreen$lambda$14((java.lang.String) this.firstCapture, (r7.c_2) this.secondCapture, (r7.a_2) this.thirdCapture, (h0.r_2) this.fourthCapture, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return LeagueScreen$lambda$14;
            case 2:
                java.lang.Object LuckySpinContent$lambda$17;
                LuckySpinContent$lambda$17 = com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt.LuckySpinContent$lambda$17((com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel) this.firstCapture, (com.cylevik.matchiq.app.ui.viewmodel.AdViewModel) this.thirdCapture, (r7.c_2) this.secondCapture, (t2.n_2) this.fourthCapture, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return LuckySpinContent$lambda$17;
            case 3:
                java.lang.Object PrizeWinningScreen$lambda$14;
                PrizeWinningScreen$lambda$14 = com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt.PrizeWinningScreen$lambda$14((com.cylevik.matchiq.app.ui.screen.luckyspin.Prize) this.firstCapture, (r7.a_2) this.secondCapture, (r7.a_2) this.thirdCapture, (h0.r_2) this.fourthCapture, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return PrizeWinningScreen$lambda$14;
            case 4:
                java.lang.Object IntroScreen$lambda$7;
                IntroScreen$lambda$7 = com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreenKt.IntroScreen$lambda$7((java.lang.String) this.firstCapture, (r7.a_2) this.secondCapture, (com.cylevik.matchiq.app.data.model.QuestionCategory) this.thirdCapture, (h0.r_2) this.fourthCapture, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return IntroScreen$lambda$7;
            default:
                java.lang.Object DocumentScreen$lambda$3;
                DocumentScreen$lambda$3 = com.cylevik.matchiq.app.ui.screen.settings.DocumentScreenKt.DocumentScreen$lambda$3((java.lang.String) this.firstCapture, (java.lang.String) this.secondCapture, (r7.a_2) this.thirdCapture, (com.cylevik.matchiq.app.ui.viewmodel.DocumentViewModel) this.fourthCapture, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return DocumentScreen$lambda$3;
        }
    }

    /**
     * Stores each argument in the slot of the same name, so callers must order them to match the
     * chosen variant's casts; for example, variant 4 expects a String, an r7.a_2, a
     * QuestionCategory and an h0.r_2.
     */
    public ComposableSectionLambda(java.lang.Object firstCapture, java.lang.Object secondCapture, java.lang.Object thirdCapture, java.lang.Object fourthCapture, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

}
