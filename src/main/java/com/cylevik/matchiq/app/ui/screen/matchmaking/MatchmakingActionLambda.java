/*
 * Single-argument callback that casts its argument to y_2 and passes it, with a captured G_2, to
 * MatchmakingScreenKt. classId 0 calls applyPulseLayer, and every other id calls applyFadeLayer.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import o0.y_2;

import u.G_2;

import r7.Function1;

public final class MatchmakingActionLambda implements Function1 {
    public final int classId;
    public final G_2 layout;

    public MatchmakingActionLambda(G_2 layout, int classId) {
        this.classId = classId;
        this.layout = layout;
    }

    @Override // r7.Function1
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                return MatchmakingScreenKt.applyPulseLayer(this.layout, (y_2) argument);
            default:
                return MatchmakingScreenKt.applyFadeLayer(this.layout, (y_2) argument);
        }
    }
}
