/*
 * Wraps an X0_2 owner and a kind so a one-argument function can apply one of two y_2 handlers to
 * its input together with that owner. Kind 0 selects the DailySoloHeader handler and any other
 * kind the DailySoloQuestion one; an input that is not a y_2 fails the cast.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo;

import V.X0_2;

import o0.y_2;

import r7.Function1;

public final class DailySoloPropertyLambda implements Function1 {
    public final int kind;
    public final X0_2 owner;

    public DailySoloPropertyLambda(X0_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                y_2 s = (y_2) input;
                return DailySoloHeaderKt$DailySoloHeader$1$1$1$2.a(owner, s);
            }
            default: {
                y_2 s = (y_2) input;
                return DailySoloQuestionKt$DailySoloQuestion$2$1.b(owner, s);
            }
        }
    }
}
