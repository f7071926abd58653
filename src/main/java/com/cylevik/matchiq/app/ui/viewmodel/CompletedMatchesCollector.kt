package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CompletedMatchesCollector(
    private val viewModel: UserViewModel
) : FlowCollector<Int> {
    /**
     * Only totalGames changes; the other userData fields stay as they were.
     */
    override suspend fun emit(value: Int) {
        val currentState = viewModel._uiState.value
        val newUserData = currentState.userData.copy(totalGames = value)
        viewModel._uiState.value = currentState.copy(
            userData = newUserData
        )
    }
}
