package com.cylevik.matchiq.app.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches background refill after battle completes (non-blocking)
 */
fun QuizBattleRepository.launchRefillAfterBattle(
    scope: CoroutineScope,
    battleId: String
) = scope.launch {
    // Bound to the caller's scope, so cancelling that scope cancels the refill.
    refillAfterBattle(battleId)
}
