/*
 * Runs a Realtime Database transaction on a node whose children are keyed by player id, so two
 * players' isMatched flags are set together or not at all. Both flags are written only when both
 * children exist and neither is already true, and onComplete completes the deferred with true only
 * for an error-free commit.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import kotlinx.coroutines.CompletableDeferred

/**
 * Handles transaction to lock both players for match creation
 */
internal class CreateMatchLockHandler(
    private val player1Attempting: MatchmakingPlayer,
    private val player2Identified: MatchmakingPlayer,
    private val lockDeferred: CompletableDeferred<Boolean>
) : Transaction.Handler {

    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val p1Ref = currentData.child(player1Attempting.playerId)
        val p2Ref = currentData.child(player2Identified.playerId)

        // A null child aborts for good rather than being retried, so a player missing from the
        // local copy ends the lock as false.
        if (p1Ref.value == null || p2Ref.value == null ||
            p1Ref.child("isMatched").value == true ||
            p2Ref.child("isMatched").value == true) {
            return Transaction.abort()
        }

        // Mark both as matched
        p1Ref.child("isMatched").value = true
        p2Ref.child("isMatched").value = true
        return Transaction.success(currentData)
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        val result = committed && error == null
        lockDeferred.complete(result)
    }
}
