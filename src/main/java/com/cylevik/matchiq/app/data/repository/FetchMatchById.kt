/*
 * Reads one live match by its key and sends MatchFound if the match exists and the caller is still
 * active. The result carries the two given players rather than the ones stored on the match, and
 * only id, category, difficulty and entryFee come from the record. Read and decode failures are
 * not caught here and propagate to the caller.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await

// Helper to fetch the Match by ID and emit to producer scope
internal suspend fun MatchmakingRepository.sendMatchById(
    matchId: String,
    producerScope: ProducerScope<MatchmakingResult>,
    currentPlayer: MatchmakingPlayer,
    partnerPlayer: MatchmakingPlayer
) {
    val matchSnapshot = liveMatchesRef.child(matchId).get().await()
    val match = matchSnapshot.getValue(Match::class.java)
    // Only emit while the calling coroutine is still active
    if (match != null && currentCoroutineContext().isActive) {
        // The matchId is taken from the stored record's id, not from the argument.
        producerScope.trySend(
            MatchmakingResult.MatchFound(
                matchId = match.id,
                player1 = currentPlayer,
                player2 = partnerPlayer,
                category = match.category,
                difficulty = match.difficulty,
                entryFee = match.entryFee
            )
        )
    }
}
