/*
 * Holds one b0_2 state. When invoked with one argument, it forwards that argument and the state to
 * one of three functions. For ids 0 and 1 the argument must be a Boolean, which booleanValue()
 * unboxes, so null throws. For any other id it is cast to E0.r_2.
 */
package com.cylevik.matchiq.app.ui.components;

import V.b0_2;

public final class ChallengeToggleLambda implements r7.c_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final b0_2 state;

    public ChallengeToggleLambda(int classId, b0_2 state) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1.toggleCategoryExpanded(this.state, ((Boolean) obj).booleanValue());
            case 1:
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1.toggleDifficultyExpanded(this.state, ((Boolean) obj).booleanValue());
            default:
                return CoinFlyKt.applyCoinStartCoords(this.state, (E0.r_2) obj);
        }
    }
}
