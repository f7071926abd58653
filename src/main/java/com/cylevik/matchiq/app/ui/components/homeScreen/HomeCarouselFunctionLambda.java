/*
 * Holds a boolean and a long id with a kind code so one one-argument function can feed them to one
 * of three static functions, each expecting a different input type. Kind 0 casts the input to e_2
 * for Home_Screen_3d_carouselKt.w, kind 1 to d_2 for MatchHistoryScreenKt.m, and any other kind to
 * c_2 for MatchHistoryScreenKt.k; a mismatched input throws ClassCastException.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;

import l0.d_2;

import q0.c_2;
import q0.e_2;

import r7.Function1;

public final class HomeCarouselFunctionLambda implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final long id;

    public HomeCarouselFunctionLambda(int kind, boolean enabled, long id) {
        this.kind = kind;
        this.enabled = enabled;
        this.id = id;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                e_2 s = (e_2) input;
                return Home_Screen_3d_carouselKt.w(enabled, id, s);
            }
            case 1: {
                d_2 s = (d_2) input;
                return MatchHistoryScreenKt.m(enabled, id, s);
            }
            default: {
                c_2 s = (c_2) input;
                return MatchHistoryScreenKt.k(enabled, id, s);
            }
        }
    }
}
