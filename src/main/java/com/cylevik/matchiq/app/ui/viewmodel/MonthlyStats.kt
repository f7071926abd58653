/*
 * Holds one month's play totals, rank and goal progress; every field defaults to zero.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class MonthlyStats(
    val gamesThisMonth: Int = 0,
    val winsThisMonth: Int = 0,
    val xpThisMonth: Int = 0,
    val coinsThisMonth: Int = 0,
    val monthlyRank: Int = 0,
    val monthlyGoalProgress: Double = 0.0
)
