/*
 * Immutable summary of achievement counts by state, plus a stored completion percentage.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class AchievementStats(
    val totalAchievements: Int,
    val completedAchievements: Int,
    val inProgressAchievements: Int,
    val lockedAchievements: Int,
    val completionPercentage: Float
)
