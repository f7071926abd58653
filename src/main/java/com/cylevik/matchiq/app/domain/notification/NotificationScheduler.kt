/*
 * Declares the contract for creating, listing, changing and removing scheduled notifications, with
 * no implementation here. Every method suspends and reports its outcome as a Result. Entries come
 * from one-off, recurring or tournament, daily reward and daily mission calls, and are read back
 * as ScheduledNotification. They can be cancelled by id, by type for one user, or all at once for
 * one user.
 */
package com.cylevik.matchiq.app.domain.notification

import com.cylevik.matchiq.app.data.model.NotificationPriority
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.RecurringPattern
import com.cylevik.matchiq.app.data.model.ScheduledNotification

interface NotificationScheduler {
    /**
     * Callers may omit data, which defaults to an empty map, and priority, which defaults to
     * NORMAL.
     */
    suspend fun scheduleNotification(
        userId: String,
        title: String,
        message: String,
        scheduledTime: Long,
        type: NotificationType,
        data: Map<String, String> = emptyMap(),
        priority: NotificationPriority = NotificationPriority.NORMAL
    ): Result<Unit>
    
    /**
     * Unlike scheduleNotification, this takes no priority parameter.
     */
    suspend fun scheduleRecurringNotification(
        userId: String,
        title: String,
        message: String,
        startTime: Long,
        pattern: RecurringPattern,
        type: NotificationType,
        data: Map<String, String> = emptyMap()
    ): Result<Unit>
    
    suspend fun scheduleTournamentNotification(
        userId: String,
        tournamentId: String,
        tournamentName: String,
        reminderTime: Long
    ): Result<Unit>
    
    /**
     * Takes no time parameter, so when this fires is left to the implementation.
     */
    suspend fun scheduleDailyRewardNotification(
        userId: String,
        rewardAmount: Int
    ): Result<Unit>
    
    suspend fun scheduleDailyMissionReminder(
        userId: String,
        reminderTime: Long
    ): Result<Unit>
    
    /**
     * Cancels by id alone, with no userId, unlike the per-type and per-user variants.
     */
    suspend fun cancelNotification(notificationId: String): Result<Unit>
    
    suspend fun cancelNotificationsByType(
        userId: String,
        type: NotificationType
    ): Result<Unit>
    
    suspend fun cancelAllNotifications(userId: String): Result<Unit>
    
    suspend fun getScheduledNotifications(
        userId: String
    ): Result<List<ScheduledNotification>>
    
    suspend fun updateScheduledNotification(
        notification: ScheduledNotification
    ): Result<Unit>
    
    suspend fun retryFailedNotification(notificationId: String): Result<Unit>
    
    /**
     * Takes no userId, so the signature does not limit it to one user.
     */
    suspend fun cleanupExpiredNotifications(): Result<Unit>
}
