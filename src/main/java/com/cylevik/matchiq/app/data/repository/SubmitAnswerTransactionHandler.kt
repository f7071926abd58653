package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.cylevik.matchiq.app.data.model.BattleAnswer
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SubmitAnswerTransactionHandler(
    private val playerId: String,
    private val questionId: String,
    private val selectedAnswerIndex: Int,
    private val timeToAnswer: Long,
    private val continuation: Continuation<Boolean>
) : Transaction.Handler {

    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // 1. Basic validation: battle must exist
        val currentBattle = currentData.getValue(QuizBattle::class.java)
            ?: return Transaction.success(currentData)

        // 2. Identify which player this is ("player1" or "player2")
        val playerField = if (playerId == currentBattle.player1Id) "player1" else "player2"
        val answersNode = "${playerField}Answers"          // → "player1Answers" or "player2Answers"

        // 3. Battle must currently be in an active question phase
        if (currentBattle.status != BattleStatus.QUESTION_ACTIVE) {
            return Transaction.abort() // Too early or too late
        }

        // 4. The question we're answering must still be the current one
        val currentQuestion = currentBattle.questions.getOrNull(currentBattle.currentQuestionIndex)
            ?: return Transaction.abort()
        if (currentQuestion.id != questionId) {
            return Transaction.abort() // Race condition – question already advanced
        }



        // 5. Prevent double answering
        if (currentData.child(answersNode).child(questionId).value != null) {
            return Transaction.abort() // Already answered this question
        }

        // 6. ALL CLIENT ACTIONS are validated → now we safely compute score
        val isCorrect = selectedAnswerIndex == currentQuestion.correctAnswerIndex

        // Simple time bonus formula: faster answer = more points
        val timeBonus = maxOf(0, ((currentBattle.timePerQuestion - timeToAnswer).toInt() / 100))
        var score = 0
        if (isCorrect) {
            score += timeBonus + 100// bonus for speed
        }


        // 7. Build the answer record
        val battleAnswer = BattleAnswer(
            questionId = questionId,
            selectedAnswerIndex = selectedAnswerIndex,
            correct = isCorrect,
            timeToAnswer = timeToAnswer,
            points = score,
            answeredAt = System.currentTimeMillis()
        )

        // 8. Write the answer into the authoritative node
        currentData.child(answersNode).child(questionId).value = battleAnswer

        // 9. Atomically update this player's running total score
        val scoreField = "${playerField}Score"             // → "player1Score"
        val currentScore = (currentData.child(scoreField).value as? Number)?.toInt() ?: 0
        currentData.child(scoreField).value = currentScore + score

        val flagField = "${playerField}HasAnswered"
        currentData.child(flagField).value = true

        // 10. Success – write everything atomically
        return Transaction.success(currentData)
    }

    override fun onComplete(databaseError: DatabaseError?, committed: Boolean, dataSnapshot: DataSnapshot?) {
        if (databaseError != null) {
            continuation.resumeWithException(databaseError.toException())
        } else {
            continuation.resume(committed && dataSnapshot?.exists() == true)
        }
    }
}
