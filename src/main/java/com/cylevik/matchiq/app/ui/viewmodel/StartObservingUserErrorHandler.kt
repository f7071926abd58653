/*
 * Ends loading and shows a fixed profile-load error message when observing the user fails.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal suspend fun UserViewModel.handleStartObservingUserError(
        collector: FlowCollector<User?>,
        e: Throwable,
) {
    _uiState.update { it.copy(isLoading = false, errorMessage = "Failed to load profile.") }
}
