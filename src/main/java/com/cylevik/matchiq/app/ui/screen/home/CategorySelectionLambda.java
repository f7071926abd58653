/*
 * Holds a color, an active flag and a change mask. When invoked with a Composer and int flags, it
 * sends them to one of two CategorySelectionDialogKt functions, chosen by kind.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.Composer;

import r7.Function2;

public final class CategorySelectionLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final boolean active;
    public final long color;

    /**
     * The change mask comes before kind in this constructor.
     */
    public CategorySelectionLambda(int changed, int kind, long color, boolean active) {
        this.kind = kind;
        this.changed = changed;
        this.active = active;
        this.color = color;
    }

    @Override // r7.Function2
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 goes to forwardParticleEffects, and every other kind value falls through to
        // invokeParticleEffects, so an unexpected kind is never rejected.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return CategorySelectionDialogKt.forwardParticleEffects(this.color, this.active, this.changed, composer, flags);
            default:
                Composer composer2 = (Composer) p1;
                int flags2 = ((Integer) p2).intValue();
                return CategorySelectionDialogKt.invokeParticleEffects(this.color, this.active, this.changed, composer2, flags2);
        }
    }
}
