/*
 * Turns each online-user count into the displayed online-player figure by adding a bot count based
 * on the user's league and the local hour.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class OnlineUsersCollector(
    private val viewModel: UserViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val currentUser = viewModel._uiState.value.user
        // With no user loaded, the league falls back to bronze.
        val currentLeague = currentUser?.calculateCurrentLeague() ?: "bronze"
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val botCount = viewModel.calculateBotCount(currentLeague, currentHour)
        // update applies the change atomically against the latest state value.
        viewModel._uiState.update { it.copy(onlinePlayers = value + botCount) }
    }
}
