/*
 * Waits two seconds, then clears the booster message from the battle state.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun QuizBattleViewModel.clearFiftyFiftyAfterDelay() {
    delay(2000)
    _state.update { it.copy(boosterMessage = null) }
}
