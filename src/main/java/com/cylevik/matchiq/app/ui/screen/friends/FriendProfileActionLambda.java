/*
 * Wraps one stored object in a no-argument a_2 callback; kind decides whether it is treated as a
 * FriendProfileViewModel to refresh or challenge, or as an a_2 to run.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

public final class FriendProfileActionLambda implements r7.a_2 {
    public final Object value;
    // Selects which lambda body invoke() runs.
    public final int kind;

    public FriendProfileActionLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt.onFriendProfileRefresh((FriendProfileViewModel) this.value);
            case 1:
                return FriendProfileScreenKt.onFriendProfileChallenge((FriendProfileViewModel) this.value);
            // Every kind other than 0 or 1 needs value to be an r7.a_2.
            default:
                return FriendsScreenKt$AddFriendsTab$1$1$1$1.invokeCallback((r7.a_2) this.value);
        }
    }
}
