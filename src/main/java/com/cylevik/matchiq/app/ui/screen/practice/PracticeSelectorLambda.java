/*
 * Binds a G_2 transition to a one-argument callback. Kind 0 treats the argument as a y_2 graphics
 * layer for the action buttons, and any other kind treats it as an e_2 draw scope for the ambient
 * neon sweep.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import o0.y_2;

import q0.e_2;

import kotlin.jvm.functions.Function1;

import u.G_2;

public final class PracticeSelectorLambda implements Function1 {
    // Selects which body invoke() runs.
    public final int kind;
    public final G_2 transition;

    public PracticeSelectorLambda(G_2 transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                G_2 transition = this.transition;
                // The caller must pass the argument type that matches kind; the wrong one fails at
                // this cast.
                y_2 graphicsLayer = (y_2) p1;
                return PracticeScreenKt.actionButtonsGraphicsLayer(transition, graphicsLayer);
            }
            default: {
                G_2 transition = this.transition;
                e_2 drawScope = (e_2) p1;
                return PracticeScreenKt.neonAmbientSweep(transition, drawScope);
            }
        }
    }
}
