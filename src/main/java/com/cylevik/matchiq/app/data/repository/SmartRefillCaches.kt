/*
 * Checks how many questions the in-memory queue holds for a category and difficulty. At five or
 * fewer it starts a background refill in the receiver scope without waiting for it; otherwise it
 * only logs.
 */
package com.cylevik.matchiq.app.data.repository

import android.util.Log
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.smartRefillCaches(
    repository: QuizBattleRepository,
    category: QuestionCategory,
    difficulty: QuestionDifficulty
) {
    try {
        val key = Pair(category, difficulty)
        // getOrPut adds an empty queue for a new pair, so a first call sees size 0 and refills.
        val questionQueue = questionCache.getOrPut(key) { ConcurrentLinkedQueue() }
        val currentSize = questionQueue.size
        // Example: 5 queued starts a refill, 6 does not.
        if (currentSize <= 5) {
            // Refill in the background when the cache runs low
            launch {
                try {
                    repository.refillQuestionCache(category, difficulty, true, 20)
                } catch (e: Exception) {
                    // Refill failures are ignored
                }
            }
        } else {
            Log.d("SmartRefill", "\u2705 Question cache OK ($currentSize questions)")
        }

    } catch (e: Exception) {
        Log.e("SmartRefill", "\u274c Smart refill failed", e)
    }
}
