/*
 * Zero-argument tab action that forwards its stored callback to one of three tab handlers by
 * variant: 0 the requests tab, 1 the friends tab, anything else the add-friends tab.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

public final class FriendsTabAction implements r7.a_2 {
    public final int variant;
    public final r7.c_2 callback;

    public FriendsTabAction(int variant, r7.c_2 function1) {
        this.variant = variant;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FriendsScreenKt$FriendsTabNavigation$1$4.onRequestsTabClick(this.callback);
            case 1:
                return FriendsScreenKt.selectFriendsTab(this.callback);
            default:
                return FriendsScreenKt.selectAddFriendsTab(this.callback);
        }
    }
}
