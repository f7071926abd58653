/*
 * Two-argument content callback that re-invokes a match history section with a stored item and
 * index. Variant 0 reads the item as UserData for restartUserDataSection; any other variant reads
 * it as an n_2 for restartHistoryHeader.
 */
package com.cylevik.matchiq.app.ui.screen.history;

import V.l_2;

import com.cylevik.matchiq.app.data.model.UserData;

import t2.n_2;

public final class MatchHistoryItemLambda implements r7.e_2 {
    public final int variant;
    public final Object item;
    public final int index;

    /**
     * Index comes first and the item last, unlike the field order.
     */
    public MatchHistoryItemLambda(int index, int variant, Object item) {
        this.variant = variant;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // Both arguments are cast before the switch, so a wrong argument type fails before the
        // variant is even checked.
        l_2 composer = (l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                return MatchHistoryScreenKt.restartUserDataSection((UserData) this.item, this.index, composer, intValue);
            default:
                return MatchHistoryScreenKt.restartHistoryHeader((n_2) this.item, this.index, composer, intValue);
        }
    }
}
