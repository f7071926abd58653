/*
 * Captures a duration, fraction, enabled flag and index with a kind, and on invoke forwards those
 * four values in stored order, followed by the Composer and Integer arguments, to one of three
 * Home_Screen_3d_carouselKt functions. All three branches take the same argument shape, so only
 * kind decides which runs.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.Composer;

import r7.Function2;

public final class HomeCarouselLambda implements Function2 {
    /**
     * 0 selects y, 1 selects u, and 2 or any other value selects h.
     */
    public final int kind;
    public final long duration;
    public final float fraction;
    public final boolean enabled;
    public final int index;

    public HomeCarouselLambda(long duration, float fraction, boolean enabled, int index, int kind) {
        this.kind = kind;
        this.duration = duration;
        this.fraction = fraction;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return Home_Screen_3d_carouselKt.y(duration, fraction, enabled, index, s, p);
            }
            case 1: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return Home_Screen_3d_carouselKt.u(duration, fraction, enabled, index, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return Home_Screen_3d_carouselKt.h(duration, fraction, enabled, index, s, p);
            }
        }
    }
}
