/*
 * Captures a float, an int and a boolean so a two-argument function can later call
 * Home_Screen_3d_carouselKt.r with them and the Composer and Integer it receives.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.Composer;

import r7.Function2;

public final class HomeCarouselComposeLambda implements Function2 {
    public final boolean enabled;
    public final float fraction;
    public final int index;

    /**
     * Arguments arrive as fraction, index, enabled but are forwarded as enabled, fraction, index.
     */
    public HomeCarouselComposeLambda(float fraction, int index, boolean enabled) {
        this.enabled = enabled;
        this.fraction = fraction;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer s = (Composer) composerArg;
        int p = (Integer) changedArg;
        return Home_Screen_3d_carouselKt.r(enabled, fraction, index, s, p);
    }
}
