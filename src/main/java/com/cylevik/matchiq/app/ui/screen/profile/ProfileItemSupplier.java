/*
 * Keeps one n_2 value and passes it on invoke to one of seven navigation helpers. Branch 0 uses
 * the edit profile screen's helper, branches 1 to 3 use nested ProfileScreenKt classes, and branch
 * 4, branch 5 and the rest use top-level ProfileScreenKt methods.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import kotlin.jvm.functions.Function0;

import t2.n_2;

// Navigates from the profile screens, chosen by branch.
public final class ProfileItemSupplier implements Function0 {
    public final int branch;
    public final n_2 item;

    /**
     * The branch is the last argument, so new ProfileItemSupplier(nav, 5) runs navigateToHistory.
     */
    public ProfileItemSupplier(n_2 navController, int i) {
        this.branch = i;
        this.item = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return EditProfileScreenKt$EditProfileScreen$3$1$1$1.navigateBack(this.item);
            case 1:
                return ProfileScreenKt$ProfileScreen$3$3$1$1.navigateToSettings(this.item);
            case 2:
                return ProfileScreenKt$ProfileScreen$3$3$1$10.navigateToTutorial(this.item);
            case 3:
                return ProfileScreenKt$ProfileScreen$3$3$1$2.navigateToEditProfile(this.item);
            case 4:
                return ProfileScreenKt.navigateToStats(this.item);
            case 5:
                return ProfileScreenKt.navigateToHistory(this.item);
            default:
                return ProfileScreenKt.navigateToReferral(this.item);
        }
    }
}
