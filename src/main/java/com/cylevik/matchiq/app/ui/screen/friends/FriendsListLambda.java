/*
 * Lets a two-argument e_2 callback draw a list together with a c_2 callback and an index, using
 * either the friends screen or the profile screen list content, chosen by kind.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import V.l_2;

import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;

import java.util.List;

public final class FriendsListLambda implements r7.e_2 {
    public final r7.c_2 callback;
    public final int index;
    public final List items;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Arguments come as items, callback, index, kind.
     */
    public FriendsListLambda(List items, r7.c_2 callback, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int value = this.kind;
        l_2 composer = (l_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (value) {
            case 0:
                // Forwards the stored list, callback and index with the unboxed changed flags; a
                // non-Integer changedArg fails before this point.
                return FriendsScreenKt.friendsListContent(this.items, this.callback, this.index, composer, intValue);
            default:
                // Taken for every kind other than 0.
                return ProfileScreenKt.profileListContent(this.items, this.callback, this.index, composer, intValue);
        }
    }
}
