/*
 * Turns a String argument into a plan selection on a captured b0_2 value. It uses the
 * PremiumScreenKt helper for branch 0 and the PremiumTooMuchKt one otherwise.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.b0_2;

import kotlin.jvm.functions.Function1;

// Stores the selected plan for one of the premium screens, chosen by branch.
public final class PremiumStringFunction implements Function1 {
    public final int branch;
    public final b0_2 state;

    public PremiumStringFunction(int i, b0_2 state) {
        this.branch = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // A non-String argument throws ClassCastException here, while null passes the cast
                // and reaches selectPlan as null.
                return PremiumScreenKt$PremiumScreen$4$1$1$2.selectPlan(this.state, (String) obj);
            default:
                return PremiumTooMuchKt$PremiumTooMuch$4$1$1$2.selectPlan(this.state, (String) obj);
        }
    }
}
