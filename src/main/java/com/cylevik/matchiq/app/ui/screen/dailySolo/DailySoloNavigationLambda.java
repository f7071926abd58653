/*
 * Turns a navigator into a no-argument a_2 callback that runs one of two daily solo navigation
 * handlers, picked by kind.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo;

import r7.a_2;

import t2.n_2;

public final class DailySoloNavigationLambda implements a_2 {
    public final n_2 navigator;
    // Selects which lambda body invoke() runs.
    public final int kind;

    public DailySoloNavigationLambda(n_2 navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DailySoloChallengeScreenKt.onDailySoloNavigation(this.navigator);
            default:
                // Taken for every kind other than 0.
                return DailySoloChallengeScreenKt.onDailySoloSecondaryNavigation(this.navigator);
        }
    }
}
