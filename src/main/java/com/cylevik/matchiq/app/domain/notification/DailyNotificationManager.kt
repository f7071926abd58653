package com.cylevik.matchiq.app.domain.notification

import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import java.util.Calendar
import kotlinx.coroutines.tasks.await

/**
 * Manages recurring daily notifications for rewards and missions.
 */
class DailyNotificationManager(
    private val notificationScheduler: NotificationScheduler,
    private val firestore: FirebaseFirestore
) {
    
    companion object {
        private const val TAG = "DailyNotificationMgr"
        const val DAILY_REWARD_NOTIFICATION_ID = "daily_reward_recurring"
        const val DAILY_MISSION_NOTIFICATION_ID = "daily_mission_reminder"
    }
    
    /**
     * Sets up all daily recurring notifications for a user.
     */
    suspend fun setupDailyNotifications(
        userId: String,
        enableRewards: Boolean = true,
        enableMissions: Boolean = true
    ): Result<Unit> {
        // A failed Firestore read returns a failure before anything is cancelled or scheduled.
        return try {
            // Check if notifications are globally enabled
            val userDoc = firestore.collection("users").document(userId).get().await()
            // getBoolean yields null when the field is absent or holds no boolean.
            val notificationsEnabled = userDoc.getBoolean("notificationsEnabled")
            
            // Only an explicit false opts out; a missing document or missing field reads as null,
            // and the user is treated as enabled.
            if (notificationsEnabled == false) {
                return Result.success(Unit)
            }
            
            // Setup daily reward notification if enabled
            val rewardResult = if (enableRewards) scheduleDailyRewardNotification(userId) else Result.success(Unit)
            
            // Setup daily mission reminder if enabled
            val missionResult = if (enableMissions) scheduleDailyMissionReminder(userId) else Result.success(Unit)
            rewardResult.getOrThrow()
            missionResult.getOrThrow()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Schedules next daily reward notification at the preferred hour
     */
    suspend fun scheduleDailyRewardNotification(
        userId: String,
        preferredHour: Int = 20
    ): Result<Unit> {
        // Any existing reward notification is cancelled first, so repeated calls leave one
        // scheduled rather than stacking duplicates.
        return try {
            // Cancel existing daily reward notification
            cancelDailyRewardNotification(userId)
            
            getNextMidnight()
            
            notificationScheduler.scheduleDailyRewardNotification(
                userId = userId,
                rewardAmount = preferredHour
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Schedules next daily mission reminder at specified time
     */
    suspend fun scheduleDailyMissionReminder(
        userId: String,
        hour: Int = 20,
        minute: Int = 0
    ): Result<Unit> {
        // Any existing reminder is cancelled before the new one is computed, so rescheduling
        // replaces it rather than adding another.
        return try {
            // Cancel existing daily mission reminder
            cancelDailyMissionReminder(userId)
            
            // Calculate next reminder time
            val scheduledTime = getNextReminderTime(hour, minute)
            
            val result = notificationScheduler.scheduleDailyMissionReminder(
                userId = userId,
                reminderTime = scheduledTime
            )

            result
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Cancels all daily notifications for a user
     */
    suspend fun cancelAllDailyNotifications(userId: String): Result<Unit> {
        return try {
            // Both cancel calls catch their own exceptions and return a Result, so a failed reward
            // cancel does not stop the mission cancel.
            val rewardResult = cancelDailyRewardNotification(userId)
            val missionResult = cancelDailyMissionReminder(userId)
            rewardResult.getOrThrow()
            missionResult.getOrThrow()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Cancels daily reward notification
     */
    suspend fun cancelDailyRewardNotification(userId: String): Result<Unit> {
        return try {
            notificationScheduler.cancelNotificationsByType(
                userId = userId,
                type = NotificationType.DAILY_REWARD_AVAILABLE
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Cancels daily mission reminder
     */
    suspend fun cancelDailyMissionReminder(userId: String): Result<Unit> {
        return try {
            notificationScheduler.cancelNotificationsByType(
                userId = userId,
                type = NotificationType.DAILY_MISSION_REMINDER
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Gets next midnight timestamp (12:00 AM next day)
     */
    private fun getNextMidnight(): Long {
        val calendar = Calendar.getInstance().apply {
            // The day is added before the fields are cleared, so 23:59 on 31 December becomes
            // 00:00 on 1 January.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * Gets next reminder time at specified hour and minute
     * If that time has passed today, schedules for tomorrow
     */
    private fun getNextReminderTime(hour: Int, minute: Int): Long {
        // Calendar.getInstance uses the device's default time zone, so hour and minute are local
        // wall-clock time.
        val calendar = Calendar.getInstance()
        val now = System.currentTimeMillis()
        
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            
            // If the time has already passed today, schedule for tomorrow
            if (timeInMillis <= now) {
                // Equal counts as passed, so the result is always strictly after now. For example,
                // at 20:30 with hour 20 and minute 0, this gives 20:00 the next day. Adding to
                // DAY_OF_YEAR rolls over month and year ends.
                add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        
        return calendar.timeInMillis
    }

    /**
     * For testing: schedules the given notification
     */
    suspend fun scheduleTestNotification(
        notification: ScheduledNotification
    ): Result<Unit> {
        return try {
            notificationScheduler.scheduleNotification(
                userId = notification.userId,
                title = notification.title,
                message = notification.message,
                scheduledTime = notification.scheduledTime,
                type = notification.type,
                data = notification.data,
                priority = notification.priority
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Checks if daily notifications are enabled for a user
     */
    suspend fun hasDailyNotificationsEnabled(userId: String): Boolean {
        return try {
            // A failed lookup becomes an empty list, so false means either nothing is scheduled or
            // the lookup failed.
            val notifications = notificationScheduler.getScheduledNotifications(userId)
                .getOrNull() ?: emptyList()
            
            // Either type alone is enough for true.
            notifications.any { 
                it.type == NotificationType.DAILY_REWARD_AVAILABLE || 
                it.type == NotificationType.DAILY_MISSION_REMINDER 
            }
        } catch (e: Exception) {
            false
        }
    }
}
