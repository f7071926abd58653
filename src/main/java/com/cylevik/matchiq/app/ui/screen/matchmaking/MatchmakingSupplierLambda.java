/*
 * No-argument callback over one captured object. Id 0 casts the object to n_2 and calls
 * navigateBack. Any other id casts it to Function0 and hands it to
 * MatchmakingScreenKt.invokeCallback.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import r7.Function0;

import t2.n_2;

public final class MatchmakingSupplierLambda implements Function0 {
    public final int classId;
    public final Object target;

    public MatchmakingSupplierLambda(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // r7.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MatchmakingScreenKt$MatchmakingScreen$7.navigateBack((n_2) this.target);
            default:
                return MatchmakingScreenKt.invokeCallback((Function0) this.target);
        }
    }
}
