/*
 * Wraps one V.b0_2 value so a zero-argument invoke can hand it to one of three
 * DailySoloChallengeCard functions, each in a different class. The variant given at construction
 * picks which one, and the callee's result is returned unchanged.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class BannerActionLambda implements r7.a_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final V.b0_2 state;

    /**
     * Both fields are final, so one instance always targets the same function with the same state
     * object.
     */
    public BannerActionLambda(int variant, V.b0_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke() {
        // Only 0 and 1 have their own branches; any other value, negative included, runs the
        // $lambda$20 function.
        switch (this.variant) {
            case 0:
                java.lang.Object DailySoloChallengeCard$lambda$9;
                DailySoloChallengeCard$lambda$9 = com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt$DailySoloChallengeCard$6.DailySoloChallengeCard$lambda$9(this.state);
                return DailySoloChallengeCard$lambda$9;
            case 1:
                java.lang.Object DailySoloChallengeCard$lambda$17$lambda$16;
                DailySoloChallengeCard$lambda$17$lambda$16 = com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt$DailySoloChallengeCard$8$1.DailySoloChallengeCard$lambda$17$lambda$16(this.state);
                return DailySoloChallengeCard$lambda$17$lambda$16;
            default:
                java.lang.Object DailySoloChallengeCard$lambda$20;
                DailySoloChallengeCard$lambda$20 = com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt.DailySoloChallengeCard$lambda$20(this.state);
                return DailySoloChallengeCard$lambda$20;
        }
    }
}
