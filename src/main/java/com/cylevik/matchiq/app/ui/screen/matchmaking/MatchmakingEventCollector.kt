/*
 * Turns matchmaking view-model events into dialog state the caller owns. Each Timeout sets
 * showTimeoutDialog to true and stores a fixed message, and every other event type is ignored.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import kotlinx.coroutines.flow.FlowCollector

private class MatchmakingEventCollector(
    private val showTimeoutDialog: MutableState<Boolean>,
    private val timeoutMessage: MutableState<String>,
) : FlowCollector<MatchmakingViewModel.MatchmakingEvent> {
    override suspend fun emit(value: MatchmakingViewModel.MatchmakingEvent) {
        if (value is MatchmakingViewModel.MatchmakingEvent.Timeout) {
            showTimeoutDialog.value = true
            // Each Timeout writes the same text, so repeated timeouts leave the message unchanged.
            timeoutMessage.value =
                "Opponents not available in this category. Try a different category or try again later."
        }
    }
}
