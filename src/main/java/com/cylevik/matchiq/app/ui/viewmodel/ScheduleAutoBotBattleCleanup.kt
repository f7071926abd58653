package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.repository.cleanupBattle
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Converts delayMinutes to milliseconds. If cancelled during the wait, cleanup never runs.
 */
internal suspend fun scheduleAutoBotBattleCleanup(delayMinutes: Long, battleId: String, viewModel: QuizBattleViewModel): Any? {
    // Wait the given number of minutes before cleaning up the battle
    delay(TimeUnit.MINUTES.toMillis(delayMinutes))
    viewModel.quizBattleRepository.cleanupBattle(battleId)
    return Unit
}
