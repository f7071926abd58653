/*
 * Holds today's solo attempts, scores and XP, with the reset countdown as display text; the
 * defaults allow three attempts.
 */
package com.cylevik.matchiq.app.ui.viewmodel.state

data class DailySoloState(
    val attemptsUsed: Int = 0,
    val maxAttempts: Int = 3,
    val todayBestScore: Int = 0,
    val todayTotalXP: Int = 0,
    val timeUntilReset: String = "Calculating...",
    val lastAttemptScore: Int = 0,
    val isLoading: Boolean = false
)
