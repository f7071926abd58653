package com.cylevik.matchiq.app.manager

/**
 * Defines possible outcomes from an action within the Daily Solo Challenge flow.
 */
sealed class DailySoloResult {

    /**
     * Indicates that a new quiz attempt has been started.
     *
     * @property attemptNumber The number of the newly started attempt.
     */
    data class AttemptStarted(val attemptNumber: Int) : DailySoloResult()

    /**
     * Indicates that an ongoing attempt has concluded.
     *
     * @property score The score achieved in the attempt.
     * @property xpEarned The total Experience Points (XP) awarded for this attempt.
     * @property attemptsRemaining The number of attempts still available.
     */
    data class AttemptCompleted(
        val score: Int,
        val xpEarned: Int,
        val attemptsRemaining: Int
    ) : DailySoloResult()

    /**
     * Indicates that granting a bonus retry to the user has succeeded.
     */
    object AdRetryGranted : DailySoloResult()

    /**
     * Indicates that an attempt to start a new quiz failed because the user
     * has no attempts left.
     */
    object NoAttemptsRemaining : DailySoloResult()

    /**
     * Indicates that an operation in the flow failed unexpectedly.
     *
     * @property message A descriptive error message.
     */
    data class Error(val message: String) : DailySoloResult()
}
