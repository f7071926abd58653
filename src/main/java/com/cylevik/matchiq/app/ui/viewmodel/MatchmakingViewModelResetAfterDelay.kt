/*
 * Waits two seconds, then replaces the whole UI state with default values.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.delay

internal suspend fun MatchmakingViewModel.resetAfterDelay() {
    delay(2000L)
    _uiState.value = MatchmakingUiState()
}
