/*
 * No-argument callback with no captured state. classId 0 returns
 * MatchmakingScreen$7.createInitialValue(), and any other id returns
 * MatchmakingScreenKt.createInitialValue().
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import r7.Function0;

public final class MatchmakingDefaultLambda implements Function0 {
    public final int classId;

    public MatchmakingDefaultLambda(int classId) {
        this.classId = classId;
    }

    @Override // r7.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MatchmakingScreenKt$MatchmakingScreen$7.createInitialValue();
            default:
                return MatchmakingScreenKt.createInitialValue();
        }
    }
}
