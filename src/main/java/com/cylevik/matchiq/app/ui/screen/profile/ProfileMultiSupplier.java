/*
 * Stores three untyped values and a branch so four different profile actions can share one
 * Function0 class. invoke casts first, second and third to the types the chosen helper expects.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import V.b0_2;

import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem;
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel;
import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.SoundManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import t2.n_2;

// Runs one of the profile actions taking three captured values, chosen by branch.
public final class ProfileMultiSupplier implements Function0 {
    public final int branch;
    /**
     * These fields are untyped so one class can cover every branch. The constructor checks no
     * types, so a mismatch only shows up as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ProfileMultiSupplier(Object obj, Object obj2, Object obj3, int i) {
        this.branch = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            // Branch 0 needs a ProfileViewModel and two b0_2 values. Branches 1 and 2 need a
            // HapticManager, a SoundManager, then an n_2 or a Function0. The default needs a
            // Function1, an achievement and another Function1.
            case 0:
                return EditProfileScreenKt$EditProfileScreen$3$1$1$2.saveProfile((ProfileViewModel) this.first, (b0_2) this.second, (b0_2) this.third);
            case 1:
                return ProfileScreenKt.playFeedbackAndNavigate((HapticManager) this.first, (SoundManager) this.second, (n_2) this.third);
            case 2:
                return ProfileScreenKt.playFeedbackAndRun((HapticManager) this.first, (SoundManager) this.second, (Function0) this.third);
            default:
                return ProfileScreenKt.handleAchievementClick((Function1) this.first, (DisplayableAchievementItem) this.second, (Function1) this.third);
        }
    }
}
