/*
 * Delivers one scheduled notification as a WorkManager coroutine job. It reads the record id, user
 * id, text and type from the input data and loads the scheduled record. It posts a system
 * notification only while that record is still PENDING and not expired. After a successful post it
 * stores an in-app Notification entry and marks the record SENT; after a failed post it marks the
 * record FAILED and asks for a retry if the record allows it. Each status update comes after the
 * display step, so the stored status reflects what actually happened on screen.
 */
package com.cylevik.matchiq.app.worker

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cylevik.matchiq.app.MainActivity
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.data.model.NotificationStatus
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.repository.NotificationRepository
import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository
import com.cylevik.matchiq.app.util.NotificationChannels
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The Context and WorkerParameters come from WorkManager through assisted injection, and Hilt
 * supplies both repositories.
 */
@HiltWorker
class NotificationWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val scheduledNotificationRepository: ScheduledNotificationRepository,
    private val notificationRepository: NotificationRepository
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val TAG = "NotificationWorker"
        /**
         * These are the input Data keys the scheduler must fill in; without KEY_NOTIFICATION_ID
         * and KEY_USER_ID the run fails immediately.
         */
        const val KEY_NOTIFICATION_ID = "notification_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_CHANNEL_ID = "channel_id"
        const val KEY_TYPE = "type"
    }

    override suspend fun doWork(): Result {
        return try {
            // Get input data
            val notificationId = inputData.getString(KEY_NOTIFICATION_ID)
            val userId = inputData.getString(KEY_USER_ID)
            // A missing title or message falls back to the app name or an empty string rather than
            // failing the job.
            val title = inputData.getString(KEY_TITLE) ?: "MatchIQ"
            val message = inputData.getString(KEY_MESSAGE) ?: ""
            val typeStr = inputData.getString(KEY_TYPE) ?: NotificationType.GENERAL.name

            // valueOf is case-sensitive and throws on unknown names, so any string that is not an
            // exact enum name (for example a lowercase one) falls back to GENERAL.
            val type = try {
                NotificationType.valueOf(typeStr)
            } catch (e: Exception) {
                NotificationType.GENERAL
            }

            // Input data never changes between attempts, so missing ids end with failure instead
            // of retry.
            if (notificationId == null || userId == null) {
                return Result.failure()
            }

            // Get scheduled notification
            val scheduledNotification = scheduledNotificationRepository
                .getScheduledNotification(notificationId)
                .getOrNull()

            // getOrNull turns a repository error into null, so a lookup error and a missing record
            // both end in failure without a retry.
            if (scheduledNotification == null) {
                return Result.failure()
            }

            // Check if notification should be sent
            if (scheduledNotification.status != NotificationStatus.PENDING) {
                // A record that is not PENDING was already handled by an earlier run; returning
                // success ends the work without posting it again.
                return Result.success() // Already processed
            }

            // An expired record is marked EXPIRED and reported as success, so WorkManager does not
            // schedule it again.
            if (scheduledNotification.isExpired()) {
                // Mark as expired
                scheduledNotificationRepository.updateNotificationStatus(
                    notificationId = notificationId,
                    status = NotificationStatus.EXPIRED
                )
                return Result.success()
            }

            // Send the notification immediately
            val sent = sendNotification(
                title = title,
                message = message,
                type = type,
                data = scheduledNotification.data
            )

            // The in-app entry and the SENT status are written only after the system notification
            // was posted, and they copy the scheduled record's data and priority.
            if (sent) {
                // Create notification entry
                val notification = Notification(
                    userId = userId,
                    title = title,
                    message = message,
                    type = type,
                    data = scheduledNotification.data,
                    priority = scheduledNotification.priority
                )

                notificationRepository.sendNotification(notification)

                // Mark as sent
                scheduledNotificationRepository.updateNotificationStatus(
                    notificationId = notificationId,
                    status = NotificationStatus.SENT
                )

                Result.success()
            } else {
                // Mark as failed
                scheduledNotificationRepository.updateNotificationStatus(
                    notificationId = notificationId,
                    status = NotificationStatus.FAILED,
                    errorMessage = "Failed to display notification"
                )

                // Retry if the notification still allows it
                if (scheduledNotification.canRetry()) {
                    // canRetry was evaluated on the record loaded at the start of this run, before
                    // this increment is applied.
                    scheduledNotificationRepository.incrementRetryCount(notificationId)
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            // Any exception, including one thrown by a repository call, leads to a retry under
            // WorkManager's backoff policy.
            Result.retry()
        }
    }

    /**
     * Returns false instead of throwing, so doWork can record FAILED. It returns false when
     * POST_NOTIFICATIONS is denied on API 33+ or when any step throws.
     */
    private fun sendNotification(
        title: String,
        message: String,
        type: NotificationType,
        data: Map<String, String>
    ): Boolean {
        return try {
            // Check notification permission for API 33+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }

            // Create notification channel
            createNotificationChannel(type)

            // Create intent for notification tap
            val intent = Intent(context, MainActivity::class.java).apply {
                // NEW_TASK is needed to start an activity from a non-activity context, and
                // CLEAR_TASK replaces any existing task of MainActivity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("from_notification", true)
                putExtra("notification_type", type.name)
                // The data entries are added after the two fixed extras, so a data key such as
                // "from_notification" overwrites that extra.
                data.forEach { (key, value) ->
                    putExtra(key, value)
                }
            }

            // The request code is the current time in millis truncated to Int, so notifications
            // posted at different moments get separate PendingIntents. Otherwise
            // FLAG_UPDATE_CURRENT would rewrite the extras of an earlier one. FLAG_IMMUTABLE
            // satisfies the mutability flag that API 31+ requires.
            val pendingIntent = PendingIntent.getActivity(
                context,
                System.currentTimeMillis().toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Build notification
            val notificationBuilder = NotificationCompat.Builder(context, type.channelId)
                .setSmallIcon(R.drawable.app_icon_background_removed)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))

            // Send notification
            NotificationManagerCompat.from(context).notify(
                System.currentTimeMillis().toInt(),
                notificationBuilder.build()
            )

            // NotificationManagerCompat.notify also uses the current millis as the id, so each
            // post is shown separately and does not replace a previous one.
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Called before every post so the channel exists before the builder uses type.channelId. Below
     * API 26 channels do not exist, and nothing is done.
     */
    private fun createNotificationChannel(type: NotificationType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = type.channelId
            // Maps known channel ids to user-visible names; any other id is shown as "General".
            val channelName = when (channelId) {
                "match_channel" -> "Matches"
                "tournament_channel" -> "Tournaments"
                "friend_channel" -> "Friends"
                "reward_channel" -> "Rewards"
                "store_channel" -> "Store"
                "daily_reward_channel" -> "Daily Rewards"
                "daily_mission_channel" -> "Daily Missions"
                "system_channel" -> "System"
                else -> "General"
            }

            // Description, lights and vibration are set on the channel before it is registered.
            // Re-registering an existing id only updates its name and description; lights and
            // vibration keep their first-created values.
            val channel = NotificationChannels.createHighImportanceChannel(
                channelId,
                channelName
            ).apply {
                description = "Notifications for $channelName"
                enableLights(true)
                enableVibration(true)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
