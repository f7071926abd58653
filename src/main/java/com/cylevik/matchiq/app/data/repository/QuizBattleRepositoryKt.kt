/*
 * Holds process-wide question caching state shared by the repository extensions: a thread-safe
 * queue of questions per category and difficulty pair, a background scope on the IO dispatcher,
 * and per-pair fill flags.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val CHALLENGE_STATUS_COMPLETED = "completed"

// Cached questions per category and difficulty
internal val questionCache = ConcurrentHashMap<Pair<QuestionCategory, QuestionDifficulty>, ConcurrentLinkedQueue<Question>>()

/**
 * SupervisorJob keeps one failed child from cancelling the scope or its other children.
 */
internal val cacheScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
internal val isCacheFilling = ConcurrentHashMap<Pair<QuestionCategory, QuestionDifficulty>, Boolean>()
