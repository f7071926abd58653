/*
 * Waits, then deletes a battle's data through cleanupBattle and logs the result. Ordinary errors
 * are logged and swallowed, while cancellation still triggers one cleanup attempt before it is
 * rethrown.
 */
package com.cylevik.matchiq.app.data.repository

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun QuizBattleRepository.cleanupAfterDelay(battleId: String, delayMs: Long) {
    try {
        delay(delayMs)
        cleanupBattle(battleId)
        Log.i("QuizBattleRepo", "Battle $battleId cleaned up successfully")
    } catch (e: CancellationException) {
        try {
            // NonCancellable lets this suspending call run even though the coroutine is already
            // cancelled.
            withContext(NonCancellable) { cleanupBattle(battleId) }
        } catch (ex: Exception) {
            Log.e("QuizBattleRepo", "Final cleanup attempt failed: ${ex.message}")
        }
        throw e
    } catch (e: Exception) {
        Log.e("QuizBattleRepo", "Error during cleanup for $battleId: ${e.message}", e)
    }
}
