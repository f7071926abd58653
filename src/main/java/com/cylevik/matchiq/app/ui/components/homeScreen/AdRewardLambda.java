/*
 * Holds an AdReward, a callback, a modifier and two int flag words so that a later two-argument
 * invoke can forward them to one of two static functions in AdRewardDisplayKt, followed by the
 * call-time composer and flags. Nothing is computed here; the variant fixed at construction
 * decides the target.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class AdRewardLambda implements r7.e_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final com.cylevik.matchiq.app.data.repository.AdReward reward;
    public final r7.a_2 callback;
    public final h0.r_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * variant comes last in the parameter list although it is the first field, and no range check
     * is made on it.
     */
    public AdRewardLambda(com.cylevik.matchiq.app.data.repository.AdReward reward, r7.a_2 callback, h0.r_2 modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.reward = reward;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object flags) {
        // Variant 0 reaches the button function; 1, 7 or -1 alike fall to the header function in
        // the default branch.
        switch (this.variant) {
            case 0:
                java.lang.Object DailyStreakBonusButton$lambda$38;
                // A null flags throws NullPointerException on unboxing, and a non-Integer throws
                // ClassCastException.
                DailyStreakBonusButton$lambda$38 = com.cylevik.matchiq.app.ui.components.homeScreen.AdRewardDisplayKt.DailyStreakBonusButton$lambda$38(this.reward, this.callback, this.modifier, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return DailyStreakBonusButton$lambda$38;
            default:
                java.lang.Object DailyStreakBonusHeader$lambda$39;
                DailyStreakBonusHeader$lambda$39 = com.cylevik.matchiq.app.ui.components.homeScreen.AdRewardDisplayKt.DailyStreakBonusHeader$lambda$39(this.reward, this.callback, this.modifier, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return DailyStreakBonusHeader$lambda$39;
        }
    }
}
