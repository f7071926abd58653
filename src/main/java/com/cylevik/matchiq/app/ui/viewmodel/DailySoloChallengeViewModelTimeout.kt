package com.cylevik.matchiq.app.ui.viewmodel

import kotlinx.coroutines.delay

/**
 * Waits 1.5 seconds, then either ends the game or
 * advances to the next question.
 */
internal suspend fun DailySoloChallengeViewModel.handleTimeoutDelay(newHearts: Int) {
    delay(1_500)
    // Zero hearts left ends the game instead of advancing.
    if (newHearts == 0) {
        handleGameOver()
    } else {
        moveToNextQuestion()
    }
}
