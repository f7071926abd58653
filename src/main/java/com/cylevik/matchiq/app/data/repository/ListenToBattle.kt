/*
 * Exposes one battle node as a Flow: the listener is attached when collection starts and detached
 * once the collector stops.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.cylevik.matchiq.app.data.model.QuizBattle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Listens to real-time battle updates
 */
fun QuizBattleRepository.listenToBattle(battleId: String): Flow<QuizBattle?> = callbackFlow {
    val listener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // A deleted or absent node arrives as null.
            val battle = snapshot.getValue(QuizBattle::class.java)
            trySend(battle)
        }

        override fun onCancelled(error: DatabaseError) {
            // Cancellation sends null but leaves the flow open, so collectors cannot tell it apart
            // from a deleted battle.
            trySend(null)
        }
    }

    liveBattlesRef.child(battleId).addValueEventListener(listener)

    awaitClose {
        liveBattlesRef.child(battleId).removeEventListener(listener)
    }
}
