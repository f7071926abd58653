/*
 * Wraps a b0_2 state in a no-argument a_2 callback that toggles, shows or hides a dialog or menu
 * on the friend profile or friends screen, chosen by kind.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import V.b0_2;

public final class FriendProfileSectionLambda implements r7.a_2 {
    public final b0_2 state;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * kind comes before state; it is not range-checked.
     */
    public FriendProfileSectionLambda(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt$FriendProfileScreen$2$2.toggle(this.state);
            case 1:
                return FriendProfileScreenKt.showFriendProfileDialog(this.state);
            case 2:
                return FriendProfileScreenKt.hideFriendProfileDialog(this.state);
            case 3:
                return FriendProfileScreenKt.toggleFriendProfileMenu(this.state);
            // Reached for kind 4 and any value outside 0 through 3.
            default:
                return FriendsScreenKt.toggleFriendsDialog(this.state);
        }
    }
}
