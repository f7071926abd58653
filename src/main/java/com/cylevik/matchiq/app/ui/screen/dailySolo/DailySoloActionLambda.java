/*
 * Wraps a navigator and a b0_2 state into a no-argument a_2 callback that runs one of five screen
 * actions, picked by kind. invoke() passes both stored values to the chosen daily solo, practice
 * or settings handler and returns its result.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo;

import V.b0_2;

import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import com.cylevik.matchiq.app.ui.screen.settings.SettingsScreenKt;

import r7.a_2;

import t2.n_2;

public final class DailySoloActionLambda implements a_2 {
    public final n_2 navigator;
    public final b0_2 state;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Argument order is navController, kind, state, which differs from the field order.
     */
    public DailySoloActionLambda(n_2 navController, int kind, b0_2 state) {
        this.kind = kind;
        this.navigator = navController;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DailySoloChallengeScreenKt.onDailySoloAction(this.navigator, this.state);
            case 1:
                return PracticeScreenKt.onPracticeNavigate(this.navigator, this.state);
            case 2:
                return PracticeScreenKt.onPracticeDismiss(this.navigator, this.state);
            case 3:
                return PracticeScreenKt.onPracticeConfirm(this.navigator, this.state);
            // Covers kind 4 and every value outside 0 through 3.
            default:
                return SettingsScreenKt.onSettingsAction(this.navigator, this.state);
        }
    }
}
