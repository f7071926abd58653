package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.cylevik.matchiq.app.data.model.NotificationStatus
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import kotlinx.coroutines.tasks.await

/**
 * Records of local notifications waiting for their WorkManager job, one document per
 * notification in "scheduled_notifications", keyed by the notification id. "Scheduled" means
 * still PENDING: the list and by-type lookups return only those.
 */
class ScheduledNotificationRepository(
    private val firestore: FirebaseFirestore
) {
    private val scheduledCollection = firestore.collection("scheduled_notifications")

    companion object {
        // Settled records (sent, failed, cancelled, expired) older than this are removed by cleanup.
        private const val CLEANUP_AGE_MS = 7 * 24 * 60 * 60 * 1000L
    }

    /**
     * Saves the whole record under its id, replacing any earlier version.
     */
    suspend fun saveScheduledNotification(notification: ScheduledNotification): Result<Unit> {
        return try {
            scheduledCollection.document(notification.id).set(notification).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The record, or null when there is none under this id.
     */
    suspend fun getScheduledNotification(notificationId: String): Result<ScheduledNotification?> {
        return try {
            val snapshot = scheduledCollection.document(notificationId).get().await()
            Result.success(snapshot.toObject(ScheduledNotification::class.java))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateWorkerIdForNotification(notificationId: String, workerId: String): Result<Unit> {
        return try {
            scheduledCollection.document(notificationId).update("workerId", workerId).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sets the status; SENT also stamps sentAt, and an error message is stored when given.
     */
    suspend fun updateNotificationStatus(
        notificationId: String,
        status: NotificationStatus,
        errorMessage: String? = null
    ): Result<Unit> {
        return try {
            val updates = mutableMapOf<String, Any>("status" to status.name)
            if (status == NotificationStatus.SENT) {
                updates["sentAt"] = System.currentTimeMillis()
            }
            if (errorMessage != null) {
                updates["errorMessage"] = errorMessage
            }
            scheduledCollection.document(notificationId).update(updates).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun incrementRetryCount(notificationId: String): Result<Unit> {
        return try {
            scheduledCollection.document(notificationId)
                .update("retryCount", FieldValue.increment(1))
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The user's pending notifications, soonest first.
     */
    suspend fun getUserScheduledNotifications(userId: String): Result<List<ScheduledNotification>> {
        return try {
            val snapshot = scheduledCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("status", NotificationStatus.PENDING.name)
                .orderBy("scheduledTime", Query.Direction.ASCENDING)
                .get()
                .await()
            Result.success(snapshot.toObjects(ScheduledNotification::class.java))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The user's pending notifications of one type, soonest first.
     */
    suspend fun getScheduledNotificationsByType(
        userId: String,
        type: NotificationType
    ): Result<List<ScheduledNotification>> {
        return try {
            val snapshot = scheduledCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("type", type.name)
                .whereEqualTo("status", NotificationStatus.PENDING.name)
                .orderBy("scheduledTime", Query.Direction.ASCENDING)
                .get()
                .await()
            Result.success(snapshot.toObjects(ScheduledNotification::class.java))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Marks every pending notification of the user CANCELLED in one batch.
     */
    suspend fun cancelAllUserNotifications(userId: String): Result<Unit> {
        return try {
            val pending = scheduledCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("status", NotificationStatus.PENDING.name)
                .get()
                .await()
            cancelAll(pending.documents.map { it.reference })
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Marks the user's pending notifications of one type CANCELLED in one batch.
     */
    suspend fun cancelNotificationsByType(userId: String, type: NotificationType): Result<Unit> {
        return try {
            val pending = scheduledCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("type", type.name)
                .whereEqualTo("status", NotificationStatus.PENDING.name)
                .get()
                .await()
            cancelAll(pending.documents.map { it.reference })
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Deletes settled records (no longer PENDING) whose time passed more than a week ago.
     */
    suspend fun cleanupOldNotifications(): Result<Unit> {
        return try {
            val cutoff = System.currentTimeMillis() - CLEANUP_AGE_MS
            val old = scheduledCollection
                .whereLessThan("scheduledTime", cutoff)
                .get()
                .await()
            val settled = old.documents.filter {
                it.getString("status") != NotificationStatus.PENDING.name
            }
            if (settled.isNotEmpty()) {
                settled.chunked(500).forEach { chunk ->
                    val batch = firestore.batch()
                    chunk.forEach { batch.delete(it.reference) }
                    batch.commit().await()
                }
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun cancelAll(refs: List<DocumentReference>) {
        if (refs.isEmpty()) return
        val batch = firestore.batch()
        refs.forEach { batch.update(it, "status", NotificationStatus.CANCELLED.name) }
        batch.commit().await()
    }
}
