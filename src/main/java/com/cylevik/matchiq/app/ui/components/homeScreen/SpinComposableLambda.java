/*
 * Keeps two objects, two ints and two booleans so a two-argument invoke can call either
 * LegendModeCard$lambda$14 or SpinButton$lambda$13 with them plus the composer and unboxed flags.
 * Each constructor fixes its variant, 0 or 1, so invoke's casts match the types that constructor
 * stored.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class SpinComposableLambda implements r7.e_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final java.lang.Object firstCapture;
    public final java.lang.Object secondCapture;
    public final int firstNumber;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int secondNumber;

    /**
     * Variant 0: two Strings, then the ints and booleans, stored in the order
     * LegendModeCard$lambda$14 takes them.
     */
    public SpinComposableLambda(java.lang.String firstCapture, java.lang.String secondCapture, int firstNumber, boolean firstFlag, boolean secondFlag, int secondNumber) {
        this.variant = 0;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.firstNumber = firstNumber;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondNumber = secondNumber;
    }

    /**
     * Variant 1: the parameter order equals the SpinButton$lambda$13 call order, with callback
     * kept in firstCapture and modifier in secondCapture.
     */
    public SpinComposableLambda(r7.a_2 callback, boolean firstFlag, boolean secondFlag, h0.r_2 modifier, int firstNumber, int secondNumber) {
        this.variant = 1;
        this.firstCapture = callback;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondCapture = modifier;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object flags) {
        switch (this.variant) {
            case 0:
                java.lang.Object LegendModeCard$lambda$14;
                LegendModeCard$lambda$14 = com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt.LegendModeCard$lambda$14((java.lang.String) this.firstCapture, (java.lang.String) this.secondCapture, this.firstNumber, this.firstFlag, this.secondFlag, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return LegendModeCard$lambda$14;
            // Only the two constructors set variant, so this branch is reached exactly for variant
            // 1.
            default:
                java.lang.Object SpinButton$lambda$13;
                SpinButton$lambda$13 = com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt.SpinButton$lambda$13((r7.a_2) this.firstCapture, this.firstFlag, this.secondFlag, (h0.r_2) this.secondCapture, this.firstNumber, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return SpinButton$lambda$13;
        }
    }
}
