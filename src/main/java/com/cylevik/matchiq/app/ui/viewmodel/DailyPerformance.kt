/*
 * One date's play totals; each count and average defaults to zero.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class DailyPerformance(
    val date: String,
    val gamesPlayed: Int = 0,
    val wins: Int = 0,
    val averageScore: Double = 0.0,
    val xpEarned: Int = 0
)
