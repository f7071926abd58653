/*
 * Holds one b0_2 value and passes it to one of three state helpers: dismissEditLockedDialog for
 * branch 0, toggleShowEditInfo for branch 1, and ProfileScreenKt.dismissDialog for any other
 * branch.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import V.b0_2;

import kotlin.jvm.functions.Function0;

// Updates a profile screen state, chosen by branch.
public final class ProfileStateSupplier implements Function0 {
    public final int branch;
    public final b0_2 state;

    /**
     * The branch is taken before the b0_2 value.
     */
    public ProfileStateSupplier(int i, b0_2 state) {
        this.branch = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return ProfileScreenKt$UserProfileCard$2.dismissEditLockedDialog(this.state);
            case 1:
                return ProfileScreenKt$UserProfileCard$4.toggleShowEditInfo(this.state);
            default:
                return ProfileScreenKt.dismissDialog(this.state);
        }
    }
}
