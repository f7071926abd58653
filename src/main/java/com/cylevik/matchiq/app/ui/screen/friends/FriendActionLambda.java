/*
 * Adapts a one-argument invoke into one of two friends-screen handlers. The variant fixed at
 * construction picks the handler, and both handlers get the same stored state.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import V.b0_2;

import com.cylevik.matchiq.app.data.model.Friend;

public final class FriendActionLambda implements r7.c_2 {
    public final int variant;
    public final b0_2 state;

    public FriendActionLambda(int variant, b0_2 mutableBoolState) {
        this.variant = variant;
        this.state = mutableBoolState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a Friend. Any other variant takes the search-query path and expects a
        // String, so a mismatched argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return FriendsScreenKt$FriendsScreen$11.onFriendSelected(this.state, (Friend) obj);
            default:
                return FriendsScreenKt$FriendsScreen$11.onSearchQueryChange(this.state, (String) obj);
        }
    }
}
