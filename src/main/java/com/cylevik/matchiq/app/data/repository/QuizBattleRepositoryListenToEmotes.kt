/*
 * Streams a live battle's most recent emotes as lists, re-emitting the whole list on every change
 * and detaching the database listener once collection stops.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cylevik.matchiq.app.data.model.EmoteMessage
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<List<EmoteMessage>>.listenToEmotes(
    repository: QuizBattleRepository,
    battleId: String
) {
    val emotesRef = repository.realtimeDatabase.reference
        .child("live_battles").child(battleId).child("emotes")
        .orderByChild("timestamp")
        .limitToLast(5) // Only the latest 5 emotes

    val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val emotes = snapshot.children.mapNotNull { it.getValue(EmoteMessage::class.java) }
                .sortedBy { it.timestamp }
            // trySend never suspends inside the callback, and its result is ignored.
            trySend(emotes)
        }
        // A cancelled listener ends the flow with the database error.
        override fun onCancelled(error: DatabaseError) { close(error.toException()) }
    }
    emotesRef.addValueEventListener(listener)
    awaitClose { emotesRef.removeEventListener(listener) }
}
