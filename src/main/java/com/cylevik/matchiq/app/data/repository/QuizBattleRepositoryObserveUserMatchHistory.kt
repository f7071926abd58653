/*
 * Observes a user's completed battles as either player by running two Firestore snapshot listeners
 * and merging their latest results. Each listener overwrites its own captured list and then calls
 * emitCombined, so every emission reflects the newest state of both queries. Both registrations
 * are removed when the flow closes.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.cylevik.matchiq.app.data.model.BattleHistorySummary
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<List<BattleHistorySummary>>.observeUserMatchHistory(
    repository: QuizBattleRepository,
    userId: String,
    limit: Int
) {
    var history1 = listOf<BattleHistorySummary>()
    var history2 = listOf<BattleHistorySummary>()

    fun emitCombined() {
        // Duplicate ids keep the history2 entry, and a missing completedAt sorts last. With limit
        // 10 and two full queries, 20 entries shrink to the 10 most recent.
        val combined = (history1 + history2)
            .associateBy { it.id }
            .values
            .sortedByDescending { it.completedAt ?: 0L }
            .take(limit)
        trySend(combined)
    }

    val reg1: ListenerRegistration = repository.battlesCollection
        .whereEqualTo("status", "COMPLETED")
        .whereEqualTo("player1Id", userId)
        .orderBy("completedAt", Query.Direction.DESCENDING)
        .limit(limit.toLong())
        .addSnapshotListener { snapshot, e ->
            if (e != null) return@addSnapshotListener
            // A snapshot error returns early above, leaving the previous history1 in place.
            history1 = snapshot?.toObjects(BattleHistorySummary::class.java) ?: emptyList()
            emitCombined()
        }

    val reg2: ListenerRegistration = repository.battlesCollection
        .whereEqualTo("status", "COMPLETED")
        .whereEqualTo("player2Id", userId)
        .orderBy("completedAt", Query.Direction.DESCENDING)
        .limit(limit.toLong())
        .addSnapshotListener { snapshot, e ->
            if (e != null) return@addSnapshotListener
            history2 = snapshot?.toObjects(BattleHistorySummary::class.java) ?: emptyList()
            emitCombined()
        }

    awaitClose {
        reg1.remove()
        reg2.remove()
    }
}
