/*
 * Routes one invoke call to one of two draw functions, picked by a selector that each constructor
 * fixes. Because of this, the type stored in target always matches the cast its branch makes.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import o0.C_2;

import u.G_2;

public final class ArenaBackgroundRenderer implements r7.c_2 {
    public final int selector;
    public final G_2 state;
    public final Object target;

    public ArenaBackgroundRenderer(C_2 color, G_2 state) {
        this.selector = 0;
        this.state = state;
        this.target = color;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.selector;
        q0.e_2 drawWithCache = (q0.e_2) value;
        // Case 0 passes target before state, while the other branch passes state before target.
        // Both receive the argument cast to q0.e_2.
        switch (selected) {
            case 0:
                return MatchIQVisualsKt.drawColorPulse((C_2) this.target, this.state, drawWithCache);
            default:
                return ReferralBackgroundEffectsKt.drawReferralSweep(this.state, (G_2) this.target, drawWithCache);
        }
    }

    public ArenaBackgroundRenderer(G_2 state, G_2 target) {
        this.selector = 1;
        this.state = state;
        this.target = target;
    }
}
