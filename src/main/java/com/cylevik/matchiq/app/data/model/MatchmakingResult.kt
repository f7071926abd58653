/*
 * Sealed set of matchmaking outcomes, so a `when` over a MatchmakingResult must cover every case
 * or add an else branch. States that carry data are data classes with a Firestore field name on
 * each property. ReadyToStart and LeftQueue carry nothing and are singleton objects, compared by
 * identity. Defaults let Waiting, Cancelled and Error be built with few or no arguments.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

sealed class MatchmakingResult {
    /**
     * Waiting defaults to position 1 with zero players and zero wait, so a bare Waiting() reads as
     * first in an empty queue.
     */
    data class Waiting(
        @PropertyName("position")
        val position: Int = 1,
        @PropertyName("estimatedWaitTime")
        val estimatedWaitTime: Long = 0L,
        @PropertyName("totalPlayers")
        val totalPlayers: Int = 0
    ) : MatchmakingResult()

    object ReadyToStart : MatchmakingResult()

    object LeftQueue : MatchmakingResult()

    data class MatchFound(
        @PropertyName("matchId")
        val matchId: String,
        @PropertyName("player1")
        val player1: MatchmakingPlayer,
        @PropertyName("player2")
        val player2: MatchmakingPlayer,
        @PropertyName("category")
        val category: QuestionCategory,
        @PropertyName("difficulty")
        val difficulty: QuestionDifficulty,
        @PropertyName("entryFee")
        val entryFee: Int
    ) : MatchmakingResult()

    data class QueueUpdate(
        @PropertyName("position")
        val position: Int,
        @PropertyName("totalPlayers")
        val totalPlayers: Int,
        @PropertyName("estimatedWaitTime")
        val estimatedWaitTime: Long = 0L
    ) : MatchmakingResult()

    /**
     * Both fields have defaults, so Cancelled() carries a fixed reason and asks for the queue to
     * be cleared.
     */
    data class Cancelled(
        @PropertyName("reason")
        val reason: String = "Players Not found ! Try again later",
        @PropertyName("shouldClearQueue")
        val shouldClearQueue: Boolean = true
    ) : MatchmakingResult()

    /**
     * Only message is required. Error("x") gets type UNKNOWN, with both retryable and
     * shouldLeaveQueue set to true.
     */
    data class Error(
        @PropertyName("message")
        val message: String,
        @PropertyName("errorType")
        val errorType: ErrorType = ErrorType.UNKNOWN,
        @PropertyName("retryable")
        val retryable: Boolean = true,
        @PropertyName("shouldLeaveQueue")
        val shouldLeaveQueue: Boolean = true
    ) : MatchmakingResult() {
        enum class ErrorType {
            NETWORK, AUTHENTICATION, INSUFFICIENT_FUNDS, SERVER_ERROR,
            TIMEOUT, QUEUE_FULL, UNKNOWN
        }
    }
}
