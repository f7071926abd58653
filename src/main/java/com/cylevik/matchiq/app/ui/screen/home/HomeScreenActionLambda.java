/*
 * A no-argument callback that applies one of seventeen home-screen actions to a single captured
 * b0_2 state object, chosen by kind. Kinds 0 to 14 call handlers on HomeScreenKt$HomeScreen$12,
 * kind 15 calls HomeScreenKt.openModeDialog, and every other value falls to
 * HomeScreenKt.dismissDrawer. Each invocation returns whatever the chosen handler returns.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.b0_2;

import r7.Function0;

public final class HomeScreenActionLambda implements Function0 {
    public final int kind;
    public final b0_2 state;

    public HomeScreenActionLambda(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override // r7.Function0
    public final Object invoke() {
        b0_2 state = this.state;
        switch (this.kind) {
            // Many kinds come in show/hide pairs on the same state; for example, kind 7 calls
            // onShowHeartsPrompt and kind 3 calls onHideHeartsPrompt. The numeric kind is the only
            // link shown between a caller and its handler, so renumbering a case silently rewires
            // callers.
            case 0:
                return HomeScreenKt$HomeScreen$12.onOpenCategoryDialog(state);
            case 1:
                return HomeScreenKt$HomeScreen$12.onShowRewardDialog(state);
            case 2:
                return HomeScreenKt$HomeScreen$12.onDismissLogoutDialog(state);
            case 3:
                return HomeScreenKt$HomeScreen$12.onHideHeartsPrompt(state);
            case 4:
                return HomeScreenKt$HomeScreen$12.onDismissCoinDialog(state);
            case 5:
                return HomeScreenKt$HomeScreen$12.onDismissTournamentPrompt(state);
            case 6:
                return HomeScreenKt$HomeScreen$12.onSetOutOfHearts(state);
            case 7:
                return HomeScreenKt$HomeScreen$12.onShowHeartsPrompt(state);
            case 8:
                return HomeScreenKt$HomeScreen$12.onDismissCategoryPrompt(state);
            case 9:
                return HomeScreenKt$HomeScreen$12.onHideRewardDialog(state);
            case 10:
                return HomeScreenKt$HomeScreen$12.onDismissCategoryDialog(state);
            case 11:
                return HomeScreenKt$HomeScreen$12.onShowOutOfHearts(state);
            case 12:
                return HomeScreenKt$HomeScreen$12.onShowModeDialog(state);
            case 13:
                return HomeScreenKt$HomeScreen$12.onShowHeartsRefill(state);
            case 14:
                return HomeScreenKt$HomeScreen$12.onShowTournamentPrompt(state);
            case 15:
                return HomeScreenKt.openModeDialog(state);
            // This branch covers kind 16 and any value outside 0 to 15, so an out-of-range kind
            // dismisses the drawer instead of throwing.
            default:
                return HomeScreenKt.dismissDrawer(state);
        }
    }
}
