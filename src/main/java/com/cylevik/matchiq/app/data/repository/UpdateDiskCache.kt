/*
 * Writes a snapshot of an in-memory question queue to local storage as JSON, keyed by category and
 * difficulty.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.local.saveCachedQuestionsJson
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Update disk cache with current questions
 */
suspend fun QuizBattleRepository.updateDiskCache(
    cache: ConcurrentLinkedQueue<Question>,
    category: QuestionCategory,
    difficulty: QuestionDifficulty
) {
    // Copies the queue first, so it is left unchanged, and keeps at most the 50 from its head.
    val questionsToCache = cache.toList().take(50)
    val json = gson.toJson(questionsToCache)
    val key = "${category.name}_${difficulty.name}"
    saveCachedQuestionsJson(context, key, json)
}
