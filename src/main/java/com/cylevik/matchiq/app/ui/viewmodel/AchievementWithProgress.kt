package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.data.model.UserAchievement

// Data class for achievement with its completion progress
data class AchievementWithProgress(
    val achievement: Achievement,
    val userAchievement: UserAchievement?,
    val progress: Int = 0,
    val isCompleted: Boolean = false,
    val progressPercentage: Float = 0f,
    val remainingProgress: Int = 0
)
