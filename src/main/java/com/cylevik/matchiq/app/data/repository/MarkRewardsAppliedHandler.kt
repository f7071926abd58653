/*
 * Sets a rewards flag to true inside a Realtime Database transaction and resumes a suspended
 * caller with whether this call was the one that set it.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class MarkRewardsAppliedHandler(private val continuation: Continuation<Boolean>) : Transaction.Handler {
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        if (currentData.value == true) return Transaction.abort()
        currentData.value = true
        return Transaction.success(currentData)
    }
    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        // An abort arrives here with committed false, so both an already-set flag and a database
        // error resume with false.
        if (error != null) continuation.resume(false) else continuation.resume(committed)
    }
}
