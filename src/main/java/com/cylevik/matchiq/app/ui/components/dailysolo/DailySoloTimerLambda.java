/*
 * Captures a float, an int and a boolean so a one-argument function can pass them, with its e_2
 * input, to DailySoloTimerKt.a.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import q0.e_2;

import r7.Function1;

public final class DailySoloTimerLambda implements Function1 {
    public final float fraction;
    public final boolean enabled;
    public final int limit;

    /**
     * Constructor order is fraction, limit, enabled, but the call receives fraction, enabled,
     * limit.
     */
    public DailySoloTimerLambda(float fraction, int limit, boolean enabled) {
        this.fraction = fraction;
        this.enabled = enabled;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object input) {
        e_2 s = (e_2) input;
        return DailySoloTimerKt.a(fraction, enabled, limit, s);
    }
}
