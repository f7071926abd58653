/*
 * Captures a coroutine scope, state, context, navigator and a callback so a no-argument a_2 can
 * start a daily solo run later. Each of the two constructors fixes kind, and invoke() passes the
 * captured values, in the order its target expects, to one of two launch functions.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo;

import V.X0_2;
import V.b0_2;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import r7.a_2;

import t2.n_2;

public final class DailySoloStartLambda implements a_2 {
    public final CoroutineScope scope;
    public final b0_2 state;
    public final X0_2 callback;
    public final Context context;
    public final n_2 navigator;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Sets kind 0; the X0_2 callback is passed last to the launch function.
     */
    public DailySoloStartLambda(CoroutineScope coroutineScope, b0_2 state, Context context, n_2 navController, X0_2 callback) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.state = state;
        this.context = context;
        this.navigator = navController;
        this.callback = callback;
    }

    /**
     * Sets kind 1; the b0_2 argument is stored in the X0_2-typed callback field, and invoke()
     * casts it back to b0_2.
     */
    public DailySoloStartLambda(CoroutineScope coroutineScope, b0_2 state, b0_2 callback, Context context, n_2 navController) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.state = state;
        this.callback = callback;
        this.context = context;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback is passed last here, but third in the kind 1 call.
                return DailySoloChallengeScreenKt$DailySoloChallengeScreen$8$9.launch(this.scope, this.state, this.context, this.navigator, this.callback);
            default:
                // Taken for every kind other than 0, and kind 1 is the only other value a
                // constructor sets.
                return DailySoloChallengeScreenKt.launchDailySolo(this.scope, this.state, (b0_2) this.callback, this.context, this.navigator);
        }
    }
}
