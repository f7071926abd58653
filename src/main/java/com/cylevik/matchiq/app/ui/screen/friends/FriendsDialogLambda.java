/*
 * Holds three untyped objects for a no-argument a_2 callback; kind decides their types and which
 * handler gets them: a dropdown selection, sending a challenge, or removing a friend.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import V.b0_2;

import com.cylevik.matchiq.app.data.model.Friend;
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel;

public final class FriendsDialogLambda implements r7.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * The three objects must match the types the chosen kind casts them to, or invoke() throws
     * ClassCastException.
     */
    public FriendsDialogLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt$ChallengeDropdown$2$1$4.selectOption((r7.c_2) this.first, this.second, (b0_2) this.third);
            case 1:
                return FriendProfileScreenKt.onSendChallenge((FriendProfile) this.first, (r7.a_2) this.second, (FriendProfileViewModel) this.third);
            default:
                // Reached for kind 2 and any value outside 0 and 1; first must be a
                // FriendsViewModel, second a Friend and third a b0_2.
                return FriendsScreenKt.onRemoveFriend((FriendsViewModel) this.first, (Friend) this.second, (b0_2) this.third);
        }
    }
}
