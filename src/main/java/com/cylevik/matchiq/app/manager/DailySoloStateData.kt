/*
 * Immutable snapshot of daily solo attempts, scores, XP and a text reset countdown, with derived
 * checks on remaining plays.
 */
package com.cylevik.matchiq.app.manager

data class DailySoloStateData(
    val attemptsUsed: Int = 0,
    val maxAttempts: Int = 3,
    val todayBestScore: Int = 0,
    val todayTotalXP: Int = 0,
    val allTimeBestScore: Int = 0,
    val allTimeBestStreak: Int = 0,
    val bestDayTotalXP: Int = 0,
    val allTimeTotalXP: Int = 0,
    val timeUntilReset: String = "Calculating...",
    val isAttemptInProgress: Boolean = false
) {
    val canPlay: Boolean get() = attemptsUsed < maxAttempts
    /**
     * Clamped at zero: 4 used of 3 gives 0, not -1.
     */
    fun getRemainingAttempts(): Int = kotlin.math.max(0, maxAttempts - attemptsUsed)
}
