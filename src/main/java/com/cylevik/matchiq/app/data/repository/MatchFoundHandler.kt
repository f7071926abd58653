/*
 * Turns a chosen pair of players into a match: it derives the question category and count from the
 * queue key, asks the repository to create the match, and then forwards the new match id to the
 * collector on repository.coroutineScope.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope

// Sends the created match to the collector; a failed creation (no match id) sends nothing
private suspend fun notifyMatchCreated(
    repository: MatchmakingRepository,
    matchId: String,
    scope: ProducerScope<MatchmakingResult>,
    player: MatchmakingPlayer,
    opponent: MatchmakingPlayer
) {
    if (matchId.isBlank()) return
    repository.sendMatchById(matchId, scope, player, opponent)
}

class MatchFoundHandler(
    private val queueKey: String,
    private val repository: MatchmakingRepository,
    private val player: MatchmakingPlayer,
    private val opponent: MatchmakingPlayer,
    private val userId: String,
    private val scope: ProducerScope<MatchmakingResult>
) {
    suspend fun run() {
        // Exceptions from parsing or from the createMatch call end here, so the coroutine launched
        // by the listener does not fail.
        try {
            // The key reads as "<CATEGORY>_<count>". An unknown category falls back to
            // GENERAL_KNOWLEDGE, and a non-numeric last part falls back to 10.
            val keyParts = queueKey.split("_")
            val category = try {
                // Example: "GENERAL_KNOWLEDGE_10" yields "GENERAL_KNOWLEDGE", keeping underscores
                // inside the category. A key with no underscore yields the whole key.
                val categoryString = queueKey.substringBeforeLast("_")
                QuestionCategory.valueOf(categoryString)
            } catch (e: Exception) {
                QuestionCategory.GENERAL_KNOWLEDGE
            }
            // Example: "GENERAL_KNOWLEDGE_10" gives 10. A key with no underscore gives the whole
            // key, which usually fails toIntOrNull, so the count becomes 10.
            val count = keyParts.last().toIntOrNull() ?: 10

            // The callback's second argument is ignored, and the callback cannot suspend, so the
            // notification is launched on the repository scope.
            repository.createMatch(player, opponent, category, queueKey, count) { id, _ ->
                repository.coroutineScope.launch {
                    // Qualified this is needed because inside launch, this refers to the
                    // CoroutineScope.
                    notifyMatchCreated(this@MatchFoundHandler.repository, id, this@MatchFoundHandler.scope, this@MatchFoundHandler.player, this@MatchFoundHandler.opponent)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
