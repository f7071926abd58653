/*
 * Captures a progress count, a total, a color, a label and a change mask when constructed. When
 * invoked with a Composer and an int flags value, it forwards all of them unchanged to
 * CategorySelectionDialogKt.invokeDifficultyProgressBar and returns that call's result.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.Composer;

import r7.Function2;

public final class CategoryContentLambda implements Function2 {
    public final int current;
    public final int total;
    public final long color;
    public final String label;
    public final int changed;

    /**
     * The parameter order here (color, label, current, total, changed) differs from the order
     * invoke passes, so callers must follow this signature.
     */
    public CategoryContentLambda(long color, String label, int current, int total, int changed) {
        this.current = current;
        this.total = total;
        this.color = color;
        this.label = label;
        this.changed = changed;
    }

    @Override // r7.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null second argument throws NullPointerException when it is unboxed.
        int flags = ((Integer) p2).intValue();
        return CategorySelectionDialogKt.invokeDifficultyProgressBar(this.current, this.total, this.color, this.label, this.changed, composer, flags);
    }
}
