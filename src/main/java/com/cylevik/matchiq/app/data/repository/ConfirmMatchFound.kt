/*
 * Finds a live match that includes the user and, if it has not ended, sends a MatchFound result
 * into the producer's channel. Two single-row queries on liveMatchesRef look for the user as
 * player1 and then as player2, and a player1 hit is preferred. Both players are rebuilt from the
 * per-player fields stored on the match. A missing, undecodable, completed or cancelled match
 * sends nothing, and any exception sends Cancelled instead.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchStatus
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

// Helper to look up the user's live match and emit MatchFound unless it has ended
internal suspend fun MatchmakingRepository.confirmMatchFound(
    userId: String,
    producerScope: ProducerScope<MatchmakingResult>
) {
    try {
        // Query live_matches by player1Id and by player2Id using orderByChild + equalTo
        val liveMatchesQuery1 = liveMatchesRef.orderByChild("player1Id").equalTo(userId).limitToFirst(1).get().await()
        // This query still runs and is awaited even when the first one already matched, and
        // limitToFirst(1) means at most one match per role is considered.
        val liveMatchesQuery2 = liveMatchesRef.orderByChild("player2Id").equalTo(userId).limitToFirst(1).get().await()
        // The player1 result wins: a user who is player1 in match A and player2 in match B gets A.
        val matchSnapshot = liveMatchesQuery1.children.firstOrNull() ?: liveMatchesQuery2.children.firstOrNull()
        if (matchSnapshot != null) {
            val match = matchSnapshot.getValue(Match::class.java)
            // Any status other than these two passes, so a match in any other state is still
            // reported.
            if (match != null && match.status != MatchStatus.COMPLETED && match.status != MatchStatus.CANCELLED) {
                // The id gets the fm_ prefix, and the match's createdAt and the current clock time
                // are passed positionally, the same way as for p2.
                val p1 = MatchmakingPlayer(
                    match.player1Id,
                    match.player1Username,
                    match.createdAt,
                    "fm_" + match.player1Id,
                    true,
                    System.currentTimeMillis(),
                    match.player1Avatar,
                    match.player1Level,
                    match.player1League,
                    match.player1WinRate
                )
                val p2 = MatchmakingPlayer(
                    match.player2Id,
                    match.player2Username,
                    match.createdAt,
                    "fm_" + match.player2Id,
                    true,
                    System.currentTimeMillis(),
                    match.player2Avatar,
                    match.player2Level,
                    match.player2League,
                    match.player2WinRate
                )
                // Sending is skipped once the channel is closed for send, and the result of
                // trySend is not checked.
                if (!producerScope.channel.isClosedForSend) {
                    producerScope.trySend(
                        MatchmakingResult.MatchFound(
                            matchId = match.id,
                            player1 = p1,
                            player2 = p2,
                            category = match.category,
                            difficulty = match.difficulty,
                            entryFee = match.entryFee
                        )
                    )
                }
            }
        }
    } catch (_: Exception) {
        // This send has no isClosedForSend guard, but trySend on a closed channel returns a failed
        // result rather than throwing.
        producerScope.trySend(MatchmakingResult.Cancelled("Error confirming match"))
    }
}
