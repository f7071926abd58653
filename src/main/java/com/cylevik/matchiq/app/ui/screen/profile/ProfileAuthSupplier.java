/*
 * Binds an AuthViewModel to a no-argument callback. It calls checkEmailVerificationStatus for
 * branch 0, or resendVerificationEmail for any other branch, both in
 * ProfileScreenKt$ProfileScreen$3$3$1$5.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;

import kotlin.jvm.functions.Function0;

// Runs an e-mail verification action of the profile screen, chosen by branch.
public final class ProfileAuthSupplier implements Function0 {
    public final AuthViewModel authViewModel;
    public final int branch;

    /**
     * The view model comes first and the branch second.
     */
    public ProfileAuthSupplier(AuthViewModel authViewModel, int i) {
        this.branch = i;
        this.authViewModel = authViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return ProfileScreenKt$ProfileScreen$3$3$1$5.checkEmailVerificationStatus(this.authViewModel);
            default:
                return ProfileScreenKt$ProfileScreen$3$3$1$5.resendVerificationEmail(this.authViewModel);
        }
    }
}
