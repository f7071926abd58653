/*
 * Loads today's reward for the signed-in user into one state flow when created, and lets the UI
 * claim it or clear errors. Loading and claiming both return without touching state when no user
 * is signed in. Each outcome replaces the state with a copy that changes only the fields it
 * concerns, so earlier values such as an error persist until overwritten.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.DailyRewardRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DailyRewardViewModel(
    private val dailyRewardRepository: DailyRewardRepository,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Only this class writes the state; observers get a read-only view.
     */
    private val _rewardState = MutableStateFlow(DailyRewardUiState())
    val rewardState: StateFlow<DailyRewardUiState> = _rewardState.asStateFlow()

    init {
        loadReward()
    }

    fun loadReward() {
        getTodayReward()
    }

    fun claimDailyReward() {
        // Without a signed-in user the claim is skipped silently.
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            dailyRewardRepository.claimDailyReward(currentUser.uid)
                .onSuccess {
                    userRepository.getUser(currentUser.uid)

                    // Only the claim flag is cleared; dailyReward keeps its loaded value.
                    _rewardState.value = _rewardState.value.copy(
                        canClaimDailyReward = false
                    )
                }
                .onFailure { e ->
                    _rewardState.value = _rewardState.value.copy(
                        error = e.message
                    )
                }
        }
    }

    fun clearError() {
        _rewardState.value = _rewardState.value.copy(error = null)
    }

    /**
     * The userId argument is ignored; the current user's uid is always used.
     */
    fun getTodayReward(
        @Suppress("UNUSED_PARAMETER") userId: String? = null
    ) {
        val currentUser = authRepository.getCurrentUser() ?: return

        viewModelScope.launch {
            // On failure the previous reward and claimability are kept; only loading and error
            // change.
            _rewardState.value = _rewardState.value.copy(isLoading = true)

            dailyRewardRepository
                .getTodayReward(currentUser.uid)
                .onSuccess { reward ->
                    _rewardState.value = _rewardState.value.copy(
                        isLoading = false,
                        dailyReward = reward,
                        canClaimDailyReward = !reward.claimed
                    )
                }
                .onFailure { e ->
                    _rewardState.value = _rewardState.value.copy(
                        isLoading = false,
                        error = e.message
                    )
                }
        }
    }
}
