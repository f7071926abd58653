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
        
        // Empty data is committed as is, so the server's data comes back for a retry. Abort when
        // the player is already matched, so only one committed transaction can flip the flag.
        if (data == null) return Transaction.success(currentData)
        if (isMatched) {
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
        // the flag, and false if it aborted or the player node is absent.
        if (firebaseError != null) {
            transactionResult.completeExceptionally(firebaseError.toException())
        } else {
            transactionResult.complete(transactionCommitted && currentData?.value != null)
        }
    }
}
