/*
 * Single-argument callback around one X0_2 holder. Id 0 passes the holder, with a y_2 argument, to
 * applyStateLayer. Any other id needs the holder to be a b0_2 at runtime and passes it, with an
 * E0.r_2 argument, to storeLayout.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import E0.r_2;

import V.X0_2;
import V.b0_2;

import o0.y_2;

import r7.Function1;

public final class MatchmakingEventLambda implements Function1 {
    public final int classId;
    public final X0_2 holder;

    public MatchmakingEventLambda(X0_2 holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override // r7.Function1
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                return MatchmakingScreenKt.applyStateLayer(this.holder, (y_2) argument);
            default:
                return MatchmakingScreenKt.storeLayout((b0_2) this.holder, (r_2) argument);
        }
    }
}
