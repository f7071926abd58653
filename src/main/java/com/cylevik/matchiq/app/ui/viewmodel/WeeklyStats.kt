package com.cylevik.matchiq.app.ui.viewmodel

// Helper data classes
data class WeeklyStats(
    val gamesThisWeek: Int = 0,
    val winsThisWeek: Int = 0,
    val xpThisWeek: Int = 0,
    val coinsThisWeek: Int = 0,
    val bestDayThisWeek: String = "",
    val weeklyGoalProgress: Double = 0.0
)
