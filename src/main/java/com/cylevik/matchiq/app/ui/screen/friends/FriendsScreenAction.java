/*
 * Zero-argument action whose variant picks the friends screen's onEmptyAction (0) or
 * FriendProfileScreenKt.doNothing (any other value).
 */
package com.cylevik.matchiq.app.ui.screen.friends;

public final class FriendsScreenAction implements r7.a_2 {
    public final int variant;

    public FriendsScreenAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FriendsScreenKt$FriendsScreen$11.onEmptyAction();
            default:
                return FriendProfileScreenKt.doNothing();
        }
    }
}
