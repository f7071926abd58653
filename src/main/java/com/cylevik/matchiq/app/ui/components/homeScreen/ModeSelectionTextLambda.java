/*
 * Captures a label, two long values, an r_2 style and two int flag values with a kind, then
 * forwards all six in stored order, with the Composer and Integer passed to invoke, to one of two
 * ModeSelectionDropdownKt functions. Kind 0 selects l and every other value selects e; both take
 * identical arguments, so changing kind changes only the target.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.Composer;

import h0.r_2;

import r7.Function2;

public final class ModeSelectionTextLambda implements Function2 {
    public final int kind;
    public final String label;
    public final long primaryTime;
    public final long secondaryTime;
    public final r_2 style;
    public final int flags;
    public final int extraFlags;

    public ModeSelectionTextLambda(String label, long primaryTime, long secondaryTime, r_2 style, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.primaryTime = primaryTime;
        this.secondaryTime = secondaryTime;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ModeSelectionDropdownKt.l(label, primaryTime, secondaryTime, style, flags, extraFlags, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ModeSelectionDropdownKt.e(label, primaryTime, secondaryTime, style, flags, extraFlags, s, p);
            }
        }
    }
}
