/*
 * Holds one immutable snapshot of achievement screen data: the full and per-user lists, three
 * progress groupings, totals, loading and error status, and the unlock animation flag with its
 * achievement.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.data.model.UserAchievement

/**
 * Every field has a default, so AchievementUiState() is an empty, idle, error-free state.
 */
data class AchievementUiState(
    val allAchievements: List<Achievement> = emptyList(),
    val userAchievements: List<UserAchievement> = emptyList(),
    val completedAchievements: List<AchievementWithProgress> = emptyList(),
    val inProgressAchievements: List<AchievementWithProgress> = emptyList(),
    val lockedAchievements: List<AchievementWithProgress> = emptyList(),
    val recentlyUnlocked: List<Achievement> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val totalAchievements: Int = 0,
    val completedCount: Int = 0,
    val completionPercentage: Float = 0f,
    val showUnlockAnimation: Boolean = false,
    val newlyUnlockedAchievement: Achievement? = null
)
