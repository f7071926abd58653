/*
 * Deletes a live battle and its match entry, first cancelling the queued onDisconnect writes on
 * the player presence fields so a later disconnect cannot recreate the removed node.
 */
package com.cylevik.matchiq.app.data.repository

import kotlinx.coroutines.tasks.await

suspend fun QuizBattleRepository.cleanupBattle(battleId: String) {
    // Any failure skips the remaining steps, so the battle data may stay in place.
    try {
        // Cancel onDisconnect hooks first
        val battleRef = realtimeDatabase.getReference("live_battles/" + battleId)
        battleRef.child("player1Disconnected").onDisconnect().cancel().await()
        battleRef.child("player2Disconnected").onDisconnect().cancel().await()
        battleRef.child("player1LastSeen").onDisconnect().cancel().await()
        battleRef.child("player2LastSeen").onDisconnect().cancel().await()

        // Remove battle data
        battleRef.removeValue().await()

        // Remove the match entry
        realtimeDatabase.getReference("live_matches").child(battleId).removeValue().await()
    } catch (e: Exception) {
        // Battle cleanup failures are ignored
        e.message
    }
}
