/*
 * Publishes how many entries in one matchmaking queue are still unmatched, as a flow of Int. The
 * count is taken again on every change to the queue node, until the collector stops or a cancelled
 * listener closes the flow with an error.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Int>.observeQueueLength(
    matchmakingRef: DatabaseReference,
    queueKey: String
) {
    val queueRef = matchmakingRef.child(queueKey)

    val queueListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Only entries explicitly marked as not matched are counted
            var count = 0
            for (child in snapshot.children) {
                // An entry without an isMatched value is not counted. For example, children
                // holding false, true and nothing give a count of 1.
                if (child.child("isMatched").getValue(Boolean::class.java) == false) {
                    count++
                }
            }
            trySend(count)
        }

        override fun onCancelled(error: DatabaseError) {
            close(error.toException())
        }
    }

    queueRef.addValueEventListener(queueListener)
    // Detaches the listener once the flow is closed or cancelled.
    awaitClose { queueRef.removeEventListener(queueListener) }
}
