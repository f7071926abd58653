/*
 * Resolves the live match of a user who is already marked as matched and sends MatchFound for it.
 * It follows the same steps as confirmMatchFound, except that player ids get the qm_ prefix and
 * problems are only logged. The user is searched as player1 and then as player2, one row each, and
 * a player1 hit is preferred. A missing, undecodable, completed or cancelled match yields a
 * warning and no result, and any exception yields an error log and no result. queueKey is used
 * only in the log text.
 */
package com.cylevik.matchiq.app.data.repository

import android.util.Log
import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchStatus
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.tasks.await

// Helper to fetch detailed information for a matched user and emit MatchFound result
internal suspend fun MatchmakingRepository.fetchMatchedUserDetails(
    userId: String,
    producerScope: ProducerScope<MatchmakingResult>,
    queueKey: String
) {
    // Exceptions from either read or from decoding are caught below and only logged, so the
    // producer receives nothing on failure.
    try {
        // Query by player1Id or player2Id using orderByChild on live_matches
        val liveMatchesQuery1 =
            liveMatchesRef.orderByChild("player1Id").equalTo(userId).limitToFirst(1).get().await()
        // This query is awaited after the first one even if that one already found a row.
        val liveMatchesQuery2 =
            liveMatchesRef.orderByChild("player2Id").equalTo(userId).limitToFirst(1).get().await()
        // For example, if the user is only ever player2, query 1 comes back empty and the row from
        // query 2 is used.
        val matchSnapshot = liveMatchesQuery1.children.firstOrNull()
            ?: liveMatchesQuery2.children.firstOrNull()

        if (matchSnapshot != null) {
            // A null decode goes to the else branch below, together with ended matches.
            val match = matchSnapshot.getValue(Match::class.java)
            // Ensure the match data is valid and not already completed/cancelled
            if (match != null && match.status != MatchStatus.COMPLETED && match.status != MatchStatus.CANCELLED) {
                // These values are built from the match's stored fields, and the current clock
                // time rather than createdAt fills the sixth argument.
                val matchedPlayer1 = MatchmakingPlayer(
                    match.player1Id,
                    match.player1Username,
                    match.createdAt,
                    "qm_" + match.player1Id,
                    true,
                    System.currentTimeMillis(),
                    match.player1Avatar,
                    match.player1Level,
                    match.player1League,
                    match.player1WinRate
                )
                val matchedPlayer2 = MatchmakingPlayer(
                    match.player2Id,
                    match.player2Username,
                    match.createdAt,
                    "qm_" + match.player2Id,
                    true,
                    System.currentTimeMillis(),
                    match.player2Avatar,
                    match.player2Level,
                    match.player2League,
                    match.player2WinRate
                )

                // The send is skipped if the consumer has already closed the channel, and the
                // trySend result is ignored.
                if (!producerScope.channel.isClosedForSend) {
                    producerScope.trySend(
                        MatchmakingResult.MatchFound(
                            matchId = match.id,
                            player1 = matchedPlayer1,
                            player2 = matchedPlayer2,
                            category = match.category,
                            difficulty = match.difficulty,
                            entryFee = match.entryFee
                        )
                    )
                }
            } else {
                // Match data is null or match ended/cancelled
                Log.w(
                    "MatchmakingRepository",
                    "listenForMatch ($userId, $queueKey): User marked as matched, but match data ${matchSnapshot.key} is null or match ended/cancelled. Waiting for queue removal or next cycle."
                )
            }
        } else {
            // User marked as matched, but no corresponding match found in live_matches
            Log.w(
                "MatchmakingRepository",
                "listenForMatch ($userId, $queueKey): User marked as matched, but no match found in live_matches. Potential race or cleanup issue."
            )
        }
    } catch (e: Exception) {
        // Only e.message is logged, without the stack trace, and unlike confirmMatchFound no
        // Cancelled result is sent.
        Log.e(
            "MatchmakingRepository",
            "listenForMatch ($userId, $queueKey): Error fetching details for matched user: ${e.message}"
        )
    }
}
