/*
 * Single-argument callback holding two state objects. Variant 0 passes them with a GameMode to
 * onModeSelected; any other variant passes them with an r_2 to the category dialog's
 * onBackdropLayout.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import E0.r_2;

import V.b0_2;

import com.cylevik.matchiq.app.ui.components.homeScreen.GameMode;

public final class HomeModeSelectionLambda implements r7.c_2 {
    public final int variant;
    public final b0_2 state;
    public final b0_2 pendingState;

    /**
     * The first argument becomes state and the second pendingState, and both handlers receive them
     * in that order.
     */
    public HomeModeSelectionLambda(b0_2 mutableBoolState, b0_2 mutableBoolState2, int variant) {
        this.variant = variant;
        this.state = mutableBoolState;
        this.pendingState = mutableBoolState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                GameMode gameMode = (GameMode) obj;
                return HomeScreenKt$HomeScreen$12.onModeSelected(this.state, this.pendingState, gameMode);
            default:
                r_2 layout = (r_2) obj;
                return CategorySelectionDialogKt.onBackdropLayout(this.state, this.pendingState, layout);
        }
    }
}
