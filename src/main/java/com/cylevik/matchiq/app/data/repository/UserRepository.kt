/*
 * Reads and writes player documents in the Firestore "users" collection and exposes each operation
 * as a suspend function returning Result, or as a Flow for live listeners. Spin, heart and reward
 * changes that depend on current values run inside Firestore transactions through the companion
 * helpers. Simple counters use server-side FieldValue.increment, and absolute fields use plain
 * updates. Many writers first call isBot and return success without touching storage for bot
 * accounts. Reads from getUser also refresh a local JSON cache of the user.
 */
package com.cylevik.matchiq.app.data.repository

import android.content.Context
import com.cylevik.matchiq.app.util.avatars.defaultAvatarList
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.cylevik.matchiq.app.data.local.saveCachedUserJson
import com.cylevik.matchiq.app.data.model.DailySoloChallenge
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.ui.screen.luckyspin.PrizeRarity
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own. Every call builds fresh document references from
 * usersCollection or firestore, so instances can be shared across callers.
 */
class UserRepository(
    internal val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    internal val context: Context,
    internal val gson: Gson
) {
    internal val usersCollection: CollectionReference = firestore.collection("users")

    /**
     * Each helper takes an open Transaction and does its transaction.get before any update,
     * because Firestore transactions need all reads before writes. Firestore may rerun the whole
     * transaction function on contention, so these helpers only touch the transaction.
     */
    companion object {
        // Applies elapsed-time regeneration and returns the resulting spin count. Premium users
        // cap at 3 and others at 1. Example: a premium user with 0 spins and lastRegen T, called
        // at T+65 min (3,900,000 ms), gets 3,900,000/1,800,000 = 2 spins. The new timestamp is
        // T+3,600,000, so the remaining 5 minutes count toward the next spin.
        private fun regenerateLuckySpinsInTransaction(transaction: Transaction, userRef: DocumentReference, currentTime: Long): Int {
            val userSnapshot = transaction.get(userRef)
            val currentSpins = userSnapshot.getLong("luckySpins")?.toInt() ?: 0
            val lastRegenTime = userSnapshot.getLong("lastLuckySpinRegenTimestamp") ?: 0L
            val isPremium = userSnapshot.getBoolean("isPremium") ?: false
            val maxSpins = if (isPremium) 3 else 1

            // At or above the cap nothing is written, so the stored timestamp stays as it was.
            if (currentSpins >= maxSpins) return currentSpins

            // A zero timestamp means no regeneration clock has been started. The first call only
            // starts it and grants nothing.
            if (lastRegenTime == 0L) {
                transaction.update(userRef, "lastLuckySpinRegenTimestamp", currentTime)
                return currentSpins
            }

            // One spin regenerates every 30 minutes
            val timeSinceLast = currentTime - lastRegenTime
            if (timeSinceLast < 1800000L) return currentSpins

            // Integer division drops partial intervals. 59 minutes gives 1 spin, not 2.
            val spinsToAdd = (timeSinceLast / 1800000L).toInt()
            val newSpins = min(currentSpins + spinsToAdd, maxSpins)
            val actualSpinsAdded = newSpins - currentSpins

            if (actualSpinsAdded > 0) {
                // The timestamp advances only by the intervals actually granted, not to
                // currentTime. Leftover time is carried over, and intervals clipped by the cap are
                // dropped.
                val newResetTimestamp = lastRegenTime + (actualSpinsAdded * 1800000L)
                transaction.update(userRef, mapOf(
                    "luckySpins" to newSpins,
                    "lastLuckySpinRegenTimestamp" to newResetTimestamp
                ))
            }
            return newSpins
        }

        // Decrements the spin count or throws IllegalStateException when none are left, which
        // makes runTransaction fail. If the user was at the cap, the regeneration clock restarts
        // at currentTime. Example: a non-premium user holds 1 spin, uses it, and goes to 0 with
        // the timestamp set to now, so one spin returns 30 minutes later.
        private fun useLuckySpinInTransaction(transaction: Transaction, userRef: DocumentReference, currentTime: Long): Int {
            val userSnapshot = transaction.get(userRef)
            val currentSpins = userSnapshot.getLong("luckySpins")?.toInt() ?: 0
            if (currentSpins <= 0) throw IllegalStateException("No spins left")
            val isPremium = userSnapshot.getBoolean("isPremium") ?: false
            val maxSpins = if (isPremium) 3 else 1
            // Below the cap, the existing clock keeps running so the partial interval already
            // elapsed is not lost. A missing field falls back to currentTime.
            val newTimestamp = if (currentSpins == maxSpins) currentTime else (userSnapshot.getLong("lastLuckySpinRegenTimestamp") ?: currentTime)
            transaction.update(userRef, mapOf(
                "luckySpins" to currentSpins - 1,
                "lastLuckySpinRegenTimestamp" to newTimestamp
            ))
            return currentSpins - 1
        }

        // Adds granted spins but never beyond the cap. Example: a non-premium user with 0 spins
        // granted 2 ends at min(2, 1) = 1.
        private fun grantLuckySpinsInTransaction(transaction: Transaction, userRef: DocumentReference, amountToGrant: Int): Int {
            val userSnapshot = transaction.get(userRef)
            val currentSpins = userSnapshot.getLong("luckySpins")?.toInt() ?: 0
            val isPremium = userSnapshot.getBoolean("isPremium") ?: false
            val maxSpins = if (isPremium) 3 else 1
            val newTotal = min(currentSpins + amountToGrant, maxSpins)

            // Reaching the cap restarts the regeneration clock from the device time. Below the
            // cap, only the count changes and the running clock is kept.
            if (newTotal == maxSpins) {
                transaction.update(userRef, mapOf(
                    "luckySpins" to newTotal,
                    "lastLuckySpinRegenTimestamp" to System.currentTimeMillis()
                ))
            } else {
                transaction.update(userRef, "luckySpins", newTotal)
            }
            return newTotal
        }

        // Adds one heart only while the count is below 3. At 3 or more the transaction commits
        // with no writes.
        private fun grantReviveHeartInTransaction(transaction: Transaction, userRef: DocumentReference) {
            val userSnapshot = transaction.get(userRef)
            val currentHearts = userSnapshot.getLong("hearts")?.toInt() ?: 0
            if (currentHearts < 3) {
                transaction.update(userRef, "hearts", currentHearts + 1)
            }
        }
    }

    /**
     * Turns four known Firestore error codes into user-facing messages. Other codes pass through
     * the exception's own message, or a generic text when that is null.
     */
    private fun handleFirestoreException(e: FirebaseFirestoreException, methodName: String): Result<Nothing> {
        val errorMessage = when (e.code) {
            FirebaseFirestoreException.Code.PERMISSION_DENIED -> "Unable to complete operation. Please check your connection and try again."
            FirebaseFirestoreException.Code.UNAVAILABLE -> "Service temporarily unavailable. Please try again in a moment."
            FirebaseFirestoreException.Code.DEADLINE_EXCEEDED -> "Operation timed out. Please check your internet connection."
            FirebaseFirestoreException.Code.UNAUTHENTICATED -> "Authentication error. Please sign in again."
            else -> e.message ?: "An unexpected error occurred."
        }
        return Result.failure(Exception(errorMessage))
    }

    /**
     * A uid starting with "bot_" in any letter case counts as a bot with no network call.
     * Otherwise the document's isBot flag is read, costing one extra read per guarded call. Any
     * failure during that read is treated as not a bot, so the write that follows still proceeds.
     */
    private suspend fun isBot(userId: String): Boolean {
        if (userId.startsWith("bot_", ignoreCase = true) || userId.startsWith("BOT_")) {
            return true
        }
        return try {
            val userDoc = usersCollection.document(userId).get().await()
            userDoc.getBoolean("isBot") ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Retries with exponential backoff. With the defaults, waits are 1000, 2000, 4000 and 8000 ms
     * between the five attempts. The return inside repeat exits the whole function on the first
     * success.
     */
    private suspend fun <T> retryFirestoreOperation(
        maxRetries: Int = 5,
        initialDelayMs: Long = 1000L,
        operation: suspend () -> T
    ): T {
        var lastException: Exception? = null
        var currentDelay = initialDelayMs
        repeat(maxRetries) { attempt ->
            try {
                return operation()
            } catch (e: FirebaseFirestoreException) {
                lastException = e
                when (e.code) {
                    // PERMISSION_DENIED is retried, but on the final attempt it is rethrown
                    // immediately instead of waiting again.
                    FirebaseFirestoreException.Code.PERMISSION_DENIED -> {
                        if (attempt < maxRetries - 1) {
                            delay(currentDelay)
                            currentDelay *= 2
                        } else {
                            throw e
                        }
                    }
                    // These transient codes always sleep, even after the last attempt. When
                    // attempts run out, the loop ends and the stored exception is thrown below.
                    FirebaseFirestoreException.Code.UNAVAILABLE,
                    FirebaseFirestoreException.Code.DEADLINE_EXCEEDED,
                    FirebaseFirestoreException.Code.ABORTED -> {
                        delay(currentDelay)
                        currentDelay *= 2
                    }
                    else -> throw e
                }
            } catch (e: Exception) {
                lastException = e
                if (attempt < maxRetries - 1 && isNetworkException(e)) {
                    delay(currentDelay)
                    currentDelay *= 2
                } else {
                    throw e
                }
            }
        }
        // This line is reached only when the last attempt ended in a transient Firestore code, so
        // lastException is set at that point.
        throw lastException ?: Exception("Operation failed after $maxRetries retries")
    }

    /**
     * Any IOException qualifies, which already includes the socket-timeout and unknown-host types.
     * Other exceptions match only if their message mentions "network" or "connection", in any
     * case.
     */
    private fun isNetworkException(e: Exception): Boolean {
        return when {
            e is SocketTimeoutException -> true
            e is UnknownHostException -> true
            e is IOException -> true
            e.message?.contains("network", ignoreCase = true) == true -> true
            e.message?.contains("connection", ignoreCase = true) == true -> true
            else -> false
        }
    }

    /**
     * Creates the profile only when no document exists for uid. An existing profile returns
     * success untouched. A failed lookup makes getOrThrow throw, which the outer catch turns into
     * a failure.
     */
    suspend fun createUserProfile(
        uid: String,
        email: String?,
        username: String,
        displayName: String? = null,
        avatarId: String,
        isAdmin: Boolean = false,
        photoUrl: String? = null,
        profileMarkedComplete: Boolean = false,
        referredBy: String? = null
    ): Result<Unit> {
        return try {
            val existingUser = getUser(uid).getOrThrow()
            if (existingUser != null) {
                return Result.success(Unit)
            }

            // A blank or "default_avatar" id is replaced by a random entry from defaultAvatarList.
            // Any other value is stored as given.
            val finalAvatar: String = if (avatarId.isBlank() || avatarId == "default_avatar") {
                defaultAvatarList().random()
            } else {
                avatarId
            }

            // Each timestamp is a separate clock read, so the three values can differ by a few
            // milliseconds.
            val createdAt = System.currentTimeMillis()
            val lastLoginAt = System.currentTimeMillis()
            // The code is random and not checked against other users' codes.
            val referralCode = generateReferralCode(uid)
            val lastLuckySpinRegenTimestamp = System.currentTimeMillis()

            val user = User(
                uid = uid,
                email = email,
                username = username,
                displayName = displayName,
                coins = 50,
                xp = 0,
                level = 1,
                totalMatches = 0,
                totalWins = 0,
                totalLosses = 0,
                winStreak = 0,
                bestWinStreak = 0,
                dailyChallengeCompleted = 0,
                avatar = finalAvatar,
                country = "",
                league = "Bronze",
                profileMarkedComplete = profileMarkedComplete,
                createdAt = createdAt,
                lastLoginAt = lastLoginAt,
                lastProfileEdit = 0L,
                notificationsEnabled = true,
                fiftyFiftyBoosters = 0,
                twoXpBoosters = 0,
                subscribedTournamentIds = emptyList(),
                referralCode = referralCode,
                gamesPlayedPerCategory = emptyMap(),
                hearts = 3,
                luckySpins = 1,
                lastLuckySpinRegenTimestamp = lastLuckySpinRegenTimestamp,
                isBot = false,
                isPremium = false
            )

            // set replaces the whole document. It is retried on transient errors, and running it
            // again is harmless because it writes the same object.
            retryFirestoreOperation {
                usersCollection.document(uid).set(user).await()
            }

            // The referral is processed by the "processReferral" callable only after the profile
            // write has succeeded.
            if (referredBy != null) {
                try {
                    val data = mapOf(
                        "newUserUid" to uid,
                        "referralCode" to referredBy
                    )
                    functions.getHttpsCallable("processReferral").call(data).await()
                } catch (e: Exception) {
                    // A failed referral does not fail the profile creation
                }
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns success(null) when the document does not exist. Each non-null result is serialized
     * with Gson and saved to the local cache under uid, so the cache tracks the last successful
     * read.
     */
    suspend fun getUser(uid: String): Result<User?> {
        return try {
            // Uses fewer and shorter retries than the defaults: 3 attempts with waits of 500 and
            // 1000 ms.
            val documentSnapshot = retryFirestoreOperation(maxRetries = 3, initialDelayMs = 500L) {
                usersCollection.document(uid).get().await()
            }

            val user = documentSnapshot.toObject(User::class.java)
            user?.let {
                val userJson = gson.toJson(it)
                saveCachedUserJson(context, uid, userJson)
            }
            Result.success(user)
        } catch (e: FirebaseFirestoreException) {
            handleFirestoreException(e, "getUser")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Emits the user on every snapshot, including null when the document is missing or deleted. A
     * listener error closes the flow with that error. Removing the listener happens when the
     * collector cancels.
     */
    fun observeUser(uid: String): Flow<User?> = callbackFlow {
        val listenerRegistration = usersCollection.document(uid)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                val userObj = snapshot?.toObject(User::class.java)
                // trySend does not suspend, so a value the channel cannot accept is not delivered.
                trySend(userObj)
            }

        awaitClose {
            listenerRegistration.remove()
        }
    }

    /**
     * Rank is 1 plus the number of non-bot users with strictly greater xp, so tied users share a
     * rank. Example: xp values 500, 300 and 300 give both 300-xp users rank 2. The query fetches
     * every matching document just to count them.
     */
    suspend fun getUserRank(uid: String): Result<Int> {
        return try {
            val userDoc = usersCollection.document(uid).get().await()
            // A missing document becomes a "User not found" failure instead of a null rank.
            val user = userDoc.toObject(User::class.java)
                ?: return Result.failure(Exception("User not found"))

            val query1 = usersCollection.whereEqualTo("isBot", false)
            val query2 = query1.whereGreaterThan("xp", user.xp)

            val snapshot = query2.get().await()
            val rank = snapshot.size() + 1
            Result.success(rank)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Emits the number of "rooms" documents listing userId in playerIds with mode "COMPLETED". A
     * new count is sent on every change to that result set.
     */
    fun observeCompletedMatches(userId: String): Flow<Int> = callbackFlow {
        val query = firestore.collection("rooms")
            .whereArrayContains("playerIds", userId)
            .whereEqualTo("mode", "COMPLETED")

        val listenerRegistration = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                close(error)
                return@addSnapshotListener
            }
            trySend(snapshot?.size() ?: 0)
        }

        awaitClose {
            listenerRegistration.remove()
        }
    }

    /**
     * Merges the object into the stored document, so fields not written by the serialized User are
     * left in place. After the write it waits 500 ms before reporting success.
     */
    suspend fun updateUser(user: User): Result<Unit> {
        if (isBot(user.uid)) return Result.success(Unit)

        return try {
            usersCollection.document(user.uid).set(user, SetOptions.merge()).await()
            delay(500)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Adds incrementValue atomically on the server, so concurrent callers do not overwrite each
     * other. A negative value subtracts. No transaction is used.
     */
    suspend fun updateUserCoinsTransactional(uid: String, incrementValue: Long): Result<Unit> {
        if (isBot(uid)) return Result.success(Unit)
        val userDocRef = usersCollection.document(uid)
        return try {
            userDocRef.update("coins", FieldValue.increment(incrementValue)).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Refuses bots and users whose canEditProfile returns false, then writes the new fields and
     * reads the document back so the caller gets the stored state.
     */
    suspend fun updateUserProfile(
        userId: String,
        newUsername: String,
        newAvatar: String,
        newReferralCode: String?
    ): Result<User> {
        return try {
            if (isBot(userId)) {
                return Result.failure(Exception("Bot accounts cannot edit profiles"))
            }

            val currentUser = getUser(userId).getOrThrow()
            // A null currentUser skips the edit check. The update that follows then fails, because
            // Firestore update requires an existing document.
            if (currentUser != null && !currentUser.canEditProfile()) {
                return Result.failure(Exception("Profile can only be edited once every 30 days or initial edit not done."))
            }

            // A null newReferralCode is written as null and clears the stored code rather than
            // keeping it.
            val updates = mapOf(
                "username" to newUsername,
                "avatar" to newAvatar,
                "profileMarkedComplete" to true,
                "lastProfileEdit" to System.currentTimeMillis(),
                "referralCode" to newReferralCode
            )

            usersCollection.document(userId).update(updates).await()

            val updatedUserDoc = usersCollection.document(userId).get().await()
            val updatedUser = updatedUserDoc.toObject(User::class.java)

            if (updatedUser != null) {
                Result.success(updatedUser)
            } else {
                Result.failure(Exception("Failed to retrieve updated user profile after update."))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * arrayUnion adds the id only if it is not already present, so repeated subscriptions do not
     * create duplicates.
     */
    suspend fun updateSubscribedTournaments(userId: String, tournamentId: String): Result<Unit> {
        return try {
            firestore.collection("users")
                .document(userId)
                .update("subscribedTournamentIds", FieldValue.arrayUnion(tournamentId))
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * arrayRemove deletes every copy of the id and does nothing if it is absent.
     */
    suspend fun removeSubscribedTournament(userId: String, tournamentId: String): Result<Unit> {
        return try {
            firestore.collection("users")
                .document(userId)
                .update("subscribedTournamentIds", FieldValue.arrayRemove(tournamentId))
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns null both for a missing document and for any failure, so callers cannot tell the two
     * apart. It bypasses retries and the local cache.
     */
    suspend fun getUserProfile(userId: String): User? {
        return try {
            usersCollection
                .document(userId)
                .get()
                .await()
                .toObject(User::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The coin grant happens in the "grantCoinRewardForAd" callable. This method only forwards
     * both ids and reads back the balance the function reports.
     */
    suspend fun grantCoinRewardForAd(userId: String, adInteractionId: String): Result<Int> {
        return try {
            val data = mapOf(
                "userId" to userId,
                "adInteractionId" to adInteractionId
            )
            val result = functions.getHttpsCallable("grantCoinRewardForAd")
                .call(data)
                .await()

            // The callable result is read as a generic Number because its numeric type depends on
            // the returned JSON. toInt then narrows it.
            val responseData = result.data as? Map<*, *>
            val newBalance = responseData?.get("newCoinBalance") as? Number
            if (newBalance != null) {
                Result.success(newBalance.toInt())
            } else {
                Result.failure(Exception("Failed to parse new coin balance from function result."))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Stores the rarity as its enum name so the document holds a plain string.
     */
    suspend fun addLuckyWinner(userId: String, prizeDescription: String, prizeRarity: PrizeRarity): Result<Unit> {
        return try {
            val luckyWinner = LuckyWinner(userId, prizeDescription, prizeRarity.name)
            firestore.collection("lucky_winners").add(luckyWinner).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the 20 newest entries by "timestamp". Documents lacking that field are left out by
     * Firestore's ordered query.
     */
    suspend fun getRecentLuckyWinners(): Result<List<LuckyWinner>> {
        return try {
            val snapshot = firestore.collection("lucky_winners")
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(20)
                .get()
                .await()
            Result.success(snapshot.toObjects(LuckyWinner::class.java))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Bots get success with no write. For everyone else the cap check and increment happen
     * atomically in grantReviveHeartInTransaction.
     */
    suspend fun grantReviveHeart(uid: String): Result<Unit> {
        if (isBot(uid)) return Result.success(Unit)
        val userRef = usersCollection.document(uid)
        return try {
            firestore.runTransaction { transaction -> grantReviveHeartInTransaction(transaction, userRef) }
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the new capped total, or 0 for bots without reading or writing.
     */
    suspend fun grantLuckySpinsCapped(uid: String, spins: Int): Result<Int> {
        if (isBot(uid)) return Result.success(0)
        val userRef = firestore.collection("users").document(uid)
        return try {
            val newTotal = firestore.runTransaction { transaction ->
                grantLuckySpinsInTransaction(transaction, userRef, spins)
            }.await()
            Result.success(newTotal)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the remaining spins after use, or 0 for bots. An empty balance surfaces as a failure
     * wrapping the "No spins left" exception.
     */
    suspend fun useLuckySpinTransactional(userId: String, currentTime: Long = System.currentTimeMillis()): Result<Int> {
        if (isBot(userId)) return Result.success(0)
        val userRef = firestore.collection("users").document(userId)
        return try {
            val newSpinCount = firestore.runTransaction { transaction ->
                useLuckySpinInTransaction(transaction, userRef, currentTime)
            }.await()
            Result.success(newSpinCount)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Unlike the other spin methods, there is no bot check here. currentTime can be injected, for
     * example to drive the regeneration math with fixed values.
     */
    suspend fun regenerateLuckySpinsIfDue(userId: String, currentTime: Long = System.currentTimeMillis()): Result<Int> {
        val userRef = firestore.collection("users").document(userId)
        return try {
            val newSpinCount = firestore.runTransaction { transaction ->
                regenerateLuckySpinsInTransaction(transaction, userRef, currentTime)
            }.await()
            Result.success(newSpinCount)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A blank id is an error. Bots and non-positive amounts return success without writing, so
     * this method never lowers the balance.
     */
    suspend fun addCoins(userId: String, amount: Int): Result<Unit> {
        if (userId.isBlank()) return Result.failure(IllegalArgumentException("User ID cannot be blank"))
        if (isBot(userId) || amount <= 0) return Result.success(Unit)

        return try {
            usersCollection.document(userId).update("coins", FieldValue.increment(amount.toLong())).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Applies several rewards in one transaction so they commit together. Only positive amounts
     * are applied. Negative values are ignored, and all-zero input returns early without a read.
     */
    suspend fun addRewards(
        uid: String,
        coins: Int,
        fiftyFiftyBoosters: Int,
        twoXpBoosters: Int,
        xp: Int = 0,
        luckySpins: Int = 0
    ): Result<Unit> {
        if (uid.isBlank()) return Result.failure(IllegalArgumentException("User ID cannot be blank."))
        if (isBot(uid) || (coins == 0 && fiftyFiftyBoosters == 0 && twoXpBoosters == 0 && xp == 0 && luckySpins == 0)) {
            return Result.success(Unit)
        }

        val userRef = usersCollection.document(uid)
        return try {
            // The snapshot is read even when no spins are granted, because transaction reads must
            // come before the update.
            firestore.runTransaction { transaction ->
                val userSnapshot = transaction.get(userRef)
                val updates = mutableMapOf<String, Any>()

                // Counters use server-side increments, so the transaction does not depend on their
                // current values.
                if (coins > 0) updates["coins"] = FieldValue.increment(coins.toLong())
                if (fiftyFiftyBoosters > 0) updates["fiftyFiftyBoosters"] = FieldValue.increment(fiftyFiftyBoosters.toLong())
                if (twoXpBoosters > 0) updates["twoXpBoosters"] = FieldValue.increment(twoXpBoosters.toLong())
                if (xp > 0) updates["xp"] = FieldValue.increment(xp.toLong())
                // Spins use the same capped logic as grantLuckySpinsInTransaction. Example: a
                // premium user with 2 spins granted 5 gets min(7, 3) = 3, and the regeneration
                // clock is reset.
                if (luckySpins > 0) {
                    val currentSpins = userSnapshot.getLong("luckySpins")?.toInt() ?: 0
                    val isPremium = userSnapshot.getBoolean("isPremium") ?: false
                    val maxSpins = if (isPremium) 3 else 1
                    val newTotal = min(currentSpins + luckySpins, maxSpins)
                    updates["luckySpins"] = newTotal
                    if (newTotal == maxSpins) {
                        updates["lastLuckySpinRegenTimestamp"] = System.currentTimeMillis()
                    }
                }

                if (updates.isNotEmpty()) {
                    transaction.update(userRef, updates)
                }
            }.await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Adds amount with no bot or sign check, so a negative amount decrements.
     */
    suspend fun incrementFiftyFiftyBoosters(userId: String, amount: Int): Result<Unit> {
        return try {
            val userRef = usersCollection.document(userId)
            userRef.update("fiftyFiftyBoosters", FieldValue.increment(amount.toLong())).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same pattern as incrementFiftyFiftyBoosters, applied to twoXpBoosters.
     */
    suspend fun incrementTwoXpBoosters(userId: String, amount: Int): Result<Unit> {
        return try {
            val userRef = usersCollection.document(userId)
            userRef.update("twoXpBoosters", FieldValue.increment(amount.toLong())).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Overwrites the heart count without a cap. It reports nothing, because errors are swallowed
     * and the return type is Unit.
     */
    suspend fun updateUserHearts(userId: String, newHeartCount: Int) {
        if (isBot(userId)) return
        try {
            usersCollection.document(userId).update("hearts", newHeartCount).await()
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Writes both fields in one update so the count and its regeneration timestamp never disagree
     * in storage.
     */
    suspend fun updateUserHeartsAndTimestamp(userId: String, newHeartCount: Int, newTimestamp: Long): Result<Unit> {
        return try {
            val userRef = usersCollection.document(userId)
            val updates = mapOf(
                "hearts" to newHeartCount,
                "lastHeartRegenTimestamp" to newTimestamp
            )
            userRef.update(updates).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sets an absolute balance, unlike addCoins. An increment committed between the caller's read
     * and this write is lost.
     */
    suspend fun updateCoins(userId: String, newCoinAmount: Int): Result<Unit> {
        if (isBot(userId)) return Result.success(Unit)
        return try {
            usersCollection.document(userId).update("coins", newCoinAmount).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The dotted path changes only the nested flag and leaves the rest of the dailySoloStats map
     * intact.
     */
    suspend fun markDailySoloAttemptInProgress(userId: String, isInProgress: Boolean): Result<Unit> {
        return try {
            val userDocRef = usersCollection.document(userId)
            userDocRef.update("dailySoloStats.isAttemptInProgress", isInProgress).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Defaults to adding one. amount is not checked, so zero or negative values also pass through.
     */
    suspend fun incrementUserDailyChallengesCompleted(userId: String, amount: Int = 1): Result<Unit> {
        if (isBot(userId)) return Result.success(Unit)
        return try {
            val userDocRef = usersCollection.document(userId)
            userDocRef.update("dailyChallengeCompleted", FieldValue.increment(amount.toLong())).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Writes xp alone, leaving level and league unchanged. Use updateXP when those must follow the
     * new value.
     */
    suspend fun updateUserXP(userId: String, newXP: Int): Result<Unit> {
        return try {
            usersCollection.document(userId).update("xp", newXP).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Reads the user, computes level and league from a copy carrying newXP, then writes all three
     * fields. The read and write are separate, not a transaction. It runs on the IO dispatcher.
     */
    suspend fun updateXP(uid: String, newXP: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            if (isBot(uid)) return@withContext Result.success(Unit)
            try {
                val userDoc = usersCollection.document(uid).get().await()
                val user = userDoc.toObject(User::class.java)
                    ?: return@withContext Result.failure(Exception("User not found"))

                val updatedUser = user.copy(xp = newXP)
                val updatedLevel = updatedUser.calculateLevel()
                val updatedLeague = updatedUser.calculateCurrentLeague()

                usersCollection.document(uid).update(
                    mapOf(
                        "xp" to newXP,
                        "level" to updatedLevel,
                        "league" to updatedLeague
                    )
                ).await()

                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    suspend fun updateGameStats(userId: String, isWin: Boolean, newWinStreak: Int): Result<Unit> {
        if (isBot(userId)) return Result.success(Unit)

        // Goes through getUser, so this read is retried and also refreshes the local cache. Its
        // stored bestWinStreak feeds the max below.
        val user = getUser(userId).getOrNull() ?: return Result.failure(Exception("User not found for stats update"))
        // totalMatches is always incremented, and winStreak is set to the caller's value on wins
        // and losses alike.
        val updates = mutableMapOf<String, Any>(
            "totalMatches" to FieldValue.increment(1),
            "winStreak" to newWinStreak
        )

        if (isWin) {
            updates["totalWins"] = FieldValue.increment(1)
            // Example: stored best 5 and newWinStreak 7 gives 7, while newWinStreak 3 keeps 5.
            updates["bestWinStreak"] = maxOf(user.bestWinStreak, newWinStreak)
            // Timestamp.now() uses the device clock, not the server time.
            updates["lastWinAt"] = Timestamp.now()
        } else {
            updates["totalLosses"] = FieldValue.increment(1)
        }

        return try {
            usersCollection.document(userId).update(updates).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The blank-id check runs before the bot check, and the category check runs after it, so bots
     * with a blank category still get success.
     */
    suspend fun incrementGamesPlayedForCategory(userId: String, categoryName: String): Result<Unit> {
        if (userId.isBlank()) return Result.failure(IllegalArgumentException("User ID cannot be blank."))
        if (isBot(userId)) return Result.success(Unit)

        if (categoryName.isBlank()) return Result.failure(IllegalArgumentException("Category name cannot be blank."))

        // The category name becomes part of a field path. A dot inside it would address a deeper
        // nested field.
        val fieldPath = "gamesPlayedPerCategory.${categoryName}"

        return try {
            usersCollection.document(userId).update(fieldPath, FieldValue.increment(1)).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Example: uid "ab12cd" gives "12cd" plus 4 random characters from A–Z and 0–9, and uppercase
     * then yields e.g. "12CDK7Q2". A uid shorter than 4 characters is left-padded with '0'.
     */
    fun generateReferralCode(uid: String): String {
        val last4 = uid.takeLast(4).padStart(4, '0')
        val chars = ('A'..'Z') + ('0'..'9')
        val suffix = (1..4).map { chars.random() }.joinToString("")
        return (last4 + suffix).uppercase()
    }

    /**
     * Replaces the whole dailySoloStats map with the serialized object, unlike the dotted
     * single-field update in markDailySoloAttemptInProgress.
     */
    suspend fun updateDailySoloStats(userId: String, updatedStats: DailySoloChallenge): Result<Unit> {
        return try {
            val userDocRef = usersCollection.document(userId)
            userDocRef.update("dailySoloStats", updatedStats).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Stores the caller-supplied device time. Bots are skipped.
     */
    suspend fun updateLastLogin(userId: String, lastLoginAt: Long): Result<Unit> {
        if (isBot(userId)) return Result.success(Unit)
        return try {
            usersCollection.document(userId).update("lastLoginAt", lastLoginAt).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Uses a server timestamp, so the stored value does not depend on the device clock. The bot
     * check is not applied here.
     */
    suspend fun updateLastActivity(userId: String): Result<Unit> {
        return try {
            usersCollection.document(userId).update("lastActivityAt", FieldValue.serverTimestamp()).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
