/*
 * Forwards a particle container and three stored values, with the invoke argument cast to q0.e_2,
 * to one of three background draw functions picked by selector.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.X0_2;

import java.util.List;

import u.G_2;

public final class ParticleBackgroundRenderer implements r7.c_2 {
    public final int selector;
    public final X0_2 firstState;
    public final X0_2 thirdState;
    /**
     * Its runtime type follows the selector: PracticeScreenParticleField for 0,
     * StoreParticleSystem for 1 and a List for any other value.
     */
    public final Object particles;
    public final X0_2 secondState;

    public ParticleBackgroundRenderer(Object particles, X0_2 firstState, X0_2 secondState, X0_2 thirdState, int selector) {
        this.selector = selector;
        this.particles = particles;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.selector;
        q0.e_2 drawBehind = (q0.e_2) value;
        switch (selected) {
            case 0:
                return PracticeScreen_backgroundKt$MatchIQPracticeBackground$1.drawBackgroundCanvas((PracticeScreenParticleField) this.particles, this.firstState, this.secondState, this.thirdState, drawBehind);
            // The fields are declared X0_2, but this branch and the default recast them to G_2.
            // For these selectors the stored objects must also be G_2, or invoke throws
            // ClassCastException.
            case 1:
                return StoreArenaBackgroundKt.drawVaultCanvas((StoreParticleSystem) this.particles, (G_2) this.firstState, (G_2) this.secondState, (G_2) this.thirdState, drawBehind);
            default:
                return GameArenaBackgroundKt.drawArena((List) this.particles, (G_2) this.firstState, (G_2) this.secondState, (G_2) this.thirdState, drawBehind);
        }
    }
}
