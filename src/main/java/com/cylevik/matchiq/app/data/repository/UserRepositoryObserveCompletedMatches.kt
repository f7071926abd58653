/*
 * Streams how many completed quiz battles a user played in, as either first or second player. Two
 * snapshot listeners each keep their own count in shared local variables, and each update sends
 * the sum, so the flow emits whenever either side changes. Both listeners are removed when the
 * collector stops.
 */
package com.cylevik.matchiq.app.data.repository

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

internal fun UserRepository.observeCompletedMatches(userId: String): Flow<Int> {
    return callbackFlow {
        // Completed matches are counted across both player slots
        val q1 = firestore.collection("quiz_battles")
            .whereEqualTo("status", "COMPLETED")
            .whereEqualTo("player1Id", userId)
        
        val q2 = firestore.collection("quiz_battles")
            .whereEqualTo("status", "COMPLETED")
            .whereEqualTo("player2Id", userId)

        // Both counts start at 0, so the first emission holds only one side's total until the
        // other listener reports.
        var count1 = 0
        var count2 = 0

        // An error is skipped without sending anything, so the last emitted total stays in place.
        val l1 = q1.addSnapshotListener { snapshot, error ->
            if (error != null) return@addSnapshotListener
            count1 = snapshot?.size() ?: 0
            trySend(count1 + count2)
        }

        val l2 = q2.addSnapshotListener { snapshot, error ->
            if (error != null) return@addSnapshotListener
            count2 = snapshot?.size() ?: 0
            trySend(count1 + count2)
        }

        awaitClose {
            l1.remove()
            l2.remove()
        }
    }
}
