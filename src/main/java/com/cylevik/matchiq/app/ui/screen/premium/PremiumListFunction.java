/*
 * Captures a List and a branch number. invoke casts its single argument to y_2 and passes it, with
 * the list, to either planListContent or benefitListContent of PremiumTooMuchKt.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import D.y_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Builds one of the premium lazy list contents, chosen by branch.
public final class PremiumListFunction implements Function1 {
    public final int branch;
    public final List items;

    public PremiumListFunction(List list, int i) {
        this.branch = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return PremiumTooMuchKt.planListContent(this.items, (y_2) obj);
            // Any branch except 0 builds the benefit list.
            default:
                return PremiumTooMuchKt.benefitListContent(this.items, (y_2) obj);
        }
    }
}
