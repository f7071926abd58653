/*
 * Two-argument content callback that always re-invokes invokeFactPaginationDots with its stored
 * duration, weight and count.
 */
package com.cylevik.matchiq.app.ui.screen.home;

public final class SportsFactContent implements r7.e_2 {
    public final long duration;
    public final float weight;
    public final int count;

    /**
     * The constructor takes count before weight, but invoke passes weight before count.
     */
    public SportsFactContent(long duration, int count, float weight) {
        this.duration = duration;
        this.weight = weight;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        long duration = this.duration;
        float weight = this.weight;
        int count = this.count;
        return SportsFactSectionKt.invokeFactPaginationDots(duration, weight, count, composer, intValue);
    }
}
