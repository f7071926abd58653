/*
 * Packs two ints and a List as a two-argument callback. invoke casts its first argument to l_2,
 * unboxes its second as an int, and calls one of three list recompose helpers with the captured
 * values placed before them.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.l_2;

import java.util.List;

import kotlin.jvm.functions.Function2;

// Recomposes one of the premium list sections, chosen by branch.
public final class PremiumListBinaryAction implements Function2 {
    public final int branch;
    public final int firstValue;
    public final List items;
    public final int secondValue;

    /**
     * The branch comes last in this constructor, while firstValue, items and secondValue keep
     * their argument order.
     */
    public PremiumListBinaryAction(int i, List list, int i2, int i3) {
        this.branch = i3;
        this.firstValue = i;
        this.items = list;
        this.secondValue = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.premiumListRecompose(this.firstValue, this.items, this.secondValue, (l_2) obj, ((Integer) obj2).intValue());
            case 1:
                return PremiumTooMuchKt.tooMuchListRecompose(this.firstValue, this.items, this.secondValue, (l_2) obj, ((Integer) obj2).intValue());
            default:
                return PremiumTooMuchKt.tooMuchOfferListRecompose(this.firstValue, this.items, this.secondValue, (l_2) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * This shorter form always sets branch 2, so it always calls tooMuchOfferListRecompose.
     */
    public PremiumListBinaryAction(int i, int i2, List list) {
        this.branch = 2;
        this.items = list;
        this.firstValue = i;
        this.secondValue = i2;
    }
}
