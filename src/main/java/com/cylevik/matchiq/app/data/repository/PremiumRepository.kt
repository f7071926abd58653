/*
 * Keeps a monthly premium counter in a single Firestore stats document and manages the premium
 * flag on user documents. The stats document stores the month key "YYYY-MM" plus a random
 * baseCount and a realUserCount; when the stored key differs from the device's current month, a
 * fresh document is written. The reported monthly total is baseCount + realUserCount. History
 * reads a separate collection that archiveCurrentMonthStats fills by copying the stats document
 * under its month key. Every public method is a suspend call that wraps Firestore failures in
 * Result instead of throwing.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import java.util.Calendar

class PremiumRepository(private val firestore: FirebaseFirestore) {

    private val premiumStatsRef = firestore.collection("premiumStats")
    private val usersRef = firestore.collection("users")

    companion object {
        private const val TAG = "PremiumRepository"
        // Together with MAX_BASE_COUNT, this gives an inclusive range, so a new month starts with
        // a baseCount of 10, 11 or 12.
        private const val MIN_BASE_COUNT = 10
        private const val MAX_BASE_COUNT = 12
        // The same fixed document ID is reused every month, so starting a new month overwrites the
        // previous month's data in place.
        private const val CURRENT_MONTH_DOC = "currentMonth"
    }


    suspend fun checkAndResetMonthlyStats(): Result<Unit> {
        return try {
            val currentMonth = getCurrentMonthKey()
            val currentMonthDoc = premiumStatsRef.document(CURRENT_MONTH_DOC).get().await()

            // A missing document or a stale month key both trigger a reset that sets realUserCount
            // back to 0.
            if (!currentMonthDoc.exists() || currentMonthDoc.getString("month") != currentMonth) {
                val newBaseCount = (MIN_BASE_COUNT..MAX_BASE_COUNT).random()
                initializeMonthlyStats(currentMonth, newBaseCount)
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    suspend fun getPremiumUsersThisMonth(): Result<Int> {
        return try {
            val currentMonth = getCurrentMonthKey()
            val currentMonthDoc = premiumStatsRef.document(CURRENT_MONTH_DOC).get().await()

            if (currentMonthDoc.exists() && currentMonthDoc.getString("month") == currentMonth) {
                // Falls back to 10 when baseCount is absent, so a document written without it
                // still reports at least the minimum.
                val baseCount = currentMonthDoc.getLong("baseCount")?.toInt() ?: 10
                val realCount = currentMonthDoc.getLong("realUserCount")?.toInt() ?: 0
                val total = baseCount + realCount

                Result.success(total)
            } else {

                val newBaseCount = (MIN_BASE_COUNT..MAX_BASE_COUNT).random()
                initializeMonthlyStats(currentMonth, newBaseCount)
                // A freshly initialized month has realUserCount 0, so the total equals the new
                // base, for example 11.
                Result.success(newBaseCount)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * This reads the user's stored flag, so it must run before activatePremium; once the flag is
     * already true, the count is not incremented.
     */
    suspend fun incrementPremiumUserCount(userId: String): Result<Unit> {
        return try {
            val userDoc = usersRef.document(userId).get().await()


            val wasPremiumBeforeThisPurchase = userDoc.getBoolean("isPremium") ?: false

            if (!wasPremiumBeforeThisPurchase) {
                // Firestore's update fails if the stats document does not exist, and that failure
                // is returned as Result.failure rather than thrown.
                premiumStatsRef.document(CURRENT_MONTH_DOC)
                    .update(
                        "realUserCount", FieldValue.increment(1L),
                        "lastUpdated", FieldValue.serverTimestamp()
                    ).await()
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Only this user's document changes here; the monthly counter is handled separately by
     * incrementPremiumUserCount.
     */
    suspend fun activatePremium(
        userId: String,
        productId: String,
        purchaseToken: String,
        orderId: String
    ): Result<Unit> {
        return try {
            val updates = hashMapOf<String, Any>(
                "isPremium" to true,
                "premiumActivatedAt" to FieldValue.serverTimestamp(),
                "premiumProductId" to productId,
                "premiumPurchaseToken" to purchaseToken,
                "premiumOrderId" to orderId,
                "premiumPlatform" to "android"
            )

            // update merges these fields into the existing document and fails if the user document
            // is absent.
            usersRef.document(userId).update(updates).await()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * The recorded reason is always "subscription_expired", whatever caused the call.
     */
    suspend fun deactivatePremium(userId: String): Result<Unit> {
        return try {
            val updates = hashMapOf<String, Any>(
                "isPremium" to false,
                "premiumDeactivatedAt" to FieldValue.serverTimestamp(),
                "premiumExpiredReason" to "subscription_expired"
            )

            usersRef.document(userId).update(updates).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    suspend fun checkPremiumStatus(userId: String): Result<Boolean> {
        return try {
            val userDoc = usersRef.document(userId).get().await()
            // A user document with no isPremium field counts as not premium.
            val isPremium = userDoc.getBoolean("isPremium") ?: false

            Result.success(isPremium)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Only handles the downgrade case; a true isPremium with a false stored flag is left
     * unchanged.
     */
    suspend fun syncPremiumStatus(userId: String, isPremium: Boolean): Result<Unit> {
        return try {
            val current = usersRef.document(userId).get().await()
            val storedPremium = current.getBoolean("isPremium") ?: false
            // Only deactivate when the stored flag is still set but the subscription is gone
            if (!isPremium && storedPremium) {
                deactivatePremium(userId)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    private fun getCurrentMonthKey(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // For example, Calendar.MONTH 2 becomes month 3 and is padded to "03".
        val month = calendar.get(Calendar.MONTH) + 1 // Calendar months are 0-indexed

        return "$year-${month.toString().padStart(2, '0')}"
    }

    private suspend fun initializeMonthlyStats(monthKey: String, baseCount: Int) {
        // Relies on the "year-MM" shape from getCurrentMonthKey; destructuring needs at least two
        // parts, and each part must parse as an Int.
        val (year, month) = monthKey.split("-").map { it.toInt() }

        val initialStats = hashMapOf(
            "month" to monthKey,
            "year" to year,
            "monthNumber" to month,
            "realUserCount" to 0,
            "baseCount" to baseCount,
            "createdAt" to FieldValue.serverTimestamp(),
            "lastUpdated" to FieldValue.serverTimestamp()
        )

        // set replaces the whole document, discarding the previous month's counts and fields.
        premiumStatsRef.document(CURRENT_MONTH_DOC).set(initialStats).await()
    }


    /**
     * Should be called before a reset if the outgoing month is to be kept, because
     * initializeMonthlyStats overwrites the shared document.
     */
    suspend fun archiveCurrentMonthStats(): Result<Unit> {
        return try {
            val currentDoc = premiumStatsRef.document(CURRENT_MONTH_DOC).get().await()
            if (currentDoc.exists()) {
                // A stats document without a month key returns a failure instead of writing
                // history under a null ID.
                val monthKey = currentDoc.getString("month") ?: return Result.failure(Exception("Invalid month key"))
                // Keying history by the month string means archiving twice in one month replaces
                // that month's earlier snapshot.
                firestore.collection("premiumStatsHistory")
                    .document(monthKey)
                    .set(currentDoc.data ?: emptyMap<String, Any>())
                    .await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * Newest first: documents are sorted by year, then by monthNumber within a year, and at most
     * limit are returned.
     */
    suspend fun getMonthlyHistory(limit: Int = 12): Result<List<MonthlyPremiumStats>> {
        return try {
            val historySnapshot = firestore.collection("premiumStatsHistory")
                .orderBy("year", Query.Direction.DESCENDING)
                .orderBy("monthNumber", Query.Direction.DESCENDING)
                .limit(limit.toLong())
                .get()
                .await()

            // Missing fields default to an empty string or 0, so a partial document still yields
            // an entry whose totalCount is base + real.
            val historyList = historySnapshot.documents.mapNotNull { doc ->
                try {
                    val month = doc.getString("month") ?: ""
                    val year = doc.getLong("year")?.toInt() ?: 0
                    val monthNum = doc.getLong("monthNumber")?.toInt() ?: 0
                    val base = doc.getLong("baseCount")?.toInt() ?: 0
                    val real = doc.getLong("realUserCount")?.toInt() ?: 0

                    MonthlyPremiumStats(
                        month = month,
                        year = year,
                        monthNumber = monthNum,
                        baseCount = base,
                        realUserCount = real,
                        totalCount = base + real
                    )
                } catch (e: Exception) {
                    null
                }
            }

            Result.success(historyList)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }



    /**
     * Lists users with isPremium true, ordered by premiumActivatedAt descending, so the most
     * recent activations come first.
     */
    suspend fun getRecentPremiumUsers(limit: Int = 5): Result<List<PremiumDisplayUser>> {
        return try {
            val recentUsersSnapshot = firestore.collection("users")
                .whereEqualTo("isPremium", true)
                .orderBy("premiumActivatedAt", Query.Direction.DESCENDING)
                .limit(limit.toLong())
                .get()
                .await()

            val displayUsers = recentUsersSnapshot.documents.mapNotNull { doc ->
                try {
                    PremiumDisplayUser(
                        username = doc.getString("username") ?: doc.getString("displayName") ?: "User",
                        avatarName = doc.getString("avatarName") ?: doc.getString("avatar") ?: "m_avatar_1"
                    )
                } catch (e: Exception) {
                    null
                }
            }

            Result.success(displayUsers)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
