/*
 * Ends a search after a matchmaking flow failure by clearing isSearching and matchFound and
 * setting the error to "Error: " plus the throwable's message.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.flow.FlowCollector

private fun MatchmakingViewModel.listenForMatchError(
    cause: Throwable,
    collector: FlowCollector<MatchmakingResult>,
) {
    _uiState.value =
        _uiState.value.copy(
            isSearching = false,
            error = "Error: ${cause.message}",
            matchFound = false,
        )
}
