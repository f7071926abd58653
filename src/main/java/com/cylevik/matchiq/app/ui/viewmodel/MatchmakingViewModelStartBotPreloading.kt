/*
 * After a half-second delay, fetches a bot for the player's difficulty and category and stores it
 * in preloadedBot. A failed result or a thrown exception leaves preloadedBot unchanged.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import kotlinx.coroutines.delay

private suspend fun MatchmakingViewModel.startBotPreloading(
    category: QuestionCategory,
    userDifficulty: QuestionDifficulty,
) {
    try {
        delay(500L)
        val bot = botRepository.getBotForDifficulty(userDifficulty, category)
        bot
            .onSuccess {
                preloadedBot = it
            }
    } catch (e: Exception) {
        // Failures are ignored
    }
}
