/*
 * Zero-argument home-screen action with one stored object. It is a MatchmakingViewModel for
 * variant 0 (onDismissNotEnoughCoins) and variant 1 (onGrantCoinsAfterAd), and an Activity passed
 * to onFinishActivity for any other variant.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import android.app.Activity;

import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel;

public final class HomeMatchmakingAction implements r7.a_2 {
    public final int variant;
    public final Object viewModel;

    public HomeMatchmakingAction(Object obj, int variant) {
        this.variant = variant;
        this.viewModel = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt$HomeScreen$12.onDismissNotEnoughCoins((MatchmakingViewModel) this.viewModel);
            case 1:
                return HomeScreenKt$HomeScreen$12.onGrantCoinsAfterAd((MatchmakingViewModel) this.viewModel);
            default:
                return HomeScreenKt$HomeScreen$12.onFinishActivity((Activity) this.viewModel);
        }
    }
}
