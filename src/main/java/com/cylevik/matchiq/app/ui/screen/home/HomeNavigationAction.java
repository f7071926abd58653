/*
 * Zero-argument navigation action that passes its stored n_2 and state to one of six home-screen
 * handlers by variant: 0 premium, 1 friends, 2 notifications, 3 in-app purchase, 4 settings,
 * anything else profile.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.b0_2;

import t2.n_2;

public final class HomeNavigationAction implements r7.a_2 {
    public final int variant;
    public final n_2 repository;
    public final b0_2 state;

    /**
     * The n_2 is kept in the field named repository. The variant sits between it and the state in
     * the argument list.
     */
    public HomeNavigationAction(n_2 navController, int variant, b0_2 mutableBoolState) {
        this.variant = variant;
        this.repository = navController;
        this.state = mutableBoolState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt$HomeScreen$12$1$7.navigateToPremium(this.repository, this.state);
            case 1:
                return HomeScreenKt.navigateToFriends(this.repository, this.state);
            case 2:
                return HomeScreenKt.navigateToNotifications(this.repository, this.state);
            case 3:
                return HomeScreenKt.navigateToInAppPurchase(this.repository, this.state);
            case 4:
                return HomeScreenKt.navigateToSettings(this.repository, this.state);
            default:
                return HomeScreenKt.navigateToProfile(this.repository, this.state);
        }
    }
}
