package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Clears the booster message after a short delay
 */
internal suspend fun QuizBattleViewModel.clearDoubleXpAfterDelay() {
    // The message stays visible for 2000 ms, which is two seconds.
    delay(2000)
    _state.update { it.copy(boosterMessage = null) }
}
