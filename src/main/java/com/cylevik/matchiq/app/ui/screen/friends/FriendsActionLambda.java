/*
 * Turns a navigator into a no-argument a_2 callback that runs one of three friends or friend
 * profile navigation handlers, picked by kind.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import t2.n_2;

public final class FriendsActionLambda implements r7.a_2 {
    public final n_2 navigator;
    // Selects which lambda body invoke() runs.
    public final int kind;

    public FriendsActionLambda(n_2 navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt.onFriendProfileNavigate(this.navigator);
            case 1:
                return FriendsScreenKt.onFriendsNavigate(this.navigator);
            default:
                // Covers kind 2 and any value outside 0 and 1.
                return FriendsScreenKt.onFriendsSecondaryNavigate(this.navigator);
        }
    }
}
