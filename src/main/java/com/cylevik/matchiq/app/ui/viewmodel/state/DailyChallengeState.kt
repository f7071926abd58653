/*
 * Models the daily challenge fetch as exactly one of three cases: loading, a loaded challenge, or
 * an error message.
 */
package com.cylevik.matchiq.app.ui.viewmodel.state

import com.cylevik.matchiq.app.data.model.DailyChallenge

sealed class DailyChallengeState {
    object Loading : DailyChallengeState()
    data class Success(val challenge: DailyChallenge) : DailyChallengeState()
    data class Error(val message: String) : DailyChallengeState()
}
