/*
 * Captures two flags and an icon int so the grouped achievement card's star icon can be
 * recomposed. invoke forwards them with the Composer and the Integer to recomposeStarIcon.
 */
package com.cylevik.matchiq.app.ui.components.profileScreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class GroupedAchievementCardLambda implements Function2 {
    public final boolean activeCount;
    public final boolean unlockedCount;
    public final int icon;

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        return GroupedAchievementCardKt.recomposeStarIcon(this.activeCount, this.unlockedCount, this.icon, (Composer) obj0, (Integer) obj1);
    }

    /**
     * The unlocked parameter is stored in unlockedCount. icon comes first here but last in the
     * call, so keep that order in mind when changing either side.
     */
    public GroupedAchievementCardLambda(int icon, boolean activeCount, boolean unlocked) {
        this.activeCount = activeCount;
        this.unlockedCount = unlocked;
        this.icon = icon;
    }
}
