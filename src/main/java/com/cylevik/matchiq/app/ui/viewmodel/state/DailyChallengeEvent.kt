/*
 * Sealed set of actions the daily challenge UI sends: loading, finished matches, error clearing,
 * daily solo attempts and manual reward claims.
 */
package com.cylevik.matchiq.app.ui.viewmodel.state

import com.cylevik.matchiq.app.data.model.BattleMode

// Events for UI actions
sealed class DailyChallengeEvent {
    object LoadChallenge : DailyChallengeEvent()
    /**
     * Reports one finished match by its id, whether it was won, and its battle mode.
     */
    data class MatchCompleted(
        val matchId: String,
        val isWin: Boolean,
        val battleMode: BattleMode
    ) : DailyChallengeEvent()
    object ClearError : DailyChallengeEvent()
    object LoadDailySoloState : DailyChallengeEvent()
    object StartDailySoloAttempt : DailyChallengeEvent()
    data class DailySoloAttemptCompleted(val score: Int, val xpEarned: Int) : DailyChallengeEvent()
    object ManualClaimRequested : DailyChallengeEvent() // Event for manual claim
}
