/*
 * Stores one boolean and passes it with invoke's argument, cast to y_2, to a
 * Home_Screen_3d_carousel callback for variant 0 or to DailySoloChallengeScreen's HeartWidget
 * callback for any other variant.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.ui.screen.dailySolo.DailySoloChallengeScreenKt;

import o0.y_2;

import r7.c_2;

public final class HeartScaleBlock implements c_2 {
    // Selects which lambda invoke() forwards to.
    public final int variant;
    public final boolean flag;

    /**
     * variant is not range-checked; every non-zero value picks the HeartWidget callback.
     */
    public HeartScaleBlock(boolean flag, int variant) {
        this.variant = variant;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Home_Screen_3d_carouselKt.invoke$lambda$15$lambda$14(this.flag, (y_2) obj);
            default:
                return DailySoloChallengeScreenKt.HeartWidget$lambda$2$lambda$1$lambda$0(this.flag, (y_2) obj);
        }
    }
}
