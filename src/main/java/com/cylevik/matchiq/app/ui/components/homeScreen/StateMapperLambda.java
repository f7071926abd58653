/*
 * Pairs one captured object with the single call-time argument and passes both to one of four
 * functions in the enhanced game mode selection, featured content grid and 3D carousel classes.
 * The variant picks the function and the types both values are cast to, and the callee's result is
 * returned unchanged.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class StateMapperLambda implements r7.c_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final java.lang.Object capture;

    /**
     * capture is kept as Object and cast only inside invoke, so a mismatched type surfaces there
     * as a ClassCastException.
     */
    public StateMapperLambda(java.lang.Object capture, int variant) {
        this.variant = variant;
        this.capture = capture;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object argument) {
        java.lang.Object EnhancedGameModeSelection$lambda$23$lambda$21;
        java.lang.Object EnhancedGameModeSelection$lambda$23$lambda$15;
        java.lang.Object FeaturedContentGrid$lambda$10$lambda$9;
        java.lang.Object HomeScreen3DCarousel$lambda$37$lambda$18$lambda$17;
        // Casts per branch: a List with a q0.e_2 for 0, an o0.C_2 with a q0.e_2 for 1, a
        // DailyChallengeUiState with an o0.y_2 for 2, and a V.b0_2 with a d1.l_2 for 3 or any
        // other value.
        switch (this.variant) {
            case 0:
                EnhancedGameModeSelection$lambda$23$lambda$21 = com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt.EnhancedGameModeSelection$lambda$23$lambda$21((java.util.List) this.capture, (q0.e_2) argument);
                return EnhancedGameModeSelection$lambda$23$lambda$21;
            case 1:
                EnhancedGameModeSelection$lambda$23$lambda$15 = com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt.EnhancedGameModeSelection$lambda$23$lambda$15((o0.C_2) this.capture, (q0.e_2) argument);
                return EnhancedGameModeSelection$lambda$23$lambda$15;
            case 2:
                FeaturedContentGrid$lambda$10$lambda$9 = com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt.FeaturedContentGrid$lambda$10$lambda$9((com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState) this.capture, (o0.y_2) argument);
                return FeaturedContentGrid$lambda$10$lambda$9;
            default:
                HomeScreen3DCarousel$lambda$37$lambda$18$lambda$17 = com.cylevik.matchiq.app.ui.components.homeScreen.Home_Screen_3d_carouselKt.HomeScreen3DCarousel$lambda$37$lambda$18$lambda$17((V.b0_2) this.capture, (d1.l_2) argument);
                return HomeScreen3DCarousel$lambda$37$lambda$18$lambda$17;
        }
    }
}
