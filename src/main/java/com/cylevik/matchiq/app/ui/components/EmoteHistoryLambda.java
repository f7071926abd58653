/*
 * Stores one of two argument sets and, on invoke, forwards them with the two invoke arguments to a
 * static call chosen by mode. Mode 0 comes from the callback-based constructor and calls
 * EmoteComponentsKt.emotePanelBridge. Mode 1 comes from the string-based constructor and calls
 * MatchHistoryScreenKt.invokeOutcomeBadge, reached through the default branch.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;

public final class EmoteHistoryLambda implements r7.e_2 {
    // selects which composable invoke() restarts
    public final int mode;
    /**
     * An r7.e_2 in mode 0 and a String in mode 1; invoke's casts rely on the constructor that set
     * mode.
     */
    public final Object title;
    public final long timeMillis;
    /**
     * An r7.a_2 in mode 0 and a String in mode 1.
     */
    public final Object subtitle;
    public final h0.r_2 modifier;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The long is taken third here yet is passed to emotePanelBridge after the r7.a_2, matching
     * that call's parameter order rather than this constructor's.
     */
    public EmoteHistoryLambda(r7.e_2 function2, r7.a_2 function0, long l, h0.r_2 modifier, int n, int n2) {
        this.mode = 0;
        this.title = function2;
        this.subtitle = function0;
        this.timeMillis = l;
        this.modifier = modifier;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    public EmoteHistoryLambda(String string2, long l, String string3, h0.r_2 modifier, int n, int n2) {
        this.mode = 1;
        this.title = string2;
        this.timeMillis = l;
        this.subtitle = string3;
        this.modifier = modifier;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Case 0 is empty and exits the switch to the panel call below; mode 1 falls to default.
        switch (this.mode) {
            default: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                String string2 = (String)this.title;
                long l = this.timeMillis;
                String string3 = (String)this.subtitle;
                h0.r_2 modifier = this.modifier;
                int n2 = this.changedBits;
                int n3 = this.defaultBits;
                return MatchHistoryScreenKt.invokeOutcomeBadge(string2, l, string3, modifier, n2, n3, composer, n);
            }
            case 0: 
        }
        V.l_2 composer = (V.l_2)object;
        int n = (Integer)object2;
        r7.e_2 function2 = (r7.e_2)this.title;
        r7.a_2 function0 = (r7.a_2)this.subtitle;
        long l = this.timeMillis;
        h0.r_2 modifier = this.modifier;
        int n4 = this.changedBits;
        int n5 = this.defaultBits;
        return EmoteComponentsKt.emotePanelBridge(function2, function0, l, modifier, n4, n5, composer, n);
    }
}
