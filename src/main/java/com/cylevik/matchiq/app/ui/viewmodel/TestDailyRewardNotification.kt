/*
 * Schedules a daily-reward notification for the given user after the requested delay in seconds.
 * It passes a ScheduledNotification through the daily notification manager and swallows any
 * exception. The reward amount travels as a string in the data map.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import com.cylevik.matchiq.app.data.model.User

internal suspend fun UserViewModel.sendTestDailyRewardNotification(
    delaySeconds: Int,
    currentUser: User
) {
    try {
        // Seconds are converted to milliseconds as a Long, so 10 gives now plus 10000 ms.
        val futureTime = System.currentTimeMillis() + (delaySeconds * 1000L)

        // The id carries the current millisecond to tell separate test rewards apart.
        val testNotification = ScheduledNotification(
            id = "test_reward_${System.currentTimeMillis()}",
            userId = currentUser.uid,
            type = NotificationType.DAILY_REWARD_AVAILABLE,
            title = "💰 Test Daily Reward",
            message = "Your test daily reward is ready to claim!",
            scheduledTime = futureTime,
            data = mapOf("rewardAmount" to "20")
        )

        dailyNotificationManager.scheduleTestNotification(testNotification)

    } catch (e: Exception) {
        // Test notifications are best-effort; failures are ignored
    }
}
