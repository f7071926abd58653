/*
 * Captures a flag, a long and a G_2 and passes all three, together with invoke's single argument
 * cast to q0.e_2, to one of two BouncingMovingGlowCircle callbacks chosen by variant.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import q0.e_2;
import u.G_2;

import r7.c_2;

public final class DrawCanvasLambda implements c_2 {
    // Selects which lambda invoke() forwards to.
    public final int variant;
    public final boolean flag;
    public final long value;
    public final G_2 state;

    /**
     * The caller supplies variant directly with no range check: 0 selects $lambda$12 and any other
     * value, such as 1 or -3, selects $lambda$5.
     */
    public DrawCanvasLambda(boolean flag, long value, G_2 state, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                boolean flag = this.flag;
                long value = this.value;
                G_2 state = this.state;
                return Home_Screen_3d_carouselKt.BouncingMovingGlowCircle$lambda$12(flag, value, state, (e_2) obj);
            default:
                boolean flag2 = this.flag;
                long value2 = this.value;
                G_2 state2 = this.state;
                return Home_Screen_3d_carouselKt.BouncingMovingGlowCircle$lambda$5(flag2, value2, state2, (e_2) obj);
        }
    }
}
