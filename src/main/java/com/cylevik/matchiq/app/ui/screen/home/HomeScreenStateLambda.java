/*
 * A no-argument navigation callback. It captures a NavController and, when invoked, passes it to
 * one of thirteen HomeScreenKt$HomeScreen$12 handlers chosen by kind. Each handler is named for a
 * destination such as profile, tournament, leaderboard or settings.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import t2.NavController;

import r7.Function0;

public final class HomeScreenStateLambda implements Function0 {
    public final int kind;
    public final NavController navController;

    /**
     * Unlike HomeScreenActionLambda and HomeToggleLambda, this constructor takes the NavController
     * before kind, so swapping the arguments won't compile.
     */
    public HomeScreenStateLambda(NavController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override // r7.Function0
    public final Object invoke() {
        NavController navController = this.navController;
        // Kind 0 opens the profile, and kinds 1 to 11 map one-to-one to the cases below.
        switch (this.kind) {
            case 0:
                return HomeScreenKt$HomeScreen$12.onOpenProfile(navController);
            case 1:
                return HomeScreenKt$HomeScreen$12.onOpenDailySolo(navController);
            case 2:
                return HomeScreenKt$HomeScreen$12.onOpenMatchHistory(navController);
            case 3:
                return HomeScreenKt$HomeScreen$12.onOpenInAppPurchase(navController);
            case 4:
                return HomeScreenKt$HomeScreen$12.onOpenComingSoon(navController);
            case 5:
                return HomeScreenKt$HomeScreen$12.onOpenPremium(navController);
            case 6:
                return HomeScreenKt$HomeScreen$12.onOpenTournament(navController);
            case 7:
                return HomeScreenKt$HomeScreen$12.onOpenLuckySpin(navController);
            case 8:
                return HomeScreenKt$HomeScreen$12.onOpenFriends(navController);
            case 9:
                return HomeScreenKt$HomeScreen$12.onOpenRefer(navController);
            case 10:
                return HomeScreenKt$HomeScreen$12.onOpenLeaderBoard(navController);
            case 11:
                return HomeScreenKt$HomeScreen$12.onOpenDailyChallengeCelebration(navController);
            // Kind 12, or any value below 0 or above 11, lands here and navigates to settings
            // instead of failing.
            default:
                return HomeScreenKt$HomeScreen$12.onOpenSettings(navController);
        }
    }
}
