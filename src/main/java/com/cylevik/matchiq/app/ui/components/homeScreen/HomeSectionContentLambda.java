/*
 * Stores a modifier, a callback and two int flag words so a two-argument invoke can call one of
 * five functions from the home components, four-modes hub, home screen and lucky spin screen,
 * appending the call-time composer and the unboxed flags. Every branch passes modifier, callback,
 * changedFlags and defaultFlags in that same order, so which constructor built the instance makes
 * no difference to the call.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class HomeSectionContentLambda implements r7.e_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final h0.r_2 modifier;
    public final r7.a_2 callback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The two constructors differ only in whether modifier or callback comes first; Java picks
     * between them from the static types of those two arguments.
     */
    public HomeSectionContentLambda(h0.r_2 modifier, r7.a_2 callback, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object flags) {
        // Value 4, and any value outside 0 to 3, runs SplitScreenET$lambda$20.
        switch (this.variant) {
            case 0:
                java.lang.Object FeaturedContentGrid$lambda$22;
                // flags must be a non-null Integer; a null fails with NullPointerException on
                // unboxing before the callee runs.
                FeaturedContentGrid$lambda$22 = com.cylevik.matchiq.app.ui.components.homeScreen.ReferralBannerKt.FeaturedContentGrid$lambda$22(this.modifier, this.callback, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return FeaturedContentGrid$lambda$22;
            case 1:
                java.lang.Object FeaturedContentGrid$lambda$7;
                FeaturedContentGrid$lambda$7 = com.cylevik.matchiq.app.ui.components.homeScreen.four_modes.GameModeHubComponentsKt.FeaturedContentGrid$lambda$7(this.modifier, this.callback, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return FeaturedContentGrid$lambda$7;
            case 2:
                java.lang.Object HomeScreen$lambda$2;
                HomeScreen$lambda$2 = com.cylevik.matchiq.app.ui.screen.home.HomeScreenComponentsKt.HomeScreen$lambda$2(this.modifier, this.callback, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return HomeScreen$lambda$2;
            case 3:
                java.lang.Object LuckySpinScreen$lambda$19;
                LuckySpinScreen$lambda$19 = com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt.LuckySpinScreen$lambda$19(this.modifier, this.callback, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return LuckySpinScreen$lambda$19;
            default:
                java.lang.Object SplitScreenET$lambda$20;
                SplitScreenET$lambda$20 = com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt.SplitScreenET$lambda$20(this.modifier, this.callback, this.changedFlags, this.defaultFlags, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return SplitScreenET$lambda$20;
        }
    }

    /**
     * Makes the same field assignments as the first constructor, with modifier and callback
     * swapped in the parameter list; variant is still the last argument.
     */
    public HomeSectionContentLambda(r7.a_2 callback, h0.r_2 modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

}
