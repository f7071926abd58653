/*
 * Sealed set of daily challenge side-effect outcomes: a completion reward, win progress, plain
 * success or an error message, and daily solo results.
 */
package com.cylevik.matchiq.app.ui.viewmodel.state

// Results for side effects
sealed class DailyChallengeResult {
    data class ChallengeCompleted(val rewardAmount: Int) : DailyChallengeResult()
    /**
     * Gives the wins so far against the number the challenge requires.
     */
    data class ProgressUpdated(
        val currentWins: Int,
        val totalRequired: Int
    ) : DailyChallengeResult()
    object Success : DailyChallengeResult()
    data class Error(val message: String) : DailyChallengeResult()

    // Results for daily solo
    data class DailySoloStateLoaded(val state: DailySoloState) : DailyChallengeResult()
    data class DailySoloAttemptStarted(val attemptNumber: Int) : DailyChallengeResult()
}
