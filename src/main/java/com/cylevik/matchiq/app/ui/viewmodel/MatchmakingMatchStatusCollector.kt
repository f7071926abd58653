/*
 * Turns each emitted match into a status line on the view model, and ignores null emissions. Each
 * MatchStatus value has its own message. Only CANCELLED also sets an error text and schedules a
 * return to the default state.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

private class MatchmakingMatchStatusCollector(
    private val model: MatchmakingViewModel,
) : FlowCollector<Match?> {
    override suspend fun emit(value: Match?) {
        value?.let { match ->
            when (match.status) {
                MatchStatus.WAITING -> model.updateStatus("Waiting for players...")
                MatchStatus.STARTING -> model.updateStatus("Match starting...")
                MatchStatus.IN_PROGRESS -> model.updateStatus("Match in progress")
                MatchStatus.COMPLETED -> model.updateStatus("Match completed")
                MatchStatus.CANCELLED -> {
                    model.updateStatus("Match cancelled", "The match was cancelled")
                    // Launching a separate coroutine lets emit return at once instead of
                    // suspending through the two-second reset delay.
                    model.viewModelScope.launch { model.resetAfterDelay() }
                }
            }
        }
    }
}
