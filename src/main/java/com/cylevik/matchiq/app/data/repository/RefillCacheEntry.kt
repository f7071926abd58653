/*
 * Fetches questions for one category and difficulty, appends only new ones to the in-memory queue
 * and writes the queue to disk. The finally block clears the key from isCacheFilling after
 * success, failure or an exception, so a later refill for that key can start.
 */
package com.cylevik.matchiq.app.data.repository

import android.util.Log
import com.cylevik.matchiq.app.data.local.getPlayedQuestionIds
import com.cylevik.matchiq.app.data.local.saveCachedQuestionsJson
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import java.util.concurrent.ConcurrentLinkedQueue

internal suspend fun QuizBattleRepository.refillCacheEntry(
    cacheKey: Pair<QuestionCategory, QuestionDifficulty>,
    isBackground: Boolean,
    category: QuestionCategory,
    difficulty: QuestionDifficulty
) {
    try {
        // Background refills fetch 30 questions and foreground refills fetch 50.
        val fetchCount = if (isBackground) 30 else 50
        val result = fetchRandomQuestionsFromFirestore(category, difficulty, fetchCount)
        
        if (result.isSuccess) {
            val newQuestions = result.getOrThrow()
            val queue = questionCache.getOrPut(cacheKey) { ConcurrentLinkedQueue() }
            val playedIds = getPlayedQuestionIds(context)
            val queueIds = queue.map { it.id }.toSet()
            
            // Drops questions whose ids are already queued or are among the played ids, so the
            // queue never re-offers questions the player has already answered.
            val filteredQuestions = newQuestions.filter { !queueIds.contains(it.id) && !playedIds.contains(it.id) }
            
            queue.addAll(filteredQuestions)
            updateDiskCache(queue, category, difficulty)
            
            // Persist to disk immediately
            val jsonQuestions = queue.toList().take(50) // Save snapshot up to 50
            val json = gson.toJson(jsonQuestions)
            val cacheStorageKey = "${category.name}_${difficulty.name}"
            saveCachedQuestionsJson(context, cacheStorageKey, json)

            Log.d("QuestionCache", "✅ Cache REFILLED for $cacheKey. New size: ${queue.size}")
        } else {
            Log.e("QuestionCache", "Failed to refill cache for $cacheKey: ${result.exceptionOrNull()?.message}")
        }
    } finally {
        isCacheFilling.remove(cacheKey)
    }
}
