/*
 * Captures a list, an r_2 value and two ints so that a later two-argument call can pass them to
 * one of two list functions in LuckySpinScreenKt. invoke casts its first argument to l_2 and
 * unboxes its second as an Integer, then appends both after the captured values. classId 0 selects
 * recomposePrizeList, and any other id selects recomposeRewardList.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import V.l_2;

import h0.r_2;

import java.util.List;

import r7.Function2;

public final class LuckySpinBarLambda implements Function2 {
    public final int classId;
    public final List entries;
    public final r_2 modifier;
    public final int first;
    public final int second;

    public LuckySpinBarLambda(List entries, r_2 modifier, int first, int second, int classId) {
        this.classId = classId;
        this.entries = entries;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    @Override // r7.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.classId) {
            case 0:
                l_2 composer = (l_2) composerArgument;
                // Unboxing means the second argument must be a non-null Integer: null raises
                // NullPointerException and any other type raises ClassCastException.
                int changed = (Integer) changedArgument;
                List list = this.entries;
                int listFirst = this.first;
                int listSecond = this.second;
                return LuckySpinScreenKt.recomposePrizeList(list, this.modifier, listFirst, listSecond, composer, changed);
            default:
                l_2 rewardComposer = (l_2) composerArgument;
                int rewardChanged = (Integer) changedArgument;
                List rewardList = this.entries;
                int rewardFirst = this.first;
                int rewardSecond = this.second;
                return LuckySpinScreenKt.recomposeRewardList(rewardList, this.modifier, rewardFirst, rewardSecond, rewardComposer, rewardChanged);
        }
    }
}
