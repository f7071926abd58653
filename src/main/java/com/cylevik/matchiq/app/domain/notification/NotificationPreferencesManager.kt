/*
 * Reads and writes a user's notification preferences, which are kept as one nested field on that
 * user's document in the Firestore "users" collection. Each method awaits its Firestore task and
 * returns a Result instead of throwing. The toggle methods change a single sub-field by dotted
 * path, so the other preference values stay as they are.
 */
package com.cylevik.matchiq.app.domain.notification

import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.NotificationPreferences
import kotlinx.coroutines.tasks.await

class NotificationPreferencesManager(
    private val firestore: FirebaseFirestore
) {

    private val usersCollection = firestore.collection("users")

    suspend fun getNotificationPreferences(userId: String): Result<NotificationPreferences> {
        return try {
            val snapshot = usersCollection.document(userId).get().await()
            // If the field is absent, or the document does not exist, this falls back to default
            // preferences built with the given userId.
            val prefs = snapshot.get(FIELD_NOTIFICATION_PREFERENCES, NotificationPreferences::class.java)
                ?: NotificationPreferences(userId = userId)
            Result.success(prefs)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateNotificationPreferences(
        userId: String,
        preferences: NotificationPreferences
    ): Result<Unit> {
        return try {
            // update() does not create a missing user document; it fails, and that failure comes
            // back as Result.failure.
            usersCollection.document(userId)
                .update(FIELD_NOTIFICATION_PREFERENCES, preferences)
                .await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun toggleNotificationType(
        userId: String,
        type: String,
        enabled: Boolean
    ): Result<Unit> {
        return try {
            // For example, type "chat" gives "notificationPreferences.chat"; a type that contains
            // dots would address a deeper nested path.
            val fieldPath = "$FIELD_NOTIFICATION_PREFERENCES.$type"
            usersCollection.document(userId).update(fieldPath, enabled).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun toggleAllNotifications(
        userId: String,
        enabled: Boolean
    ): Result<Unit> {
        return try {
            // Only the push flag changes, and the per-type flags keep their stored values.
            val fieldPath = "$FIELD_NOTIFICATION_PREFERENCES.pushNotificationsEnabled"
            usersCollection.document(userId).update(fieldPath, enabled).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    companion object {
        private const val TAG = "NotifPrefManager"
        private const val FIELD_NOTIFICATION_PREFERENCES = "notificationPreferences"
    }
}
