/*
 * A no-argument callback that holds only a kind: kind 0 returns
 * HomeScreenKt$HomeScreen$12.onEmptyAction(), and any other kind returns onNoOpAction(), with no
 * captured state.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import r7.Function0;

public final class HomeDefaultLambda implements Function0 {
    public final int kind;

    public HomeDefaultLambda(int kind) {
        this.kind = kind;
    }

    @Override // r7.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HomeScreenKt$HomeScreen$12.onEmptyAction();
            default:
                return HomeScreenKt$HomeScreen$12.onNoOpAction();
        }
    }
}
