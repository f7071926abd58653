/*
 * Regenerates hearts up to a cap of 3. If at least one full period has passed since the stored
 * timestamp, it writes the gained hearts to the repository right away. Otherwise it counts down to
 * the next heart in the UI state once per second, then writes one more heart.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.User
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun UserViewModel.runHeartRegeneration(user: User) {
    val timeSinceLastRegen = System.currentTimeMillis() - user.lastHeartRegenTimestamp
    if (timeSinceLastRegen >= UserViewModel.HEART_REGEN_TIME_MS) {
        // Whole periods only, so 2.5 elapsed periods add 2 hearts.
        val heartsToAdd = (timeSinceLastRegen / UserViewModel.HEART_REGEN_TIME_MS).toInt()
        val newHearts = (user.hearts + heartsToAdd).coerceAtMost(3)
        if (newHearts > user.hearts) {
            userRepository.updateUserHearts(user.uid, newHearts)
            return
        }
    }

    // The next heart is timed from the stored timestamp, not from now.
    var nextRegenTimeMs = user.lastHeartRegenTimestamp + UserViewModel.HEART_REGEN_TIME_MS

    // Count down to the next heart once per second
    while (System.currentTimeMillis() < nextRegenTimeMs && _uiState.value.hearts < 3) {
        val remainingTimeMs = nextRegenTimeMs - System.currentTimeMillis()
        _uiState.update { it.copy(nextHeartInSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeMs)) }
        delay(1000L)
    }

    // Hearts are read again from the UI state because they may have changed during the countdown.
    if (_uiState.value.hearts < 3) {
        val updatedHeartCount = _uiState.value.hearts + 1
        userRepository.updateUserHearts(user.uid, updatedHeartCount)
    }
}
