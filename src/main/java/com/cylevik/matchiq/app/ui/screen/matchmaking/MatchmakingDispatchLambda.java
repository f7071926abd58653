/*
 * Stateless single-argument dispatcher. The classId fixed at construction picks one of thirteen
 * static functions and casts the argument to that function's parameter type: y_2, t.j, J_2, E_2 or
 * d_2. Ids 0 and 1 go to the BalanceChip helpers, 2 and 3 to MatchmakingScreen$5$1, 4 to 8 to
 * MatchmakingScreen$7, 9 and 10 to its nested $1$3$4$1 helpers, and 11 to buildCachedDraw.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import l0.d_2;

import o0.y_2;

import t2.E_2;
import t2.J_2;

import r7.Function1;

public final class MatchmakingDispatchLambda implements Function1 {
    public final int classId;

    public MatchmakingDispatchLambda(int classId) {
        this.classId = classId;
    }

    @Override // r7.Function1
    public final Object invoke(Object argument) {
        switch (this.classId) {
            case 0:
                return MatchmakingScreenKt$BalanceChip$1.applyLayer((y_2) argument);
            case 1:
                return MatchmakingScreenKt$BalanceChip$1.buildTransition((t.j) argument);
            case 2:
                return MatchmakingScreenKt$MatchmakingScreen$5$1.buildPopUpOptions((J_2) argument);
            case 3:
                return MatchmakingScreenKt$MatchmakingScreen$5$1.buildNavOptions((E_2) argument);
            case 4:
                return MatchmakingScreenKt$MatchmakingScreen$7.buildNavOptions((E_2) argument);
            case 5:
                return MatchmakingScreenKt$MatchmakingScreen$7.buildExitNavOptions((E_2) argument);
            case 6:
                return MatchmakingScreenKt$MatchmakingScreen$7.buildPopUpOptions((J_2) argument);
            case 7:
                return MatchmakingScreenKt$MatchmakingScreen$7.buildTransition((t.j) argument);
            case 8:
                return MatchmakingScreenKt$MatchmakingScreen$7.buildExitPopUpOptions((J_2) argument);
            case 9:
                return MatchmakingScreenKt$MatchmakingScreen$7$1$3$4$1.buildNavOptions((E_2) argument);
            case 10:
                return MatchmakingScreenKt$MatchmakingScreen$7$1$3$4$1.buildPopUpOptions((J_2) argument);
            case 11:
                return MatchmakingScreenKt.buildCachedDraw((d_2) argument);
            // Every id above 11, and every negative id, falls through to this transition builder,
            // so an out-of-range id fails only if the argument is not a t.j.
            default:
                return MatchmakingScreenKt.buildTransition((t.j) argument);
        }
    }
}
