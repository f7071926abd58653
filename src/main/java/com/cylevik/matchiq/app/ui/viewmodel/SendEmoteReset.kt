/*
 * Waits two seconds, then clears the player's emote in the shared view-model state.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun sendEmoteReset(viewModel: QuizBattleViewModel): Any? {
    delay(2000) // Clear the emote after 2 seconds
    viewModel._state.update { it.copy(playerEmote = null) }
    return Unit
}
