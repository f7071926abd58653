/*
 * Holds one X0_2 and passes it to one of two callbacks: variant 0 casts invoke's argument to
 * q0.e_2 for ModeSelectionButton, any other variant casts it to y_2 for
 * TournamentEligibilityDialog.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.X0_2;
import o0.y_2;
import q0.e_2;

import r7.c_2;

public final class MutableStateDrawCallback implements c_2 {
    // Selects which lambda invoke() forwards to.
    public final int variant;
    public final X0_2 state;

    public MutableStateDrawCallback(X0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return EnhancedGameModeSelectionKt$ModeSelectionButton$3.invoke$lambda$21(this.state, (e_2) obj);
            default:
                return TournamentEligibilityDialogKt$TournamentEligibilityDialog$1.invoke$lambda$1$lambda$0(this.state, (y_2) obj);
        }
    }
}
