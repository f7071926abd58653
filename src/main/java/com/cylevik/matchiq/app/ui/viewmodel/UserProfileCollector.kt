/*
 * Turns each emitted user profile into UI state on the view model. A null profile creates a new
 * user record when the signed-in account matches the observed id, and otherwise shows an error. A
 * non-null profile is paired with a rank lookup. On success the full state is refreshed, heart
 * regeneration restarted and notification preferences loaded in a separate coroutine. On failure
 * the last known rank is kept and an error message is shown with the profile.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserProfileCollector(
    private val model: UserViewModel,
    private val userId: String
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val user = value
        if (user == null) {
            val currentAuthUser = model.authRepository.getCurrentUser()
            // Only the signed-in user's own missing profile is created; any other id falls through
            // to the not-found error.
            if (currentAuthUser != null && currentAuthUser.uid == userId) {
                model.createNewUser(userId)
                return
            }
            model._uiState.update { it.copy(isLoading = false, errorMessage = "Profile data not found.") }
            return
        }
        val rankResult = model.userRepository.getUserRank(user.uid)
        if (rankResult.isSuccess) {
            val rank = rankResult.getOrThrow()
            val userData = UserData.fromUser(user, rank)
            model._uiState.update { currentState ->
                currentState.copy(
                    userData = userData,
                    user = user,
                    isLoading = false,
                    errorMessage = null,
                    canEditProfile = user.canEditProfile(),
                    daysUntilNextEdit = user.getDaysUntilNextEdit(),
                    hearts = user.hearts.coerceAtLeast(0),
                    subscribedTournamentIds = user.subscribedTournamentIds.toSet()
                )
            }
            model.startOrUpdateHeartRegeneration()
            // Launched separately so emit returns without waiting for the preference load.
            model.viewModelScope.launch {
                model.loadNotificationPreference(user.uid)
            }
        }
        // Exactly one of the two branches runs for any result, since success and failure exclude
        // each other.
        if (rankResult.isFailure) {
            // Keep the previously known rank when the rank lookup fails
            val userData = UserData.fromUser(user, model._uiState.value.userData.rank)
            // Edit-permission fields are not touched here, so their previous values stay in the
            // state.
            model._uiState.update {
                it.copy(
                    userData = userData,
                    user = user,
                    isLoading = false,
                    errorMessage = "Failed to update rank, but profile loaded.",
                    hearts = user.hearts.coerceAtLeast(0),
                    subscribedTournamentIds = user.subscribedTournamentIds.toSet()
                )
            }
            model.startOrUpdateHeartRegeneration()
        }
    }
}
