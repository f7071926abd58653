/*
 * Lets a two-argument e_2 callback draw the header, stats or actions part of a friend profile. It
 * stores the profile and an index, and invoke() passes them with the unboxed changed flags to the
 * content function picked by kind.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import V.l_2;

public final class FriendProfileContentLambda implements r7.e_2 {
    public final FriendProfile profile;
    public final int index;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * The caller fixes kind here; any value other than 0 or 1 draws the actions section.
     */
    public FriendProfileContentLambda(FriendProfile friendProfile, int index, int kind) {
        this.kind = kind;
        this.profile = friendProfile;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int value = this.kind;
        l_2 composer = (l_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // For example, kind 1 calls friendProfileStatsContent(profile, index, composer, flags).
        switch (value) {
            case 0:
                return FriendProfileScreenKt.friendProfileHeaderContent(this.profile, this.index, composer, intValue);
            case 1:
                return FriendProfileScreenKt.friendProfileStatsContent(this.profile, this.index, composer, intValue);
            default:
                return FriendProfileScreenKt.friendProfileActionsContent(this.profile, this.index, composer, intValue);
        }
    }
}
