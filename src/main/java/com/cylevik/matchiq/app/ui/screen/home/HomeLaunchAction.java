/*
 * Zero-argument home-screen action with three constructors. Each fixes the variant and places its
 * arguments into the shared fields, and invoke casts the fields back to the types that constructor
 * stored.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.X0_2;
import V.b0_2;

import android.app.Activity;

import androidx.lifecycle.e0_2;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel;

public final class HomeLaunchAction implements r7.a_2 {
    public final int variant;
    public final Object context;
    public final Object state;
    /**
     * Declared as e0_2 but holds the AdViewModel for variants 0 and 1 and the MatchmakingViewModel
     * for variant 2.
     */
    public final e0_2 adViewModel;

    /**
     * Variant 1: context holds the Activity and state the MatchmakingViewModel, both passed with
     * the AdViewModel to onWatchAdForCoins.
     */
    public HomeLaunchAction(Activity activity, MatchmakingViewModel matchmakingViewModel, AdViewModel adViewModel) {
        this.variant = 1;
        this.context = activity;
        this.state = matchmakingViewModel;
        this.adViewModel = adViewModel;
    }

    /**
     * Variant 0: context and state hold the two b0_2 objects in argument order, and both go to
     * onDismissAdReward in that order.
     */
    public HomeLaunchAction(AdViewModel adViewModel, b0_2 mutableBoolState, b0_2 mutableBoolState2) {
        this.variant = 0;
        this.adViewModel = adViewModel;
        this.context = mutableBoolState;
        this.state = mutableBoolState2;
    }

    /**
     * Variant 2: state holds the X0_2 and context the b0_2, the reverse of how the other
     * constructors use those two fields.
     */
    public HomeLaunchAction(MatchmakingViewModel matchmakingViewModel, X0_2 mutableState, b0_2 mutableBoolState) {
        this.variant = 2;
        this.adViewModel = matchmakingViewModel;
        this.state = mutableState;
        this.context = mutableBoolState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                b0_2 mutableBoolState = (b0_2) this.state;
                return HomeScreenKt$HomeScreen$12.onDismissAdReward((AdViewModel) this.adViewModel, (b0_2) this.context, mutableBoolState);
            case 1:
                AdViewModel adViewModel = (AdViewModel) this.adViewModel;
                return HomeScreenKt$HomeScreen$12.onWatchAdForCoins((Activity) this.context, (MatchmakingViewModel) this.state, adViewModel);
            default:
                b0_2 mutableBoolState2 = (b0_2) this.context;
                return HomeScreenKt$HomeScreen$12.onStartMatchmaking((MatchmakingViewModel) this.adViewModel, (X0_2) this.state, mutableBoolState2);
        }
    }
}
