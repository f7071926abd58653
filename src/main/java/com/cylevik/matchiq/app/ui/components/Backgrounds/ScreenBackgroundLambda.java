/*
 * Implements the two-argument e_2 invoke for thirteen screen backgrounds. It unpacks an l_2 value
 * and an Integer, then forwards them after the stored h0.r_2, r7.f_2, width and height to the
 * function the selector names. Every branch uses the same argument order, so only the target
 * changes with the selector.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.l_2;

import r7.e_2;

public final class ScreenBackgroundLambda implements e_2 {
    /**
     * Values 0 through 11 each map to one target. Any other value, including negatives, goes to
     * the weekly tournament function in the default branch.
     */
    public final int selector;
    public final h0.r_2 background;
    /**
     * Forwarded unchanged to every target; this class never calls it itself.
     */
    public final r7.f_2 particleField;
    public final int width;
    public final int height;

    /**
     * Width and height are stored as given, and no range check happens here.
     */
    public ScreenBackgroundLambda(h0.r_2 background, r7.f_2 particleField, int width, int height, int selector) {
        this.selector = selector;
        this.background = background;
        this.particleField = particleField;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Selector is final, so a given instance takes the same branch on every call.
        switch (this.selector) {
            case 0:
                l_2 composer = (l_2) first;
                // Unboxing the second argument throws NullPointerException when it is null, and
                // the cast throws ClassCastException when first is not an l_2. The same holds in
                // every branch below.
                int changed = ((Integer) second).intValue();
                return FriendsScreen_backgroundKt.invokeMatchIQFriendsBackground(this.background, this.particleField, this.width, this.height, (l_2) composer, changed);
            case 1:
                l_2 composer2 = (l_2) first;
                int changed2 = ((Integer) second).intValue();
                return LeaderBoardScreen_backgroundKt.MatchIQLeaderboardBackgroundWithFlags(this.background, this.particleField, this.width, this.height, (l_2) composer2, changed2);
            case 2:
                l_2 composer3 = (l_2) first;
                int changed3 = ((Integer) second).intValue();
                return LuckySpinScreen_backgroundKt.MatchIQLuckySpinBackgroundUpdate(this.background, this.particleField, this.width, this.height, (l_2) composer3, changed3);
            case 3:
                l_2 composer4 = (l_2) first;
                int changed4 = ((Integer) second).intValue();
                return MatchFound_backgroundKt.updateMatchIQMatchFoundBackground(this.background, this.particleField, this.width, this.height, (l_2) composer4, changed4);
            case 4:
                l_2 composer5 = (l_2) first;
                int changed5 = ((Integer) second).intValue();
                return MatchHistoryScreen_backgroundKt.restartMatchIQMatchHistoryBackground(this.background, this.particleField, this.width, this.height, (l_2) composer5, changed5);
            case 5:
                l_2 composer6 = (l_2) first;
                int changed6 = ((Integer) second).intValue();
                return MatchmakingScreen_backgroundKt.recompose(this.background, this.particleField, this.width, this.height, (l_2) composer6, changed6);
            case 6:
                l_2 composer7 = (l_2) first;
                int changed7 = ((Integer) second).intValue();
                return PracticeScreen_backgroundKt.rerunMatchIQPracticeBackground(this.background, this.particleField, this.width, this.height, (l_2) composer7, changed7);
            case 7:
                l_2 composer8 = (l_2) first;
                int changed8 = ((Integer) second).intValue();
                return ProfileScreen_backgroundKt.recomposeMatchIQProfileBackground(this.background, this.particleField, this.width, this.height, (l_2) composer8, changed8);
            case 8:
                l_2 composer9 = (l_2) first;
                int changed9 = ((Integer) second).intValue();
                return QuizBattle_backgroundKt.recomposeMatchIQBattleBackground(this.background, this.particleField, this.width, this.height, (l_2) composer9, changed9);
            case 9:
                l_2 composer10 = (l_2) first;
                int changed10 = ((Integer) second).intValue();
                return Results_backgroundKt.renderResultsBackground(this.background, this.particleField, this.width, this.height, (l_2) composer10, changed10);
            // Selectors 10 and 11 both reach Settings_Refer_backgroundKt: 10 for the
            // refer-and-earn background and 11 for the settings background.
            case 10:
                l_2 composer11 = (l_2) first;
                int changed11 = ((Integer) second).intValue();
                return Settings_Refer_backgroundKt.referEarnBackgroundRestart(this.background, this.particleField, this.width, this.height, (l_2) composer11, changed11);
            case 11:
                l_2 composer12 = (l_2) first;
                int changed12 = ((Integer) second).intValue();
                return Settings_Refer_backgroundKt.settingsBackgroundRestart(this.background, this.particleField, this.width, this.height, (l_2) composer12, changed12);
            // The default also catches selector 12 and any unexpected value, so a wrong selector
            // yields the weekly tournament background with no error.
            default:
                l_2 composer13 = (l_2) first;
                int changed13 = ((Integer) second).intValue();
                return WeeklyTournementScreen_backgroundKt.recomposeMatchIQWeeklyTournamentBackground(this.background, this.particleField, this.width, this.height, (l_2) composer13, changed13);
        }
    }
}
