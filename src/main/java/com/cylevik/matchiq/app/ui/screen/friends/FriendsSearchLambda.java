/*
 * Holds two untyped objects for a no-argument a_2 callback; kind decides their types and whether
 * the call confirms a challenge, opens a search result, acts on a context, or selects a search
 * result.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import android.content.Context;

import com.cylevik.matchiq.app.data.model.UserSearch;

public final class FriendsSearchLambda implements r7.a_2 {
    public final Object first;
    public final Object second;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * kind comes first here, unlike most sibling callbacks.
     */
    public FriendsSearchLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt$ChallengeOptionsDialog$1$1.confirmChallenge((FriendProfileViewModel) this.first, (r7.a_2) this.second);
            case 1:
                return FriendsScreenKt$SearchResultItem$1.onResultClick((UserSearch) this.first, (r7.a_2) this.second);
            case 2:
                // In this branch first is the String and second the Context, but the call takes
                // the Context first.
                String text = (String) this.first;
                return FriendProfileScreenKt.onContextAction((Context) this.second, text);
            default:
                // Reached for kind 3 and any value outside 0 through 2.
                return FriendsScreenKt.onSearchResultSelect((r7.c_2) this.first, (UserSearch) this.second);
        }
    }
}
