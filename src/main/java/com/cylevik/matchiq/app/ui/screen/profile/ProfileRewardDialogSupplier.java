/*
 * Supplies a fixed no-argument action for one of two reward dialogs, using only the branch and no
 * captured state.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import kotlin.jvm.functions.Function0;

// Default action of the reward claim (branch 0) or reward preview dialog.
public final class ProfileRewardDialogSupplier implements Function0 {
    public final int branch;

    public ProfileRewardDialogSupplier(int i) {
        this.branch = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return ProfileScreenKt$EnhancedRewardClaimDialog$1.unitValue();
            // Every branch other than 0 takes the preview dialog's action.
            default:
                return ProfileScreenKt$EnhancedRewardPreviewDialog$1.unitAction();
        }
    }
}
