/*
 * Holds three X0_2 values and two Object slots, and on invoke casts the argument to q0.e_2 and
 * hands everything to one of three draw functions chosen by selector. The five-argument
 * constructor fixes selector 2 for the coin and confetti pair, while the six-argument one takes
 * the selector from its caller.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.X0_2;

public final class BackgroundFieldRenderer implements r7.c_2 {
    public final int selector;
    public final X0_2 firstState;
    public final X0_2 secondState;
    public final X0_2 thirdState;
    /**
     * Its runtime type must match the selector: SparkField for 0, ParticleField for 1 and
     * ReferEarnCoinField for any other value. A mismatch throws ClassCastException inside invoke,
     * not at construction.
     */
    public final Object primary;
    public final Object secondary;

    public BackgroundFieldRenderer(ReferEarnCoinField coinField, ConfettiField confettiField, X0_2 firstState, X0_2 secondState, X0_2 thirdState) {
        this.selector = 2;
        this.primary = coinField;
        this.secondary = confettiField;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    public BackgroundFieldRenderer(Object primary, X0_2 firstState, X0_2 secondState, X0_2 thirdState, X0_2 secondary, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                q0.e_2 drawBehind = (q0.e_2) value;
                return MatchFound_backgroundKt$MatchIQMatchFoundBackground$1.drawBackgroundLayers((SparkField) this.primary, this.firstState, this.secondState, this.thirdState, (X0_2) this.secondary, drawBehind);
            case 1:
                q0.e_2 drawBehind2 = (q0.e_2) value;
                return MatchmakingScreen_backgroundKt$MatchIQMatchmakingBackground$1.drawBackground((ParticleField) this.primary, this.firstState, this.secondState, this.thirdState, (X0_2) this.secondary, drawBehind2);
            // Any selector other than 0 or 1 lands here. The argument order also changes: primary
            // and secondary come ahead of the three states, instead of secondary coming last.
            default:
                q0.e_2 drawBehind3 = (q0.e_2) value;
                return Settings_Refer_backgroundKt$MatchIQReferEarnBackground$1.drawReferEarnCanvas((ReferEarnCoinField) this.primary, (ConfettiField) this.secondary, this.firstState, this.secondState, this.thirdState, drawBehind3);
        }
    }
}
