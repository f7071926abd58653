/*
 * Holds the values needed to redraw a wheel and replays them when invoked with two arguments. The
 * first argument is cast to l_2, and the second must be a non-null Integer. classId 0 calls
 * LuckySpinScreenKt.recomposeWheel, and any other id calls recomposePrizeWheel.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import V.l_2;

import h0.r_2;

import java.util.List;

import r7.Function2;

public final class LuckySpinRowLambda implements Function2 {
    public final int classId;
    public final List items;
    public final float spacing;
    public final int columns;
    public final int rows;
    public final boolean selected;
    public final r_2 modifier;
    public final int offset;
    public final int limit;

    /**
     * classId is the last parameter here, after the nine captured values, and it is stored without
     * any range check.
     */
    public LuckySpinRowLambda(List items, float spacing, int columns, int rows, boolean selected, r_2 modifier, int offset, int limit, int classId) {
        this.classId = classId;
        this.items = items;
        this.spacing = spacing;
        this.columns = columns;
        this.rows = rows;
        this.selected = selected;
        this.modifier = modifier;
        this.offset = offset;
        this.limit = limit;
    }

    @Override // r7.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.classId) {
            case 0:
                l_2 composer = (l_2) composerArgument;
                int changed = (Integer) changedArgument;
                List list = this.items;
                int wheelOffset = this.offset;
                int wheelLimit = this.limit;
                return LuckySpinScreenKt.recomposeWheel(list, this.spacing, this.columns, this.rows, this.selected, this.modifier, wheelOffset, wheelLimit, composer, changed);
            // Both branches pass the same captured values in the same order (items, spacing,
            // columns, rows, selected, modifier, offset, limit, then composer and changed). The
            // only effect of classId is which function receives them.
            default:
                l_2 prizeComposer = (l_2) composerArgument;
                int prizeChanged = (Integer) changedArgument;
                List prizeList = this.items;
                int prizeOffset = this.offset;
                int prizeLimit = this.limit;
                return LuckySpinScreenKt.recomposePrizeWheel(prizeList, this.spacing, this.columns, this.rows, this.selected, this.modifier, prizeOffset, prizeLimit, prizeComposer, prizeChanged);
        }
    }
}
