/*
 * Pairs a source object and an X0_2 owner with a kind, letting one one-argument function run
 * either of two carousel handlers on its input. Kind 0 casts source and owner to b0_2 and the
 * input to b_2; any other kind casts source to c_2 and the input to y_2 and passes owner as
 * stored.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.X0_2;
import V.b0_2;

import d1.c_2;

import n0.b_2;

import o0.y_2;

import r7.Function1;

public final class EnhancedOffersLambda implements Function1 {
    public final int kind;
    public final Object source;
    public final X0_2 owner;

    public EnhancedOffersLambda(Object source, X0_2 owner, int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                b_2 s = (b_2) input;
                return Home_Screen_3d_carouselKt$EnhancedDynamicOffersCarousel$7$1$1$1.a((b0_2) source, (b0_2) owner, s);
            }
            default: {
                y_2 s = (y_2) input;
                return Home_Screen_3d_carouselKt.q((c_2) source, owner, s);
            }
        }
    }
}
