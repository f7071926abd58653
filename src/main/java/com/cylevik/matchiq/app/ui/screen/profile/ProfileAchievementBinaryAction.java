/*
 * Captures an achievement, two Function0 actions and an index so an achievement composable can be
 * re-run from a two-argument callback. invoke adds the l_2 argument and the unboxed int, then
 * calls achievementDialogRecompose for branch 0 or achievementDetailsRecompose otherwise.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import V.l_2;

import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposes one of the achievement composables, chosen by branch.
public final class ProfileAchievementBinaryAction implements Function2 {
    public final DisplayableAchievementItem achievement;
    public final int branch;
    public final int index;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    /**
     * function0 becomes primaryAction and function02 becomes secondaryAction. Both helpers take
     * them in that order after the achievement, then index i, with i2 serving as the branch.
     */
    public ProfileAchievementBinaryAction(DisplayableAchievementItem displayableAchievementItem, Function0 function0, Function0 function02, int i, int i2) {
        this.branch = i2;
        this.achievement = displayableAchievementItem;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                return ProfileScreenKt.achievementDialogRecompose(this.achievement, this.primaryAction, this.secondaryAction, this.index, (l_2) obj, ((Integer) obj2).intValue());
            default:
                return ProfileScreenKt.achievementDetailsRecompose(this.achievement, this.primaryAction, this.secondaryAction, this.index, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
