/*
 * Captures a long value and a change mask. With a Composer and int flags, it forwards them to
 * HomeScreenComponentsKt.invokeDynamicTimeAgo for kind 0, or to
 * SportsFactSectionKt.invokeFactSwipeIndicator for any other kind.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.Composer;

import r7.Function2;

public final class SportsContentLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final long value;

    /**
     * The constructor order is value, changed, kind; for example, (v, 0, 1) routes v to
     * invokeFactSwipeIndicator with change mask 0.
     */
    public SportsContentLambda(long value, int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
        this.value = value;
    }

    @Override // r7.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return HomeScreenComponentsKt.invokeDynamicTimeAgo(this.value, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return SportsFactSectionKt.invokeFactSwipeIndicator(this.value, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
