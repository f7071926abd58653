package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class MatchmakingQueueLengthCollector(
    private val model: MatchmakingViewModel,
) : FlowCollector<Int> {
    /**
     * Only playersInQueue changes; all other state fields are copied unchanged.
     */
    override suspend fun emit(value: Int) {
        model._uiState.value = model._uiState.value.copy(playersInQueue = value)
    }
}
