/*
 * Keeps per-user achievement records in Firestore in step with the counters on a User. Achievement
 * definitions are read from one collection and per-user progress from another. Each check derives
 * current progress from the User for each achievement type, compares it with the requirement and
 * stages the changed records in one write batch. Records are keyed by user id and achievement id
 * joined with an underscore, so every write for a pair overwrites the same document. A completed
 * record counts as new until its notified flag is set, which the count, mark and observe methods
 * query or change.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.data.model.AchievementType
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserAchievement
import dagger.Lazy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await

/**
 * friendsRepository is wrapped in Lazy, so it is only obtained when a FRIENDS achievement is
 * evaluated.
 */
class AchievementRepository(
    private val firestore: FirebaseFirestore,
    private val friendsRepository: Lazy<FriendsRepository>
) {

    /**
     * Holds the achievement definitions shared by all users, read as Achievement objects.
     */
    private val achievementsCollection = firestore.collection("achievements")
    /**
     * Holds one progress record per user and achievement, with userId, completed and notified
     * fields that the queries below filter on.
     */
    private val userAchievementsCollection = firestore.collection("user_achievements")

    suspend fun getAllAchievements(): Result<List<Achievement>> {
        return try {
            // Reads the whole collection with no filter, and both check methods start from this
            // list.
            val snapshot = achievementsCollection.get().await()
            val achievements = snapshot.toObjects(Achievement::class.java)
            Result.success(achievements)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getUserAchievements(userId: String): Result<List<UserAchievement>> {
        return try {
            // Matches on the stored userId field, not on the document id prefix.
            val snapshot = userAchievementsCollection
                .whereEqualTo("userId", userId)
                .get()
                .await()

            val achievements = snapshot.toObjects(UserAchievement::class.java)
            Result.success(achievements)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    suspend fun checkAndUnlockAchievements(user: User): Result<List<UserAchievement>> {
        return try {
            val allAchievementsResult = getAllAchievements()
            if (allAchievementsResult.isFailure) {
                return Result.failure(allAchievementsResult.exceptionOrNull() ?: Exception("Failed to get all achievements"))
            }
            val allAchievements = allAchievementsResult.getOrThrow()

            val userAchievementsResult = getUserAchievements(user.uid)
            if (userAchievementsResult.isFailure) {
                return Result.failure(userAchievementsResult.exceptionOrNull() ?: Exception("Failed to get user achievements for ${user.uid}"))
            }
            // Indexing by achievementId gives each definition its previous record; if two records
            // share an id, associateBy keeps the last one.
            val userAchievementsMap = userAchievementsResult.getOrThrow().associateBy { it.achievementId }

            val newlyUnlocked = mutableListOf<String>()
            val updatedAchievements = mutableListOf<UserAchievement>()
            // All writes of this pass go into one batch, so they are applied together when it is
            // committed after the loop.
            val batch = firestore.batch()

            for (achievement in allAchievements) {
                val achievementId = achievement.id
                // Uses the same id scheme as the single-record methods below, so set here replaces
                // any earlier record for this pair.
                val userAchievementDocId = "${user.uid}_$achievementId"
                val userAchievementRef = userAchievementsCollection.document(userAchievementDocId)
                val existingRecord = userAchievementsMap[achievementId]

                // Each type reads a different User counter, and because this when is used as an
                // expression with no else, every AchievementType must have a branch here.
                val currentProgress = when (achievement.type) {
                    AchievementType.WINS -> user.totalWins
                    AchievementType.GAMES_PLAYED -> user.totalMatches
                    AchievementType.XP -> user.xp
                    AchievementType.COINS -> user.coins
                    AchievementType.STREAK -> user.bestWinStreak
                    // The win rate is truncated toward zero, so 66.9 counts as 66.
                    AchievementType.ACCURACY -> user.getWinRate().toInt()
                    AchievementType.FRIENDS -> {
                        // If the friends lookup fails, the last stored progress is reused, so the
                        // error does not lower it.
                        val friendsResult = friendsRepository.get().getFriends(user.uid)
                        if (friendsResult.isSuccess) {
                            friendsResult.getOrThrow().size
                        } else {
                            existingRecord?.progress ?: 0
                        }
                    }
                    AchievementType.PERFECT_GAMES -> user.perfectGames
                    // No User counter is read for this type, so its progress only changes through
                    // updateUserAchievementProgress.
                    AchievementType.SPEED -> existingRecord?.progress ?: 0
                    AchievementType.DAILY_CHALLENGES -> user.dailyChallengeCompleted
                    AchievementType.CATEGORY_MASTER -> user.categoryMastery[achievement.category] ?: 0
                    AchievementType.DAILY_SOLO_STREAK -> user.dailySoloStats.allTimeBestStreak
                    AchievementType.DAILY_SOLO_COMPLETED -> user.dailySoloStats.totalAttemptsAllTime
                    AchievementType.DAILY_SOLO_SCORE -> user.dailySoloStats.allTimeBestScore
                }

                // Example: with requirement 10, totalWins 12 completes the achievement and 9 does
                // not.
                val isNowCompleted = currentProgress >= achievement.requirement
                val wasAlreadyCompleted = existingRecord?.completed ?: false
                // Elvis binds tighter than &&, so a completed achievement keeps its stored
                // notified flag only if it was already completed, and a first completion gets
                // false so it counts as new.
                val wasNotifiedAlready = if (isNowCompleted) {
                    existingRecord?.notified ?: false && wasAlreadyCompleted
                } else {
                    existingRecord?.notified ?: false
                }
                // Determine completedAt
                val completedAt = if (isNowCompleted && !wasAlreadyCompleted) {
                    newlyUnlocked.add(achievementId)
                    System.currentTimeMillis()
                } else if (!isNowCompleted && wasAlreadyCompleted) {
                    0L
                } else {
                    existingRecord?.completedAt ?: 0L
                }
                // Only update DB if needed
                if (wasAlreadyCompleted && existingRecord != null && existingRecord.notified) {
                    updatedAchievements.add(existingRecord)
                } else {
                    // Every other definition gets a full record written, including ones with no
                    // prior record, so the first check creates documents for all achievements.
                    val updatedRecord = UserAchievement(
                        achievementId = achievementId,
                        userId = user.uid,
                        progress = currentProgress,
                        completed = isNowCompleted,
                        completedAt = completedAt,
                        notified = wasNotifiedAlready
                    )
                    updatedAchievements.add(updatedRecord)
                    batch.set(userAchievementRef, updatedRecord)
                }
            }

            // The batch is committed before success is returned; if the commit throws, none of
            // this pass's records are written and the failure is returned.
            batch.commit().await()
            if (newlyUnlocked.isNotEmpty()) {
                "User ${user.uid} unlocked achievements: $newlyUnlocked"
            }

            // The list has one entry per definition, either stored or recomputed, not only the new
            // unlocks.
            Result.success(updatedAchievements)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    suspend fun checkDailySoloAchievements(
        user: User,
        score: Int,
        streak: Int
    ): Result<List<UserAchievement>> {
        return try {
            val allAchievementsResult = getAllAchievements()
            if (allAchievementsResult.isFailure) {
                return Result.failure(allAchievementsResult.exceptionOrNull() ?: Exception("Failed to get achievements"))
            }

            // Only the three daily solo types are evaluated, with progress read from
            // user.dailySoloStats.
            val dailySoloAchievements = allAchievementsResult.getOrThrow().filter {
                it.type == AchievementType.DAILY_SOLO_STREAK ||
                    it.type == AchievementType.DAILY_SOLO_COMPLETED ||
                    it.type == AchievementType.DAILY_SOLO_SCORE
            }
            // With no such definitions, nothing is read or written.
            if (dailySoloAchievements.isEmpty()) return Result.success(emptyList())

            val userAchievementsResult = getUserAchievements(user.uid)
            if (userAchievementsResult.isFailure) {
                return Result.failure(userAchievementsResult.exceptionOrNull() ?: Exception("Failed to get user achievements"))
            }
            val userAchievementsMap = userAchievementsResult.getOrThrow().associateBy { it.achievementId }

            val batch = firestore.batch()
            val newlyCompleted = mutableListOf<UserAchievement>()

            for (achievement in dailySoloAchievements) {
                val achievementId = achievement.id
                val userAchievementDocId = "${user.uid}_$achievementId"
                val userAchievementRef = userAchievementsCollection.document(userAchievementDocId)
                val existingRecord = userAchievementsMap[achievementId]

                val currentProgress = when (achievement.type) {
                    AchievementType.DAILY_SOLO_STREAK -> user.dailySoloStats.allTimeBestStreak
                    AchievementType.DAILY_SOLO_COMPLETED -> user.dailySoloStats.totalAttemptsAllTime
                    AchievementType.DAILY_SOLO_SCORE -> user.dailySoloStats.allTimeBestScore
                    else -> 0
                }

                val isNowCompleted = currentProgress >= achievement.requirement
                val wasAlreadyCompleted = existingRecord?.completed ?: false

                // Already completed and notified: nothing to update
                if (wasAlreadyCompleted && existingRecord != null && existingRecord.notified) {
                    continue
                }

                val isNewlyCompleted = isNowCompleted && !wasAlreadyCompleted

                val updatedRecord = UserAchievement(
                    achievementId = achievementId,
                    userId = user.uid,
                    progress = currentProgress,
                    completed = isNowCompleted,
                    completedAt = if (isNewlyCompleted) System.currentTimeMillis() else (existingRecord?.completedAt ?: 0L),
                    notified = if (isNewlyCompleted) false else (existingRecord?.notified ?: false)
                )
                batch.set(userAchievementRef, updatedRecord)

                // Only first completions are returned, so an empty list means nothing was newly
                // unlocked, even though other records may have been written.
                if (isNewlyCompleted) {
                    newlyCompleted.add(updatedRecord)
                }
            }

            batch.commit().await()
            Result.success(newlyCompleted)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getNewAchievementsCount(userId: String): Int {
        return try {
            // Selects the user's completed records that are still waiting to be notified, using
            // three equality filters on the same collection.
            val snapshot = userAchievementsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("completed", true)
                .whereEqualTo("notified", false)
                .get()
                .await()

            snapshot.size()
        } catch (e: Exception) {
            e.message
            // Any failure yields 0, the same value as when there are none.
            0
        }
    }

    suspend fun markAllCompletedAsNotified(userId: String): Result<Unit> {
        return try {
            val snapshot = userAchievementsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("completed", true)
                .whereEqualTo("notified", false)
                .get()
                .await()

            // With nothing to mark, the method returns without creating a batch.
            if (snapshot.isEmpty) {
                return Result.success(Unit)
            }

            val batch = firestore.batch()
            for (document in snapshot.documents) {
                // Only the notified field changes; progress and completedAt stay as stored.
                batch.update(document.reference, "notified", true)
            }

            batch.commit().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun markUserAchievementAsNotified(userId: String, achievementId: String): Result<Unit> {
        return try {
            // Builds the same id as the check methods, so this targets the record they wrote.
            val documentId = "${userId}_$achievementId"
            // Firestore update does not create documents, so if the record was never written the
            // call throws and a failure Result is returned.
            userAchievementsCollection.document(documentId)
                .update("notified", true)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun observeUserAchievements(userId: String): Flow<List<UserAchievement>> {
        val query = userAchievementsCollection
            .whereEqualTo("userId", userId)
        // snapshots() keeps a listener open and emits a fresh list on every change to the user's
        // records for as long as the flow is collected.
        return query.snapshots()
            .map { snapshot ->
                snapshot.toObjects(UserAchievement::class.java)
            }
            .catch {
                // On an error, one empty list is emitted and the flow then completes, so
                // collectors get no further updates.
                emit(emptyList<UserAchievement>())
            }
    }

    suspend fun recheckAchievementsAfterMatch(user: User): Result<List<UserAchievement>> {
        // Recomputes all achievements from the User's current counters in the same way as
        // checkAndUnlockAchievements.
        return checkAndUnlockAchievements(user)
    }

    suspend fun updateUserAchievementProgress(
        userId: String,
        achievementId: String,
        newProgress: Int,
        isCompleted: Boolean
    ): Result<Unit> {
        return try {
            val documentId = "${userId}_$achievementId"
            val docRef = userAchievementsCollection.document(documentId)

            // Reads the current record first to decide whether this call is the first completion;
            // the read and the write below are separate calls.
            val snapshot = docRef.get().await()
            val currentRecord = if (snapshot.exists()) {
                snapshot.toObject(UserAchievement::class.java)
            } else {
                null
            }
            val wasPreviouslyCompleted = currentRecord?.completed ?: false

            // Example: if the stored record has completed=false and isCompleted is true,
            // completedAt is stamped now and notified becomes false, while a stored completed=true
            // keeps both stored values. When isCompleted is false, the stored completedAt is kept,
            // not cleared.
            val completedAt = if (isCompleted && !wasPreviouslyCompleted) {
                System.currentTimeMillis()
            } else {
                currentRecord?.completedAt ?: 0L
            }

            val updatedRecord = UserAchievement(
                achievementId = achievementId,
                userId = userId,
                progress = newProgress,
                completed = isCompleted,
                completedAt = completedAt,
                notified = if (isCompleted && !wasPreviouslyCompleted) {
                    false
                } else {
                    currentRecord?.notified ?: false
                }
            )

            // set replaces the whole document with the record built here.
            docRef.set(updatedRecord).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
