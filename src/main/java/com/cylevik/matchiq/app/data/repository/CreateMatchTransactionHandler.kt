/*
 * Creates a match record at a fixed id with a Realtime Database transaction, then settles the two
 * players' queue entries. doTransaction writes a Match built from matchCreator and matchJoiner
 * only where the node is empty, so at most one commit creates it. onComplete reports the outcome
 * through onMatchCreatedAndCommitted and launches follow-up work on repository.coroutineScope. On
 * error it clears both isMatched flags. On commit it sets both flags and later removes both
 * entries. On abort it marks and later removes only player1Attempting's entry.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.cylevik.matchiq.app.data.model.Match
import com.cylevik.matchiq.app.data.model.MatchStatus
import com.cylevik.matchiq.app.data.model.MatchmakingPlayer
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Handles match creation transaction for two players
 */
internal class CreateMatchTransactionHandler(
    private val deterministicMatchId: String,
    private val player1Attempting: MatchmakingPlayer,
    private val player2Identified: MatchmakingPlayer,
    private val matchCreator: MatchmakingPlayer,
    private val matchJoiner: MatchmakingPlayer,
    private val entryFee: Int,
    private val category: QuestionCategory,
    private val finalDifficulty: QuestionDifficulty,
    private val onMatchCreatedAndCommitted: (String, Boolean) -> Unit,
    private val queueKey: String,
    private val repository: MatchmakingRepository
) : Transaction.Handler {

    override fun doTransaction(currentData: MutableData): Transaction.Result {
        // The first run may see null from the local cache even when the match exists; success then
        // makes Firebase rerun with server data, where the else branch aborts.
        if (currentData.value == null) {

            // createdAt is read from the client clock on each run, so a retried run stamps a later
            // time.
            val matchToCreate = Match(
                id = deterministicMatchId,
                player1Id = matchCreator.userId,
                player2Id = matchJoiner.userId,
                player1Username = matchCreator.username,
                player2Username = matchJoiner.username,
                player1Avatar = matchCreator.avatar,
                player2Avatar = matchJoiner.avatar,
                player1Level = matchCreator.level,
                player1League = matchCreator.league,
                player1WinRate = matchCreator.winRate,
                player2Level = matchJoiner.level,
                player2League = matchJoiner.league,
                player2WinRate = matchJoiner.winRate,
                player1IsPremium = matchCreator.isPremium,
                player2IsPremium = matchJoiner.isPremium,
                status = MatchStatus.STARTING,
                entryFee = entryFee,
                category = category,
                difficulty = finalDifficulty,
                createdAt = System.currentTimeMillis()
            )

            currentData.value = matchToCreate
            return Transaction.success(currentData)
        } else {
            // An existing node means another caller already created this match, so this one ends
            // with committed false.
            return Transaction.abort()
        }
    }

    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        // On an error the match is reported as not created, and both flags go back to false in one
        // multi-path update so neither player stays marked matched.
        if (error != null) {
            onMatchCreatedAndCommitted(deterministicMatchId, false)

            repository.coroutineScope.launch {
                val resetAttemptsUpdates = mapOf(
                    "/matchmaking/$queueKey/${player1Attempting.playerId}/isMatched" to false,
                    "/matchmaking/$queueKey/${player2Identified.playerId}/isMatched" to false
                )
                repository.realtimeDatabase.reference.updateChildren(resetAttemptsUpdates).await()
            }
        } else {
            if (committed) {
                repository.coroutineScope.launch {
                    // successReported stops a second report when the delay throws after the
                    // callback ran. If the flag update fails first, the catch still reports
                    // success, since the match node itself committed.
                    var successReported = false
                    try {
                        val finalizeUpdates = mapOf(
                            "/matchmaking/$queueKey/${player1Attempting.playerId}/isMatched" to true,
                            "/matchmaking/$queueKey/${player2Identified.playerId}/isMatched" to true
                        )
                        repository.realtimeDatabase.reference.updateChildren(finalizeUpdates).await()

                        onMatchCreatedAndCommitted(deterministicMatchId, true)
                        successReported = true

                        // Both queue entries stay in place for 2000 ms after success is reported,
                        // then are removed below.
                        kotlinx.coroutines.delay(2000)
                    } catch (e: Exception) {
                        if (!successReported) {
                            onMatchCreatedAndCommitted(deterministicMatchId, true)
                        }
                    }

                    // Remove both players from queue, after the wait or a failure alike
                    repository.matchmakingRef.child(queueKey).child(player1Attempting.playerId)
                        .removeValue()
                        .addOnFailureListener { e ->
                            logPlayer1RemoveFailure(player1Attempting, queueKey, e)
                        }

                    // The removals are not awaited; each failure goes to its own log helper.
                    repository.matchmakingRef.child(queueKey).child(player2Identified.playerId)
                        .removeValue()
                        .addOnFailureListener { e ->
                            logPlayer2RemoveFailure(player2Identified, queueKey, e)
                        }
                }
            } else {
                // Committed is false without an error here when doTransaction aborted on an
                // existing match. Only player1Attempting's entry is handled in this branch;
                // player2Identified's is left as is.
                onMatchCreatedAndCommitted(deterministicMatchId, false)
                repository.coroutineScope.launch {
                    val playerRef = repository.matchmakingRef
                        .child(queueKey)
                        .child(player1Attempting.playerId)

                    val current =
                        playerRef.child("isMatched").get().await()
                            .getValue(Boolean::class.java)

                    // The flag is read and then written outside a transaction, and it is set to
                    // true unless it already reads true.
                    if (current != true) {
                        playerRef.child("isMatched").setValue(true).await()
                    }

                    // The entry remains marked matched for 2500 ms before it is deleted.
                    kotlinx.coroutines.delay(2500)

                    playerRef.removeValue()
                        .addOnFailureListener { e ->
                                logRemoveFailure(player1Attempting, queueKey, e)
                            }
                }
            }
        }
    }

    /**
     * Each public log helper forwards to a private details function with the same parameters, one
     * pair per removal site in onComplete.
     */
    companion object {
        private fun logRemoveFailureDetails(player: MatchmakingPlayer, queueKey: String, exception: Exception) {
            val playerId = player.playerId
            val message = exception.message
        }

        private fun logPlayer1RemoveFailureDetails(player: MatchmakingPlayer, queueKey: String, exception: Exception) {
            val playerId = player.playerId
            val message = exception.message
        }

        private fun logPlayer2RemoveFailureDetails(player: MatchmakingPlayer, queueKey: String, exception: Exception) {
            val playerId = player.playerId
            val message = exception.message
        }

        fun logRemoveFailure(player: MatchmakingPlayer, queueKey: String, exception: Exception) {
            logRemoveFailureDetails(player, queueKey, exception)
        }

        fun logPlayer1RemoveFailure(player: MatchmakingPlayer, queueKey: String, exception: Exception) {
            logPlayer1RemoveFailureDetails(player, queueKey, exception)
        }

        fun logPlayer2RemoveFailure(player: MatchmakingPlayer, queueKey: String, exception: Exception) {
            logPlayer2RemoveFailureDetails(player, queueKey, exception)
        }
    }
}
