/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification, a stored
 * Notification record, or both; it also logs token refreshes. onMessageReceived splits a message
 * by payload. A notification block is shown directly. A data map is either shown and saved by
 * handleDataMessage, or only saved when a notification block came with it. showNotification builds
 * the tap and button PendingIntents and posts them through showNotificationWithId. Saving runs on
 * serviceScope, so it finishes after the callback has returned.
 */
package com.cylevik.matchiq.app.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cylevik.matchiq.app.MainActivity
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.repository.NotificationRepository
import com.cylevik.matchiq.app.util.NotificationChannelManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyFirebaseMessagingService : Hilt_MyFirebaseMessagingService() {

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var notificationChannelManager: NotificationChannelManager

    /**
     * Runs repository writes off the main thread; launched jobs are not awaited, so
     * onMessageReceived returns before they complete.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO)

    companion object {
        private const val TAG = "FCMService"
        private const val CHANNEL_ID = "default_channel"
        private const val CHANNEL_NAME = "Default"
        // Base for per-notification IDs; showNotification adds the current time to it rather than
        // using it alone.
        private const val NOTIFICATION_ID = 1001
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        // Handle notification payload
        remoteMessage.notification?.let { notification ->
            Log.d(TAG, "Notification Body: ${notification.body}")
            // Falls back to the app name for a missing title and to an empty body, so the builder
            // never receives null text.
            val title = notification.title ?: getString(R.string.app_name)
            val body = notification.body ?: ""

            // Show notification
            showNotification(title, body, remoteMessage.data)
        }

        // Handle data payload
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: ${remoteMessage.data}")
            // If a notification block is present, it was already shown above, so only the record
            // is saved; this prevents a second system notification for the same message.
            if (remoteMessage.notification == null) {
                handleDataMessage(remoteMessage.data)
            } else {
                saveNotificationToDatabase(createNotificationFromData(remoteMessage.data))
            }
        }
    }

    /**
     * Any exception from building or posting is logged and swallowed; in that case nothing is
     * saved, because saving comes after showing.
     */
    private fun handleDataMessage(data: Map<String, String>) {
        try {
            val notification = createNotificationFromData(data)

            // Show notification
            showNotification(notification.title, notification.message, data)

            // Save to database
            saveNotificationToDatabase(notification)


        } catch (e: Exception) {
            Log.e(TAG, "Error handling data message", e)
        }
    }

    /**
     * Maps the raw data payload onto the model. Every field has a default, so an empty map yields
     * a GENERAL notification with a random UUID, an empty userId and message, and the app name as
     * its title. The whole map is kept in data.
     */
    private fun createNotificationFromData(data: Map<String, String>): com.cylevik.matchiq.app.data.model.Notification {
        return com.cylevik.matchiq.app.data.model.Notification(
            id = data["notificationId"] ?: java.util.UUID.randomUUID().toString(),
            userId = data["userId"] ?: "",
            title = data["title"] ?: getString(R.string.app_name),
            message = data["message"] ?: "",
            type = try {
                // valueOf matches enum names exactly and is case-sensitive; an unknown or
                // differently cased value throws, and the catch below falls back to GENERAL.
                NotificationType.valueOf(data["type"] ?: "GENERAL")
            } catch (e: Exception) {
                NotificationType.GENERAL
            },
            data = data,
            isRead = false,
            createdAt = System.currentTimeMillis()
        )
    }

    private fun saveNotificationToDatabase(notification: com.cylevik.matchiq.app.data.model.Notification) {
        // Fire-and-forget: a failure in sendNotification is only logged, and the caller is never
        // told.
        serviceScope.launch {
            try {
                notificationRepository.sendNotification(notification)
                Log.d(TAG, "Notification saved to database: ${notification.id}")
            } catch (e: Exception) {
                Log.e(TAG, "Error saving notification to database", e)
            }
        }
    }

    /**
     * Adds one button that broadcasts ACTION_1 to NotificationActionReceiver with the payload as
     * extras. Using notificationId as the request code keeps each notification's button intent
     * separate. It does not clash with the tap intent, which shares that code, because that one is
     * an activity PendingIntent.
     */
    private fun addNotificationActions(builder: NotificationCompat.Builder, data: Map<String, String>, notificationId: Int) {
        val action1Intent = Intent(this, NotificationActionReceiver::class.java).apply {
            action = "ACTION_1"
            data.forEach { (key, value) -> putExtra(key, value) }
        }
        val action1PendingIntent = PendingIntent.getBroadcast(
            this, notificationId, action1Intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        builder.addAction(R.drawable.achievements, "Action 1", action1PendingIntent)

    }

    /**
     * The ID is 1001 plus the epoch millis truncated to Int. toInt keeps only the low 32 bits, so
     * the sum can be negative and can wrap silently. Two messages in the same millisecond get the
     * same ID, and the second replaces the first.
     */
    private fun showNotification(title: String, body: String, data: Map<String, String> = emptyMap()) {
        // Create a unique notification ID for each notification
        val notificationId = NOTIFICATION_ID + System.currentTimeMillis().toInt()

        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("from_notification", true)
            // Payload entries are added after from_notification, so a payload key of that name
            // replaces the boolean with a string.
            data.forEach { (key, value) -> putExtra(key, value) }
        }

        // Newer Android versions require PendingIntent mutability to be stated, hence
        // FLAG_IMMUTABLE; FLAG_UPDATE_CURRENT refreshes the extras if a request code repeats.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.diamond)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        addNotificationActions(builder, data, notificationId)

        // From Android 13, posting needs the runtime POST_NOTIFICATIONS grant. Without it the
        // notification is dropped with no log, although the data path still saves the record.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showNotificationWithId(notificationId, builder)
            }
        } else {
            showNotificationWithId(notificationId, builder)
        }
    }

    private fun showNotificationWithId(notificationId: Int, builder: NotificationCompat.Builder) {
        val notificationManager = NotificationManagerCompat.from(this)
        try {
            // notify can still throw SecurityException, for example if the permission was revoked;
            // it is logged instead of crashing the service.
            notificationManager.notify(notificationId, builder.build())
        } catch (e: SecurityException) {
            Log.e(TAG, "Error showing notification due to missing permission", e)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token received")
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String) {
        serviceScope.launch {
            Log.d(TAG, "FCM token refreshed")
        }
    }

    override fun onCreate() {
        // Hilt injects the @Inject fields during super.onCreate, so the channel manager can only
        // be used after this call.
        super.onCreate()
        notificationChannelManager.createNotificationChannels()
    }

    /**
     * Below Android O, channels do not exist and this does nothing. Otherwise it registers
     * CHANNEL_ID with default importance, lights and a badge; re-creating an existing channel ID
     * keeps the user's settings for it.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                setShowBadge(true)
            }

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }
}
