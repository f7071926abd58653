/*
 * Binds a ProfileViewModel to a no-argument callback. It calls clearErrorAction from the edit
 * profile screen class for branch 0, or from the profile screen class for any other branch.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel;

import kotlin.jvm.functions.Function0;

// Clears the error of one of the profile screens, chosen by branch.
public final class ProfileViewModelSupplier implements Function0 {
    public final int branch;
    public final ProfileViewModel viewModel;

    /**
     * The view model is the first argument and the branch the second.
     */
    public ProfileViewModelSupplier(ProfileViewModel profileViewModel, int i) {
        this.branch = i;
        this.viewModel = profileViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return EditProfileScreenKt$EditProfileScreen$3$1$1$3$1$1.clearErrorAction(this.viewModel);
            default:
                return ProfileScreenKt$ProfileScreen$3$5$2$1.clearErrorAction(this.viewModel);
        }
    }
}
