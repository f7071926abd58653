/*
 * Registers actions that the database server runs when this client loses its connection, chosen
 * after one read of the battle. If either player id starts with "bot_", ignoring case, the whole
 * battle node is removed. Otherwise only this player's disconnected flag and last-seen time are
 * set. Any failure falls back to setting only the flag.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ServerValue
import com.cylevik.matchiq.app.data.model.QuizBattle
import kotlinx.coroutines.tasks.await

suspend fun setupOnDisconnect(
    battleRef: DatabaseReference,
    isPlayer1: Boolean,
    battleId: String
) {
    try {
        // A missing node gives null, so neither id matches and the human branch runs.
        val battle = battleRef.get().await().getValue(QuizBattle::class.java)

        // Check if this is a bot battle
        val isBotBattle = battle?.player1Id?.startsWith("bot_", ignoreCase = true) == true ||
                battle?.player2Id?.startsWith("bot_", ignoreCase = true) == true

        if (isBotBattle) {
            battleRef.onDisconnect().removeValue()
        } else {
            // Human vs human: mark the player as disconnected and record last seen
            val disconnectField = if (isPlayer1) "player1Disconnected" else "player2Disconnected"
            battleRef.child(disconnectField).onDisconnect().setValue(true)

            val lastSeenField = if (isPlayer1) "player1LastSeen" else "player2LastSeen"
            // ServerValue.TIMESTAMP is filled in by the server when the write runs.
            battleRef.child(lastSeenField).onDisconnect().setValue(ServerValue.TIMESTAMP)
        }
    } catch (e: Exception) {
        // Fallback: always mark as disconnected
        val disconnectField = if (isPlayer1) "player1Disconnected" else "player2Disconnected"
        battleRef.child(disconnectField).onDisconnect().setValue(true)
    }
}
