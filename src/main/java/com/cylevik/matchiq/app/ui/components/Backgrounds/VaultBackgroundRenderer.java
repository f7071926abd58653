/*
 * Serves two unrelated callbacks through one class. Selector 0 advances a StoreParticleSystem with
 * a Long time, and any other value draws a card glow from a C_2 target.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import o0.C_2;

public final class VaultBackgroundRenderer implements r7.c_2 {
    public final int selector;
    public final Object target;

    public VaultBackgroundRenderer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // The expected argument type depends on the selector, a Long for 0 and a q0.c_2 otherwise;
        // the wrong one throws ClassCastException.
        switch (this.selector) {
            case 0:
                long time = ((Long) value).longValue();
                return StoreArenaBackgroundKt$StoreVaultBackground$1$1.updateParticles((StoreParticleSystem) this.target, time);
            default:
                q0.c_2 drawWithCache = (q0.c_2) value;
                return MatchIQVisualsKt.drawCardGlow((C_2) this.target, drawWithCache);
        }
    }
}
