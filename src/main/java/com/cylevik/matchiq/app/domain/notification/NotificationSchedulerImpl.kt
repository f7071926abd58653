/*
 * Stores scheduled notifications through the repository and mirrors each one as a delayed one-time
 * WorkManager request that runs NotificationWorker. Each scheduling path saves the record,
 * enqueues unique work named "notification_" plus the notification id with REPLACE policy, then
 * writes the request id back as the record's workerId, cancelling the work if that write fails.
 * The cancel paths read the records first, cancel the unique work of those with a non-empty
 * workerId, then mark the records in the repository. The reward, tournament and mission helpers
 * only fix the text and data and then delegate to the two scheduling methods.
 */
package com.cylevik.matchiq.app.domain.notification

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.cylevik.matchiq.app.data.model.NotificationPriority
import com.cylevik.matchiq.app.data.model.NotificationStatus
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.RecurringPattern
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import com.cylevik.matchiq.app.data.repository.ScheduledNotificationRepository
import com.cylevik.matchiq.app.worker.NotificationWorker

import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The record and its queued work are tied together only by the unique work name, which is rebuilt
 * from WORK_NAME_PREFIX and the notification id wherever work is enqueued or cancelled.
 */
class NotificationSchedulerImpl(
    private val workManager: WorkManager,
    private val scheduledNotificationRepository: ScheduledNotificationRepository
) : NotificationScheduler {

    companion object {
        /**
         * Shared by unique work names and tags: notification id "abc" gives work name
         * "notification_abc", user "u1" gives tag "notification_u1", and type X gives tag
         * "notification_type_X".
         */
        private const val WORK_NAME_PREFIX = "notification_"
        private const val TAG = "NotificationScheduler"
    }

    /**
     * The record is saved before anything is enqueued, so a failed save leaves no queued work
     * behind.
     */
    override suspend fun scheduleNotification(
        userId: String,
        title: String,
        message: String,
        scheduledTime: Long,
        type: NotificationType,
        data: Map<String, String>,
        priority: NotificationPriority
    ): Result<Unit> {
        return try {
            // A fresh id on every call means two identical calls create two separate records and
            // two separate unique works.
            val notificationId = UUID.randomUUID().toString()
            val scheduledNotification = ScheduledNotification(
                id = notificationId,
                userId = userId,
                type = type,
                title = title,
                message = message,
                scheduledTime = scheduledTime,
                data = data,
                recurring = false,
                priority = priority
            )

            // Save to repository
            val saveResult = scheduledNotificationRepository.saveScheduledNotification(scheduledNotification)
            // Falls back to a generic exception when the failed Result carries none.
            if (saveResult.isFailure) {
                return Result.failure(saveResult.exceptionOrNull() ?: Exception("Failed to save notification"))
            }

            // Schedule with WorkManager
            val workerId = scheduleWorkManagerTask(
                notificationId = notificationId,
                userId = userId,
                title = title,
                message = message,
                scheduledTime = scheduledTime,
                type = type
            )

            // Update with worker ID
            val updateResult = scheduledNotificationRepository.updateWorkerIdForNotification(notificationId, workerId)
            // The request is already enqueued at this point, so it is cancelled by its unique
            // name. The saved record is not removed and keeps no workerId.
            if (updateResult.isFailure) {
                workManager.cancelUniqueWork("${WORK_NAME_PREFIX}${notificationId}")
                return Result.failure(updateResult.exceptionOrNull() ?: Exception("Failed to update worker id"))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            // An exception thrown while enqueuing, such as a rejected initial delay, lands here
            // after the record was already saved, and that record is left in place.
            Result.failure(e)
        }
    }

    /**
     * Follows the same save, enqueue and workerId steps as scheduleNotification, but flags the
     * record as recurring with the given pattern. Priority is not passed, so the model's default
     * applies. Only a single one-time request is enqueued here.
     */
    override suspend fun scheduleRecurringNotification(
        userId: String,
        title: String,
        message: String,
        scheduledTime: Long,
        interval: RecurringPattern,
        type: NotificationType,
        data: Map<String, String>
    ): Result<Unit> {
        return try {
            val notificationId = UUID.randomUUID().toString()
            val scheduledNotification = ScheduledNotification(
                id = notificationId,
                userId = userId,
                type = type,
                title = title,
                message = message,
                scheduledTime = scheduledTime,
                data = data,
                recurring = true,
                recurringPattern = interval
            )

            // Save to repository
            val saveResult = scheduledNotificationRepository.saveScheduledNotification(scheduledNotification)
            if (saveResult.isFailure) {
                return Result.failure(saveResult.exceptionOrNull() ?: Exception("Failed to save notification"))
            }

            // Schedule with WorkManager
            val workerId = scheduleWorkManagerTask(
                notificationId = notificationId,
                userId = userId,
                title = title,
                message = message,
                scheduledTime = scheduledTime,
                type = type
            )

            // Update with worker ID
            val updateResult = scheduledNotificationRepository.updateWorkerIdForNotification(notificationId, workerId)
            if (updateResult.isFailure) {
                workManager.cancelUniqueWork("${WORK_NAME_PREFIX}${notificationId}")
                return Result.failure(updateResult.exceptionOrNull() ?: Exception("Failed to update worker id"))
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun cancelNotification(notificationId: String): Result<Unit> {
        return try {
            // Get notification details first
            val notificationResult = scheduledNotificationRepository.getScheduledNotification(notificationId)
            // A failed lookup is treated like a missing record: no work is cancelled, but the
            // status update below still runs.
            val notification = notificationResult.getOrNull()
            
            // Cancel WorkManager task
            if (notification?.workerId?.isNotEmpty() == true) {
                // This name must match the one built in scheduleWorkManagerTask, or the cancel
                // would target work that does not exist.
                workManager.cancelUniqueWork(
                    "${WORK_NAME_PREFIX}${notification.id}",
                )
            }

            // Update status in repository
            scheduledNotificationRepository.updateNotificationStatus(
                notificationId = notificationId,
                status = NotificationStatus.CANCELLED
            )

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The result is the repository's cancelAllUserNotifications Result, returned as is.
     */
    override suspend fun cancelAllNotifications(userId: String): Result<Unit> {
        return try {
            // Get all user notifications
            val userNotificationsResult = scheduledNotificationRepository.getUserScheduledNotifications(userId)
            // If the lookup fails, the list is empty, so no WorkManager work is cancelled, yet the
            // repository call below still cancels the user's records.
            val notifications = userNotificationsResult.getOrNull() ?: emptyList()
            
            // Cancel all WorkManager tasks
            notifications.forEach { notification ->
                if (notification.workerId.isNotEmpty()) {
                    workManager.cancelUniqueWork(
                        "${WORK_NAME_PREFIX}${notification.id}",
                    )
                }
            }

            // Cancel all user notifications in repository
            scheduledNotificationRepository.cancelAllUserNotifications(userId)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Passes the repository Result through unchanged, with no exception handling of its own.
     */
    override suspend fun getScheduledNotifications(userId: String): Result<List<ScheduledNotification>> {
        return scheduledNotificationRepository.getUserScheduledNotifications(userId)
    }

    override suspend fun updateScheduledNotification(notification: ScheduledNotification): Result<Unit> {
        return try {
            // Update repository
            val saveResult = scheduledNotificationRepository.saveScheduledNotification(notification)
            // The save Result is already Result<Unit>, so it is returned unchanged.
            if (saveResult.isFailure) return saveResult
            // Enqueue again under the same unique name, so the queued work carries the new time and text
            val workerId = scheduleWorkManagerTask(notification)
            // Its Result becomes the method's result, so a failed workerId write is reported even
            // though the new work stays queued.
            scheduledNotificationRepository.updateWorkerIdForNotification(notification.id, workerId)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Targets the next local midnight in the default time zone. Called at 15:30, adding a day
     * gives 15:30 tomorrow, and zeroing the hour, minute, second and millisecond gives
     * 00:00:00.000 tomorrow. At 23:59 that is one minute away, and at 00:00:01 it is almost 24
     * hours away.
     */
    override suspend fun scheduleDailyRewardNotification(userId: String, rewardAmount: Int): Result<Unit> {
        val notificationTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        // The DAILY pattern is stored on the record, but only the first run is enqueued by this
        // call.
        return scheduleRecurringNotification(
            userId = userId,
            title = "Daily Reward Available!",
            message = "Your daily reward of $rewardAmount coins is ready to claim!",
            scheduledTime = notificationTime,
            interval = RecurringPattern.DAILY,
            type = NotificationType.DAILY_REWARD_AVAILABLE,
            data = mapOf("rewardAmount" to rewardAmount.toString())
        )
    }

    override suspend fun scheduleTournamentNotification(
        userId: String,
        tournamentId: String,
        tournamentName: String,
        notificationTime: Long
    ): Result<Unit> {
        // Sent at HIGH priority. Both the tournament id and name go into the record's data map,
        // and the name is also built into the message.
        return scheduleNotification(
            userId = userId,
            title = "\uD83C\uDFC6 Tournament Starting!",
            message = "$tournamentName is starting now! Join the battle!",
            scheduledTime = notificationTime,
            type = NotificationType.TOURNAMENT_START,
            data = mapOf(
                "tournamentId" to tournamentId,
                "tournamentName" to tournamentName
            ),
            priority = NotificationPriority.HIGH
        )
    }

    override suspend fun scheduleDailyMissionReminder(userId: String, notificationTime: Long): Result<Unit> {
        // The data argument is omitted, so the parameter's default value is used.
        return scheduleNotification(
            userId = userId,
            title = "Daily Mission Reminder",
            message = "Don't forget to complete your daily mission today!",
            scheduledTime = notificationTime,
            type = NotificationType.DAILY_MISSION_REMINDER,
            priority = NotificationPriority.NORMAL
        )
    }

    /**
     * Mirrors cancelAllNotifications, narrowed to one type. A failed lookup again cancels no work,
     * and the repository's own Result is returned.
     */
    override suspend fun cancelNotificationsByType(userId: String, type: NotificationType): Result<Unit> {
        return try {
            // Get notifications of this type first
            val notificationsResult = scheduledNotificationRepository.getScheduledNotificationsByType(userId, type)
            val notifications = notificationsResult.getOrNull() ?: emptyList()
            
            // Cancel WorkManager tasks for each notification
            notifications.forEach { notification ->
                if (notification.workerId.isNotEmpty()) {
                    workManager.cancelUniqueWork(
                        "${WORK_NAME_PREFIX}${notification.id}",
                    )
                }
            }
            
            // Cancel in repository
            scheduledNotificationRepository.cancelNotificationsByType(userId, type)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun cleanupExpiredNotifications(): Result<Unit> {
        // What counts as old or expired is decided entirely by the repository.
        return scheduledNotificationRepository.cleanupOldNotifications()
    }

    override suspend fun retryFailedNotification(notificationId: String): Result<Unit> {
        return try {
            val notificationResult = scheduledNotificationRepository.getScheduledNotification(notificationId)
            val notification = notificationResult.getOrNull()
            
            // A missing record, a failed lookup and a record whose canRetry() is false all take
            // the failure branch.
            if (notification?.canRetry() == true) {
                // Reset status and reschedule
                scheduledNotificationRepository.updateNotificationStatus(notificationId, NotificationStatus.PENDING)
                
                // Reschedule with WorkManager
                val workerId = scheduleWorkManagerTask(notification)
                scheduledNotificationRepository.updateWorkerIdForNotification(notificationId, workerId)
                Result.success(Unit)
            } else {
                Result.failure(Exception("Notification cannot be retried"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Enqueues a stored notification again, with its current time and text. */
    private fun scheduleWorkManagerTask(notification: ScheduledNotification): String =
        scheduleWorkManagerTask(
            notificationId = notification.id,
            userId = notification.userId,
            title = notification.title,
            message = notification.message,
            scheduledTime = notification.scheduledTime,
            type = notification.type
        )

    /**
     * Converts the absolute scheduledTime into a relative initial delay and enqueues it under the
     * notification's unique name, so enqueuing again for the same id replaces the earlier request.
     */
    private fun scheduleWorkManagerTask(
        notificationId: String,
        userId: String,
        title: String,
        message: String,
        scheduledTime: Long,
        type: NotificationType
    ): String {
        // With scheduledTime one minute ahead, delay is 60000 ms. With a time five seconds past,
        // it is -5000 ms.
        val delay = scheduledTime - System.currentTimeMillis()
        // Negative delays are clamped to zero, so a time that has already passed makes the work
        // eligible to run at once.
        val actualDelay = if (delay > 0) delay else 0L

        // The type is passed both as its enum name and as its channelId, and every value is a
        // String.
        val inputData = Data.Builder().putAll(
            mapOf(
                "notification_id" to notificationId,
                "user_id" to userId,
                "title" to title,
                "message" to message,
                "type" to type.name,
                "channel_id" to type.channelId
            )
        ).build()

        // Initial delay and input data are written into the request's work spec. WorkManager
        // rejects a delay that would overflow once added to the current time, such as a
        // scheduledTime near Long.MAX_VALUE. Each public caller catches that exception and returns
        // it as Result.failure.
        val workRequestBuilder = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(actualDelay, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag("${WORK_NAME_PREFIX}${userId}")
            .addTag("${WORK_NAME_PREFIX}type_${type.name}")
        // The two tags added above group requests by user and by type: user "u1" with type X gets
        // the tags "notification_u1" and "notification_type_X".
        val workRequest = workRequestBuilder.build()

        // Enqueue as unique work, replacing any earlier request for this notification
        workManager.enqueueUniqueWork(
            "${WORK_NAME_PREFIX}${notificationId}",
            ExistingWorkPolicy.REPLACE,
            workRequest
        )

        // Callers store this string as the notification's workerId; the cancel paths address the
        // unique work by its name, "notification_" plus the notification id.
        return workRequest.id.toString()
    }
}
