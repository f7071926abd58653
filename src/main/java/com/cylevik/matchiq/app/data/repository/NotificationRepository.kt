package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.messaging.FirebaseMessaging
import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.data.model.NotificationPreferences
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * The notification inbox: one document per notification in "notifications", keyed by its id and
 * holding the recipient in userId. Preferences live on the user's document, and push delivery
 * goes through FCM topics.
 */
class NotificationRepository(
    private val firestore: FirebaseFirestore,
    private val firebaseMessaging: FirebaseMessaging
) {
    private val notificationsCollection = firestore.collection("notifications")
    private val usersCollection = firestore.collection("users")

    companion object {
        private const val FIELD_NOTIFICATION_PREFERENCES = "notificationPreferences"
    }

    /**
     * Stores a notification in the recipient's inbox. A blank id gets a new document id, which is
     * also written into the stored notification.
     */
    suspend fun sendNotification(notification: Notification): Result<Unit> {
        return try {
            val docRef = if (notification.id.isBlank()) {
                notificationsCollection.document()
            } else {
                notificationsCollection.document(notification.id)
            }
            docRef.set(notification.copy(id = docRef.id)).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The user's notifications, newest first.
     */
    suspend fun getUserNotifications(userId: String): Result<List<Notification>> {
        return try {
            val snapshot = notificationsCollection
                .whereEqualTo("userId", userId)
                .orderBy("createdAt", Query.Direction.DESCENDING)
                .get()
                .await()
            Result.success(snapshot.toObjects(Notification::class.java))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Live list of the user's notifications, newest first. A listener error ends the flow with
     * that error.
     */
    fun listenToUserNotifications(userId: String): Flow<List<Notification>> = callbackFlow {
        val registration = notificationsCollection
            .whereEqualTo("userId", userId)
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                trySend(snapshot?.toObjects(Notification::class.java) ?: emptyList())
            }
        awaitClose { registration.remove() }
    }

    suspend fun getUnreadCount(userId: String): Result<Int> {
        return try {
            val snapshot = notificationsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("isRead", false)
                .get()
                .await()
            Result.success(snapshot.size())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun markAsRead(notificationId: String): Result<Unit> {
        return try {
            notificationsCollection.document(notificationId)
                .update(
                    mapOf(
                        "isRead" to true,
                        "readAt" to System.currentTimeMillis()
                    )
                )
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Marks every unread notification of the user as read in one batch.
     */
    suspend fun markAllAsRead(userId: String): Result<Unit> {
        return try {
            val unread = notificationsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("isRead", false)
                .get()
                .await()
            if (!unread.isEmpty) {
                val readAt = System.currentTimeMillis()
                val batch = firestore.batch()
                unread.documents.forEach { doc ->
                    batch.update(doc.reference, mapOf("isRead" to true, "readAt" to readAt))
                }
                batch.commit().await()
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun deleteNotification(notificationId: String): Result<Unit> {
        return try {
            notificationsCollection.document(notificationId).delete().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The preferences stored on the user's document; defaults when the user or the field is
     * missing.
     */
    suspend fun getNotificationPreferences(userId: String): Result<NotificationPreferences> {
        return try {
            val snapshot = usersCollection.document(userId).get().await()
            val preferences = snapshot.toObject(User::class.java)?.notificationPreferences
                ?: NotificationPreferences()
            Result.success(preferences.copy(userId = userId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Writes the preferences onto the document of preferences.userId.
     */
    suspend fun updateNotificationPreferences(preferences: NotificationPreferences): Result<Unit> {
        return try {
            usersCollection.document(preferences.userId)
                .update(FIELD_NOTIFICATION_PREFERENCES, preferences)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The device's FCM registration token.
     */
    suspend fun getFCMToken(): Result<String> {
        return try {
            Result.success(firebaseMessaging.token.await())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Subscribes this device to an FCM topic for the signed-in user.
     */
    suspend fun subscribeToPushNotifications(userId: String, topic: String): Result<Unit> {
        return try {
            firebaseMessaging.subscribeToTopic(topic).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun unsubscribeFromPushNotifications(topic: String): Result<Unit> {
        return try {
            firebaseMessaging.unsubscribeFromTopic(topic).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
