/*
 * Builds leaderboards and rank lookups from the Firestore users collection. getLeaderboard picks
 * one of three queries by LeaderboardType. The daily and weekly queries are bounded by a
 * local-midnight timestamp from the private date helpers. Each returned User document then becomes
 * a LeaderboardEntry with a 1-based rank. getUserRank reads one user and counts the non-bot users
 * above them on the server, and both suspend methods return any exception as Result.failure
 * instead of throwing.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.cylevik.matchiq.app.data.model.LeaderboardEntry
import com.cylevik.matchiq.app.data.model.LeaderboardType
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.tasks.await

/**
 * Repository for Leaderboard calculations and retrieval.
 */
class LeaderboardRepository(
    private val firestore: FirebaseFirestore
) {
    private val usersCollection = firestore.collection("users")
    private val TAG = "LeaderboardRepository"

    /**
     * Calculate start of current day (00:00:00)
     */
    private fun getStartOfDay(): Timestamp {
        // Uses the device's default time zone, so the boundary is local midnight, not UTC
        // midnight.
        val calendar = java.util.Calendar.getInstance()
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        return Timestamp(calendar.time)
    }

    /**
     * Calculate start of current week (Sunday 00:00:00)
     */
    private fun getStartOfWeek(): Timestamp {
        val calendar = java.util.Calendar.getInstance()
        // Step back to the most recent Sunday (or today if it is Sunday), whatever the locale.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - calendar.get(java.util.Calendar.DAY_OF_WEEK))
        // The time fields are cleared after the day shift. For example, on a Wednesday at 15:30
        // the shift is 1 - 4 = -3 days, which lands on Sunday, and the time then becomes
        // 00:00:00.000.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        return Timestamp(calendar.time)
    }

    suspend fun getLeaderboard(type: LeaderboardType, limit: Int = 25): Result<List<LeaderboardEntry>> {
        try {
            // Daily and weekly boards rank users by total xp among those whose lastActivityAt is
            // strictly after the boundary, not by xp earned in that period. Ties go to the more
            // recent activity, and the all-time board gives ties no explicit order.
            val query = when (type) {
                LeaderboardType.DAILY -> {
                    val startOfDay = getStartOfDay()
                    usersCollection
                        .whereGreaterThan("lastActivityAt", startOfDay)
                        .whereEqualTo("isBot", false)
                        .orderBy("xp", Query.Direction.DESCENDING)
                        .orderBy("lastActivityAt", Query.Direction.DESCENDING)
                        .limit(limit.toLong())
                }
                LeaderboardType.WEEKLY -> {
                    val startOfWeek = getStartOfWeek()
                    usersCollection
                        .whereGreaterThan("lastActivityAt", startOfWeek)
                        .whereEqualTo("isBot", false)
                        .orderBy("xp", Query.Direction.DESCENDING)
                        .orderBy("lastActivityAt", Query.Direction.DESCENDING)
                        .limit(limit.toLong())
                }
                LeaderboardType.ALL_TIME -> {
                    usersCollection
                        .whereEqualTo("isBot", false)
                        .orderBy("xp", Query.Direction.DESCENDING)
                        .limit(limit.toLong())
                }
            }

            val snapshot = query.get().await()

            // Ranks follow query order, so the first document gets rank 1 and users with tied xp
            // still get distinct ranks here.
            val entries = snapshot.mapIndexed { index, doc ->
                val user = doc.toObject(User::class.java)
                LeaderboardEntry(
                    userId = user.uid,
                    username = user.username,
                    avatar = user.avatar,
                    xp = user.xp,
                    level = user.calculateLevel(),
                    totalWins = user.totalWins,
                    winRate = user.getWinRate(),
                    rank = index + 1,
                    isPremium = user.isPremium
                )
            }

            return Result.success(entries)

        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Get user's current rank
     */
    suspend fun getUserRank(userId: String): Result<Int> {
        try {
            // Get user's XP
            val userDoc = usersCollection.document(userId).get().await()
            // A missing document gives null from toObject, which is reported as a failure instead
            // of a rank.
            val user = userDoc.toObject(User::class.java) ?: return Result.failure(Exception("User not found"))

            // Count how many users have more XP
            val countQuery = usersCollection
                .whereGreaterThan("xp", user.xp)
                .whereEqualTo("isBot", false)
                .count()
            
            // The SERVER source runs the count on the backend, so it needs a network connection.
            val snapshot = countQuery.get(com.google.firebase.firestore.AggregateSource.SERVER).await()
            // Ranks are competition style: with 3 non-bot users above, the rank is 4, and users
            // with equal xp share a rank.
            val rank = snapshot.count.toInt() + 1
            
            return Result.success(rank)

        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
}
