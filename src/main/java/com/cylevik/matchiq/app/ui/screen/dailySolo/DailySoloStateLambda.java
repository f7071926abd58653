/*
 * Wraps one b0_2 state in a no-argument a_2 callback that runs one of four daily solo state
 * handlers, picked by kind, and returns that handler's result.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo;

import V.b0_2;

import r7.a_2;

public final class DailySoloStateLambda implements a_2 {
    public final b0_2 state;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * kind comes first, then state; it is not range-checked.
     */
    public DailySoloStateLambda(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DailySoloChallengeScreenKt$DailySoloChallengeScreen$8$10.updateState(this.state);
            case 1:
                return DailySoloChallengeScreenKt.toggleDailySoloState(this.state);
            case 2:
                return DailySoloChallengeScreenKt.dismissDailySoloState(this.state);
            // Handles kind 3 and any value outside 0 through 2.
            default:
                return DailySoloChallengeScreenKt.resetDailySoloState(this.state);
        }
    }
}
