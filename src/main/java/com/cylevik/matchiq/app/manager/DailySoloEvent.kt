package com.cylevik.matchiq.app.manager

/**
 * Defines the distinct user actions or system triggers that alter the state
 * of the Daily Solo Challenge.
 */
sealed class DailySoloEvent {

    /**
     * Event triggered to initialize or refresh the daily challenge state.
     */
    object LoadState : DailySoloEvent()

    /**
     * Event triggered when a new challenge attempt is initiated by the user.
     */
    object StartAttempt : DailySoloEvent()

    /**
     * Event triggered when an ongoing attempt finishes.
     *
     * @property correctAnswers The total number of questions correctly answered during the run.
     * @property bestStreak The longest consecutive sequence of correct answers.
     * @property xpEarned The total Experience Points (XP) earned in the attempt.
     */
    data class AttemptCompleted(
        val correctAnswers: Int,
        val bestStreak: Int,
        val xpEarned: Int
    ) : DailySoloEvent()

    /**
     * Event triggered when a user chooses to end the current attempt early.
     */
    object AbandonAttempt : DailySoloEvent()

    /**
     * Event triggered when the user watches an ad to earn a bonus retry.
     */
    object WatchAdForRetry : DailySoloEvent()
}
