/*
 * Reports a failure of the match-updates flow as a "Connection error" status carrying the
 * throwable's message.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import com.cylevik.matchiq.app.data.model.Match

private fun MatchmakingViewModel.listenToMatchUpdatesError(
    cause: Throwable,
    collector: FlowCollector<Match?>,
) {
    updateStatus("Connection error", cause.message)
}
