package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import kotlinx.coroutines.tasks.await

// Helper to set the isMatched flag of both players in the realtime DB
private suspend fun MatchmakingRepository.markPlayersMatched(
    queueKey: String,
    player1: MatchmakingPlayer,
    player2: MatchmakingPlayer,
    @Suppress("UNUSED_PARAMETER") matchId: String
) {
    // Both paths go in one updateChildren call, so either both players' isMatched flags change or
    // neither does.
    val updates = hashMapOf<String, Any>()
    updates["/matchmaking/" + queueKey + "/" + player1.playerId + "/isMatched"] = true
    updates["/matchmaking/" + queueKey + "/" + player2.playerId + "/isMatched"] = true
    realtimeDatabase.reference.updateChildren(updates).await()
}
