/*
 * No-argument callback that pairs a source object with a b0_2 value. classId 0 casts source to n_2
 * for navigateWithState, 1 casts it to Function0 for invokeAndUpdate, and any other id casts it to
 * List for updateFromList. The constructor does not check source against the id, so a mismatch
 * shows up as ClassCastException only when the callback is invoked.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import V.b0_2;

import java.util.List;

import r7.Function0;

import t2.n_2;

public final class MatchmakingBoundLambda implements Function0 {
    public final int classId;
    public final Object source;
    public final b0_2 state;

    public MatchmakingBoundLambda(Object source, b0_2 state, int classId) {
        this.classId = classId;
        this.source = source;
        this.state = state;
    }

    @Override // r7.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MatchmakingScreenKt$MatchmakingScreen$7.navigateWithState((n_2) this.source, this.state);
            case 1:
                return MatchmakingScreenKt.invokeAndUpdate((Function0) this.source, this.state);
            default:
                return MatchmakingScreenKt.updateFromList((List) this.source, this.state);
        }
    }
}
