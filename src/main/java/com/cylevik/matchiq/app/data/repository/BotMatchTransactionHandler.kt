package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import kotlinx.coroutines.CompletableDeferred

/**
 * Handles the transaction for marking a player as matched
 */
class BotMatchTransactionHandler(
    private val playerId: String,
    private val transactionResult: CompletableDeferred<Boolean>
) : Transaction.Handler {

    /**
     * Firebase can run this more than once, each time against the latest value it knows of, so it
     * must only change currentData.
     */
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val data = currentData.value as? Map<*, *>
        // A missing or non-Boolean isMatched counts as not matched.
        val isMatched = data?.get("isMatched") as? Boolean ?: false
        
        // Abort when the player node is absent or already matched, so only one committed
        // transaction can flip the flag to true.
        if (data == null || isMatched) {
            return Transaction.abort()
        }
        
        currentData.child("isMatched").value = true
        return Transaction.success(currentData)
    }

    override fun onComplete(
        firebaseError: DatabaseError?,
        transactionCommitted: Boolean,
        currentData: DataSnapshot?
    ) {
        // A database error fails the deferred. Otherwise it gets true only if this run committed
        // the flag, and false if it aborted.
        if (firebaseError != null) {
            transactionResult.completeExceptionally(firebaseError.toException())
        } else {
            transactionResult.complete(transactionCommitted)
        }
    }
}
