package com.cylevik.matchiq.app.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.model.DailyChallenge
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.tasks.await

class DailyChallengeRepository(
    private val firestore: FirebaseFirestore
) {
    private val dailyChallengesCollection: CollectionReference = firestore.collection("daily_challenges")

    /**
     * Get or create today's daily challenge for a user using a transaction
     * This prevents race conditions when multiple devices try to create the challenge
     */
    private suspend fun getOrCreateTodayChallengeTransactionally(userId: String): Result<DailyChallenge> {
        return try {
            val todayDate = getTodayString()
            // One document per user per UTC day, so retries and other devices resolve to the same
            // id.
            val docId = "${userId}_${todayDate}"
            val docRef = dailyChallengesCollection.document(docId)
            
            // A signed-in user is required before running the transaction
            val auth = FirebaseAuth.getInstance()
            val currentUser = auth.currentUser
            
            if (currentUser == null) {
                return Result.failure(
                    Exception("User not authenticated for transaction")
                )
            }
            
            // The read and the conditional write share one transaction, so concurrent first calls
            // yield a single document. If another write lands first, the transaction reruns and
            // returns the existing challenge.
            val challenge = firestore.runTransaction { transaction ->
                val snapshot = transaction.get(docRef)

                if (snapshot.exists()) {
                    // Challenge already exists, return it
                    snapshot.toObject(DailyChallenge::class.java)!!
                } else {
                    // Create new challenge
                    val newChallenge = DailyChallenge(
                        id = docId,
                        userId = userId,
                        date = todayDate,
                        goal = 3, // Default goal
                        xpReward = 30,
                        coinReward = 30
                    )
                    transaction.set(docRef, newChallenge)
                    newChallenge
                }
            }.await()
            
            Result.success(challenge)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get or create today's daily challenge for a user
     * Uses Firestore transaction to prevent race conditions
     */
    suspend fun getTodayChallenge(userId: String): Result<DailyChallenge> {
        return getOrCreateTodayChallengeTransactionally(userId)
    }

    /**
     * Update challenge progress after a match using atomic transaction
     * This prevents race conditions when updating progress
     * Progress tracks CONSECUTIVE WINS
     * Friend challenge wins don't change consecutive wins
     */
    suspend fun updateChallengeProgress(
        userId: String,
        matchId: String,
        isWin: Boolean,
        matchType: BattleMode
    ): Result<DailyChallenge> {
        return try {
            val todayDate = getTodayString()
            val docId = "${userId}_${todayDate}"
            val docRef = dailyChallengesCollection.document(docId)

            // Get current challenge state
            val snapshot = docRef.get().await()
            // The document is created first and then the update runs again. This recursion ends
            // once the document exists, and a failed creation throws out to the failure result.
            if (!snapshot.exists()) {
                // Create today's challenge using transaction-safe method
                getTodayChallenge(userId).getOrThrow()
                // Retry the update now that challenge exists
                return updateChallengeProgress(userId, matchId, isWin, matchType)
            }

            // Update with history in transaction
            val updatedChallenge = firestore.runTransaction { transaction ->
                 // Read inside the transaction to ensure strict consistency
                 val txSnapshot = transaction.get(docRef)
                 val txChallenge = txSnapshot.toObject(DailyChallenge::class.java)!!
                 
                 // Check if match already processed (idempotency)
                 if (txChallenge.matches.contains(matchId)) {
                     return@runTransaction txChallenge
                 }
                 
                // Calculate consecutive wins based on transaction read
                val txUpdatedWins = when {
                    // A loss always resets the streak to 0, including losses in friend challenges.
                    !isWin -> 0 // Reset on loss
                    isWin && matchType == BattleMode.FRIEND_CHALLENGE -> {
                        // Friend challenge win does NOT reset consecutive wins
                        // Keep current streak (wins stay the same)
                        txChallenge.consecutiveWins
                    }
                    isWin && matchType != BattleMode.FRIEND_CHALLENGE -> {
                        // Any other win increments streak
                        txChallenge.consecutiveWins + 1
                    }
                    else -> txChallenge.consecutiveWins // Fallback, should never happen
                }
                
                // Check if goal reached
                val txIsCompleted = txChallenge.completed || txUpdatedWins >= txChallenge.goal

                // completedAt is stamped only on the first transition to completed and kept
                // unchanged afterwards.
                val newChallenge = txChallenge.copy(
                    progress = txUpdatedWins,  // Store consecutive wins as progress
                    consecutiveWins = txUpdatedWins,
                    completed = txIsCompleted,
                    matches = txChallenge.matches + matchId,
                    completedAt = if (!txChallenge.completed && txIsCompleted) System.currentTimeMillis() else txChallenge.completedAt
                )
                
                // This overwrites the whole document with the copied state.
                transaction.set(docRef, newChallenge)
                newChallenge
            }.await()

            Result.success(updatedChallenge)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get current UTC date string in YYYY-MM-DD format
     * Uses consistent format for deterministic challenge creation
     */
    private fun getTodayString(): String {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. UTC
        // keeps the day boundary identical on every device.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date())
    }
}
