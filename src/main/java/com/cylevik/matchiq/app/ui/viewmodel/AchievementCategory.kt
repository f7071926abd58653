/*
 * Immutable grouping of achievements under one name; counts and percentage are stored here, not
 * computed.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class AchievementCategory(
    val name: String,
    val achievements: List<AchievementWithProgress>,
    val completedCount: Int,
    val totalCount: Int,
    val completionPercentage: Float
)
