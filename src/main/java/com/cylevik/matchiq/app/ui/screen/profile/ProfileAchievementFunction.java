/*
 * Groups three unrelated single-argument callbacks under one Function1 type, and each branch casts
 * the argument to the type its helper needs.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem;

import kotlin.jvm.functions.Function1;

import o0.y_2;

// Single-argument profile callbacks, chosen by branch.
public final class ProfileAchievementFunction implements Function1 {
    public final int branch;

    public ProfileAchievementFunction(int i) {
        this.branch = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // Branch 0 expects a y_2, branch 1 a String, and any other branch a
                // DisplayableAchievementItem; a mismatched argument throws ClassCastException.
                return ProfileScreenKt$UserProfileCard$4$1$1$1$1.applyBadgeGraphicsLayer((y_2) obj);
            case 1:
                return EditProfileScreenKt.ignoreNameChange((String) obj);
            default:
                return ProfileScreenKt.achievementKey((DisplayableAchievementItem) obj);
        }
    }
}
