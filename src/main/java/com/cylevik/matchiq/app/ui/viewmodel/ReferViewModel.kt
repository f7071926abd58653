/*
 * Exposes the signed-in user's referral code as a StateFlow of ReferUiState, filled by one
 * coroutine started at construction. That coroutine checks the current user, then collects that
 * user's record, replacing the whole state at each step.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ReferViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReferUiState())
    /**
     * Read-only view of _uiState; only this class writes to it.
     */
    val uiState: StateFlow<ReferUiState> = _uiState

    init {
        loadReferralCode()
    }

    private fun loadReferralCode() {
        viewModelScope.launch {
            val currentUser = authRepository.getCurrentUser()
            if (currentUser == null) {
                // With no uid to observe, the loader stops here and leaves an error state.
                _uiState.value = ReferUiState(isLoading = false, error = "User not authenticated.")
                return@launch
            }

            // Collection lasts until viewModelScope is cancelled; catch handles failures from the
            // flow and from onStart, not from the collect block.
            userRepository.observeUser(currentUser.uid)
                .onStart { _uiState.value = ReferUiState(isLoading = true) }
                .catch { e -> _uiState.value = ReferUiState(isLoading = false, error = e.message ?: "An unexpected error occurred.") }
                .collect { user ->
                    if (user != null) {
                        _uiState.value = ReferUiState(referralCode = user.referralCode, isLoading = false)
                    } else {
                        _uiState.value = ReferUiState(isLoading = false, error = "User data not found.")
                    }
                }
        }
    }
}
