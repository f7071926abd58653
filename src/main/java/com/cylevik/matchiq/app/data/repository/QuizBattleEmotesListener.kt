/*
 * Converts each emote-list snapshot into a List<EmoteMessage> and pushes it into a producer scope,
 * closing that channel with the database error if the listener is cancelled.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cylevik.matchiq.app.data.model.EmoteMessage
import kotlinx.coroutines.channels.ProducerScope

/**
 * Callback-based value event listener for receiving emote messages from Firebase.
 */
class QuizBattleEmotesListener(
    private val producerScope: ProducerScope<List<EmoteMessage>>
) : ValueEventListener {
    /**
     * Each change delivers every child again, so collectors get a full replacement list rather
     * than a delta.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        val emotes = snapshot.children.mapNotNull { child ->
            try {
                // Non-map children are dropped, and missing or mistyped fields fall back to
                // defaults: a child holding only a content string becomes a TEXT emote from player
                // 1 with timestamp 0.
                val raw = child.value as? Map<*, *>
                raw?.let {
                    EmoteMessage(
                        id = it["id"] as? String ?: "",
                        senderId = it["senderId"] as? String ?: "",
                        senderName = it["senderName"] as? String ?: "",
                        type = it["type"] as? String ?: "TEXT",
                        content = it["content"] as? String ?: "",
                        timestamp = (it["timestamp"] as? Number)?.toLong() ?: 0L,
                        isPlayer1 = it["isPlayer1"] as? Boolean ?: true
                    )
                }
            } catch (e: Exception) {
                // Failed to parse emote message - non-critical
                e.message
                // A child whose parsing throws is skipped without failing the rest of the list.
                null
            }
        }
        // trySend never suspends inside the callback; if the channel cannot take the list, that
        // update is lost.
        @Suppress("UnusedExpression")
        producerScope.trySend(emotes).isSuccess
    }

    override fun onCancelled(error: DatabaseError) {
        // Close the flow with the cancellation error
        error.message
        // Collectors see the flow fail with this exception.
        producerScope.close(error.toException())
    }
}
