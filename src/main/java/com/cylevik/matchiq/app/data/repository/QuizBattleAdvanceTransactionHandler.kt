package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Transaction handler for advancing questions
 */
class QuizBattleAdvanceTransactionHandler(
    private val continuation: Continuation<Unit>
) : Transaction.Handler {
    /**
     * Runs on whatever data the client holds; empty data is committed as is, so the server's data
     * comes back for a retry. The status check means only one caller advances per answered
     * question; a second caller sees QUESTION_ACTIVE and aborts.
     */
    override fun doTransaction(currentData: MutableData): Transaction.Result {
        val currentBattle = currentData.getValue(QuizBattle::class.java)
            ?: return Transaction.success(currentData)
        
        // Only advance if question has been answered
        if (currentBattle.status != BattleStatus.QUESTION_ANSWERED) {
            return Transaction.abort()
        }
        
        // With 5 questions and index 4, the new index is 5 and 5 >= 5, so the battle completes.
        val newQuestionIndex = currentBattle.currentQuestionIndex + 1
        
        // Check if battle is complete
        return if (newQuestionIndex >= currentBattle.questions.size) {
            // Battle finished
            currentData.child("status").value = "COMPLETED"
            currentData.child("completedAt").value = ServerValue.TIMESTAMP
            Transaction.success(currentData)
        } else {
            // Next question
            currentData.child("currentQuestionIndex").value = newQuestionIndex
            currentData.child("status").value = "QUESTION_ACTIVE"
            currentData.child("questionStartTime").value = ServerValue.TIMESTAMP
            Transaction.success(currentData)
        }
    }
    
    /**
     * An aborted transaction gives committed false with no error and still resumes normally.
     */
    override fun onComplete(
        error: DatabaseError?,
        committed: Boolean,
        currentData: DataSnapshot?
    ) {
        if (error != null) {
            continuation.resumeWithException(error.toException())
        } else {
            continuation.resume(Unit)
        }
    }
}
