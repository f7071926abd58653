/*
 * Keeps one daily reward per user per UTC day in Firestore and lets the user claim it once.
 * getTodayReward reads the user document for premium status and login streak, then returns today's
 * stored reward or builds and writes a new one. claimDailyReward must come after that, because it
 * fails when no reward exists for today. Both methods catch exceptions and return them as a failed
 * Result.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.DailyReward
import com.cylevik.matchiq.app.data.model.RewardType
import com.cylevik.matchiq.app.util.getTodayDateStringUtc
import kotlinx.coroutines.tasks.await

class DailyRewardRepository(private val firestore: FirebaseFirestore) {

    private val dailyRewardsCollection = firestore.collection("daily_rewards")
    private val usersCollection = firestore.collection("users")

    // ── Get today's reward (creates if not exists) ────────────────────────────
    suspend fun getTodayReward(userId: String): Result<DailyReward> {
        return try {
            val today   = getTodayDateStringUtc()
            val isPremium = checkUserPremiumStatus(userId)

            val snapshot = dailyRewardsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("date", today)
                .limit(1)
                .get()
                .await()

            val reward = if (!snapshot.isEmpty) {
                val doc = snapshot.documents.first()
                doc.toObject(DailyReward::class.java)!!
            } else {
                // Every seventh day of a streak earns the weekly bonus
                val loginStreak = getUserLoginStreak(userId)
                // A streak of 14 gives 14 % 7 == 0, so the bonus applies; a streak of 0 also gives
                // remainder 0, which is why it is excluded.
                val isWeeklyBonus = loginStreak > 0 && loginStreak % 7 == 0

                val newReward = createRewardForUser(userId, today, isPremium, loginStreak, isWeeklyBonus)
                // The id is built from user and date, so a second creation on the same day writes
                // over the same document instead of adding another.
                val newDocRef = dailyRewardsCollection.document("${userId}_${today}")
                newDocRef.set(newReward).await() // wait for completion

                // The object built locally has no id, so the generated document id is copied in
                // before it is returned.
                newReward.copy(id = newDocRef.id)
            }

            Result.success(reward)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun getUserLoginStreak(userId: String): Int {
        return try {
            val userSnapshot = usersCollection.document(userId).get().await()
            // Read the streak from the user document
            (userSnapshot.getLong("dailyLoginStreak") ?: 0L).toInt()
        } catch (e: Exception) {
            // The error is thrown again, so a failed read makes getTodayReward return a failure,
            // while a failed premium check only falls back to false.
            throw e
        }
    }

    // ── Claim today's reward ──────────────────────────────────────────────────
    suspend fun claimDailyReward(userId: String): Result<DailyReward> {
        return try {
            val today       = getTodayDateStringUtc()
            val rewardQuery = dailyRewardsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("date", today)
                .get()
                .await()

            // The query has no limit, so if several documents match, the first one is used.
            val rewardDoc = rewardQuery.documents.firstOrNull()
                ?: return Result.failure(Exception("Daily reward not found"))

            // Check and mark claimed atomically
            val reward = firestore.runTransaction { transaction ->
                val current = transaction.get(rewardDoc.reference)
                    .toObject(DailyReward::class.java)!!
                // Throwing inside the transaction aborts it without writing; the await then
                // throws, and the catch below turns it into a failure.
                if (current.claimed) throw Exception("Daily reward already claimed")
                transaction.update(rewardDoc.reference, mapOf(
                    "claimed" to true,
                    "claimedAt" to System.currentTimeMillis()
                ))
                current
            }.await()

            // The value returned by the transaction is the state read before the update, so the
            // claimed fields are set again here; the timestamp is a new clock reading.
            Result.success(reward.copy(claimed = true, claimedAt = System.currentTimeMillis()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun checkUserPremiumStatus(userId: String): Boolean {
        return try {
            val snapshot = usersCollection.document(userId).get().await()
            // A missing field or any read error counts as non-premium.
            snapshot.getBoolean("isPremium") ?: false
        } catch (e: Exception) {
            false
        }
    }

    private fun createRewardForUser(
        userId: String,
        date: String,
        isPremium: Boolean,
        loginStreak: Int,
        isWeeklyBonus: Boolean
    ): DailyReward {
        // The bonus needs both a weekly day and premium status: a premium user on day 7 gets 40 +
        // 50 = 90 coins. A free user always gets 20, whatever the streak.
        val coinBonus = if (isWeeklyBonus && isPremium) 50 else 0
        return if (isPremium) {
            val baseCoins = 40
            DailyReward(
                userId = userId,
                date = date,
                coins = baseCoins + coinBonus,
                rewardType = RewardType.COINS,
                claimed = false,
                claimedAt = 0L,
                loginStreak = loginStreak,
                rewardAmount = baseCoins + coinBonus,
                fiftyFiftyBoosters = 3,
                twoXpBoosters = 1,
                isPremiumReward = true,
                streakBonusCoins = coinBonus
            )
        } else {
            DailyReward(
                userId = userId,
                date = date,
                coins = 20,
                rewardType = RewardType.COINS,
                claimed = false,
                claimedAt = 0L,
                loginStreak = loginStreak,
                rewardAmount = 20,
                fiftyFiftyBoosters = 0,
                twoXpBoosters = 0,
                isPremiumReward = false,
                streakBonusCoins = 0
            )
        }
    }
}
