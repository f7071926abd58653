/*
 * Error handler for the recent-activity flow that rethrows cancellation so the coroutine still
 * stops, while any other error empties the recent-activity list shown in the UI state.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.BattleHistorySummary
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class RecentActivityErrorHandler(
    private val viewModel: UserViewModel
) : suspend (FlowCollector<List<BattleHistorySummary>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<BattleHistorySummary>>, cause: Throwable) {
        if (cause is CancellationException) throw cause
        viewModel._uiState.value = viewModel._uiState.value.copy(recentActivity = emptyList())
    }
}
