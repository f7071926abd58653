/*
 * Applies each matchmaking result to the view model's UI state. Every branch except MatchFound
 * copies the current state and changes only the fields it names. MatchFound is handed to
 * handleMatchFound.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.flow.FlowCollector

private class MatchmakingResultCollector(
    private val model: MatchmakingViewModel,
) : FlowCollector<MatchmakingResult> {
    override suspend fun emit(value: MatchmakingResult) {
        when (value) {
            is MatchmakingResult.Waiting -> {
                // Unlike QueueUpdate, the status text here shows only the position, although the
                // total is still stored.
                model._uiState.value =
                    model._uiState.value.copy(
                        status = "In queue: Position ${value.position}",
                        queuePosition = value.position,
                        totalPlayersInQueue = value.totalPlayers,
                    )
            }

            is MatchmakingResult.QueueUpdate -> {
                model._uiState.value =
                    model._uiState.value.copy(
                        status = "In queue: Position ${value.position} of ${value.totalPlayers}",
                        queuePosition = value.position,
                        totalPlayersInQueue = value.totalPlayers,
                    )
            }

            is MatchmakingResult.MatchFound -> {
                model.handleMatchFound(value)
            }

            is MatchmakingResult.Cancelled -> {
                // The search timer is stopped before isSearching is cleared, as in every branch
                // that ends the search.
                model.stopSearchTimer()
                // The cancellation reason fills both the status text and the error field.
                model._uiState.value =
                    model._uiState.value.copy(
                        isSearching = false,
                        status = "Players not found (${value.reason})",
                        error = value.reason,
                        matchFound = false,
                    )
            }

            is MatchmakingResult.Error -> {
                model.stopSearchTimer()
                // shouldLeaveQueue is taken from the result, so the error itself decides whether
                // the queue should be left.
                model._uiState.value =
                    model._uiState.value.copy(
                        isSearching = false,
                        status = "Error: ${value.message}",
                        shouldLeaveQueue = value.shouldLeaveQueue,
                        error = value.message,
                        matchFound = false,
                    )
            }

            MatchmakingResult.LeftQueue -> {
                model.stopSearchTimer()
                // Leaving the queue clears matchFound but sets no error, unlike the Cancelled and
                // Error branches.
                model._uiState.value =
                    model._uiState.value.copy(
                        isSearching = false,
                        status = "Left queue",
                        matchFound = false,
                    )
            }

            MatchmakingResult.ReadyToStart -> {
                // The countdown starts at 3 and is shown. isSearching and the status fields keep
                // their current values.
                model._uiState.value =
                    model._uiState.value.copy(
                        countdown = 3,
                        showCountdown = true,
                    )
            }
        }
    }
}
