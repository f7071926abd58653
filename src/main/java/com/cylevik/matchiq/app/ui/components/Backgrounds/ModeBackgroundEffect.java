/*
 * Sends one invoke call to one of four screen background draw functions. The selector set at
 * construction decides both the target function and the particle field type that target must hold.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.X0_2;

public final class ModeBackgroundEffect implements r7.c_2 {
    public final int selector;
    public final X0_2 firstState;
    public final X0_2 secondState;
    /**
     * Typed as Object so one class can serve four field types. It is cast to
     * FriendsScreenParticleField, LeaderBoardScreenParticleField, ProfileScreenParticleField or
     * QuizBattleParticleField for selectors 0, 1, 2 and anything else, and a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public ModeBackgroundEffect(Object target, X0_2 firstState, X0_2 secondState, int selector) {
        this.selector = selector;
        this.target = target;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object value) {
        int selected = this.selector;
        q0.e_2 drawBehind = (q0.e_2) value;
        switch (selected) {
            case 0:
                return FriendsScreen_backgroundKt$MatchIQFriendsBackground$1.drawCanvas((FriendsScreenParticleField) this.target, this.firstState, this.secondState, drawBehind);
            case 1:
                return LeaderBoardScreen_backgroundKt$MatchIQLeaderboardBackground$1.drawBackgroundCanvas((LeaderBoardScreenParticleField) this.target, this.firstState, this.secondState, drawBehind);
            case 2:
                return ProfileScreen_backgroundKt$MatchIQProfileBackground$1.drawBackgroundCanvas((ProfileScreenParticleField) this.target, this.firstState, this.secondState, drawBehind);
            default:
                return QuizBattle_backgroundKt$MatchIQBattleBackground$1.drawBackgroundLayers((QuizBattleParticleField) this.target, this.firstState, this.secondState, drawBehind);
        }
    }
}
