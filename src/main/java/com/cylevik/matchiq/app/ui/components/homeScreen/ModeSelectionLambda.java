/*
 * Applies one of two functions to its input with a stored G_2 group: kind 0 casts the input to e_2
 * for ModeSelectionDropdownKt.g, and any other kind casts it to y_2 for PracticeModeCardKt.a.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import o0.y_2;

import q0.e_2;

import r7.Function1;

import u.G_2;

public final class ModeSelectionLambda implements Function1 {
    public final int kind;
    public final G_2 group;

    public ModeSelectionLambda(G_2 group, int kind) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: {
                e_2 s = (e_2) input;
                return ModeSelectionDropdownKt.g(group, s);
            }
            default: {
                y_2 s = (y_2) input;
                return PracticeModeCardKt.a(group, s);
            }
        }
    }
}
