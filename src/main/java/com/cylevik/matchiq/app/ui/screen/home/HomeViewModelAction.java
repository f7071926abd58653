/*
 * Zero-argument action that passes the same stored UserViewModel to one of six handlers by
 * variant: 0 onAcceptChallenge, 1 onRejectChallenge, 2 onDismissChallenge, 3 refillHearts, 4
 * clearErrorOnDismiss, any other value clearErrorOnRetry.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

public final class HomeViewModelAction implements r7.a_2 {
    public final int variant;
    public final UserViewModel viewModel;

    public HomeViewModelAction(UserViewModel userViewModel, int variant) {
        this.variant = variant;
        this.viewModel = userViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return HomeScreenKt$HomeScreen$12.onAcceptChallenge(this.viewModel);
            case 1:
                return HomeScreenKt$HomeScreen$12.onRejectChallenge(this.viewModel);
            case 2:
                return HomeScreenKt$HomeScreen$12.onDismissChallenge(this.viewModel);
            case 3:
                return HomeScreenKt$HomeScreen$12$1$7.refillHearts(this.viewModel);
            case 4:
                return HomeScreenKt.clearErrorOnDismiss(this.viewModel);
            default:
                return HomeScreenKt.clearErrorOnRetry(this.viewModel);
        }
    }
}
