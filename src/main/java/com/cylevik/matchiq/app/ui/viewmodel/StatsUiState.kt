/*
 * Bundles the user, a loading flag that starts false, an error message and statistics sections,
 * each defaulting to an empty list or a default-built object, so no argument is required.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.User

data class StatsUiState(
    val user: User? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val overallStats: OverallStats = OverallStats(),
    val categoryStats: List<CategoryStats> = emptyList(),
    val performanceTrends: PerformanceTrends = PerformanceTrends(),
    val achievements: List<Achievement> = emptyList(),
    val leaderboardPosition: LeaderboardPosition = LeaderboardPosition(),
    val weeklyStats: WeeklyStats = WeeklyStats(),
    val monthlyStats: MonthlyStats = MonthlyStats()
)
