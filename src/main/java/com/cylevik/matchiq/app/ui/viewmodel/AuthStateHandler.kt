/*
 * Reacts to each sign-in change by restarting or tearing down the view model's listeners, writing
 * straight into its shared state and job fields. A non-null user gets logged-in state and fresh
 * observers keyed by its uid, while null cancels the tracked jobs, stops presence and resets the
 * UI state to its defaults.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.util.Log
import com.google.firebase.auth.FirebaseUser

internal class AuthStateHandler(
    private val viewModel: UserViewModel
) : suspend (FirebaseUser?) -> Unit {
    override suspend operator fun invoke(user: FirebaseUser?) {
        // Both jobs are cancelled before either branch, so a repeated sign-in does not leave an
        // earlier user's collector running alongside the new one.
        viewModel.userObservationJob?.cancel()
        viewModel.outgoingChallengesJob?.cancel()
        
        if (user != null) {
            viewModel._uiState.value = viewModel._uiState.value.copy(isLoggedIn = true, error = null)
            viewModel.startObservingUser(user.uid)
            viewModel.startListeningForIncomingChallenges(user.uid)
            viewModel.startListeningForOutgoingChallenges(user.uid)
            viewModel.loadDailyData(user.uid)
            viewModel.loadRecentActivity(user.uid)
            viewModel.observeOnlineUsers()
        } else {
            viewModel.userObservationJob?.cancel()
            viewModel.outgoingChallengesJob?.cancel()
            viewModel.incomingChallengesJob?.cancel()
            viewModel.recentActivityJob?.cancel()
            viewModel.completedMatchesJob?.cancel()
            viewModel.stopObservingOnlinePresence()
            viewModel.heartRegenJob?.cancel()
            viewModel._uiState.value = UserUiState()
            Log.d("UserViewModel", "All listeners stopped on logout")
        }
    }
}
