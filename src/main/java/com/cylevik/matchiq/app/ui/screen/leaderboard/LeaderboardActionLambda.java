/*
 * A no-argument callback that captures a String value and a Function1 callback. Kind 0 hands them
 * to LeaderboardScreenKt.onTimeFilterSelected, and any other kind hands them to
 * PremiumTooMuchKt.planToggleOption, with the value passed before the callback in both cases.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard;

import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;

import r7.Function0;
import r7.Function1;

public final class LeaderboardActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    /**
     * Kind is the last constructor parameter here, unlike the general HomeViewModelLambda
     * constructor, which takes kind first.
     */
    public LeaderboardActionLambda(Function1 callback, String value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override // r7.Function0
    public final Object invoke() {
        Function1 callback = this.callback;
        switch (this.kind) {
            case 0:
                return LeaderboardScreenKt.onTimeFilterSelected(this.value, callback);
            default:
                return PremiumTooMuchKt.planToggleOption(this.value, callback);
        }
    }
}
