/*
 * Pairs an achievement definition with the user's optional status, flagging ones completed but not
 * yet notified.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.data.model.UserAchievement

data class DisplayableAchievementItem(
    val definition: Achievement,
    val userStatus: UserAchievement?
) {
    val isNewlyUnlockedOnProfile: Boolean
        get() = userStatus?.completed == true && !userStatus.notified
}
