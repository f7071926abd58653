/*
 * Binds a FriendsViewModel into a one-argument c_2 callback that applies a String to one of six
 * friends actions, chosen by kind.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel;

public final class FriendsSearchCallbackLambda implements r7.c_2 {
    public final FriendsViewModel viewModel;
    // Selects which lambda body invoke() runs.
    public final int kind;

    public FriendsSearchCallbackLambda(FriendsViewModel friendsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = friendsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendsScreenKt$AddFriendsTab$1$1$3.onQueryChange(this.viewModel, (String) obj);
            case 1:
                return FriendsScreenKt$FriendsScreen$11.acceptRequest(this.viewModel, (String) obj);
            case 2:
                return FriendsScreenKt$FriendsScreen$11.declineRequest(this.viewModel, (String) obj);
            case 3:
                return FriendsScreenKt$FriendsScreen$11.removeFriend(this.viewModel, (String) obj);
            case 4:
                return FriendsScreenKt$FriendsScreen$11.sendRequest(this.viewModel, (String) obj);
            default:
                // Handles kind 5 and any value outside 0 through 4.
                return FriendsScreenKt$FriendsScreen$11.cancelRequest(this.viewModel, (String) obj);
        }
    }
}
