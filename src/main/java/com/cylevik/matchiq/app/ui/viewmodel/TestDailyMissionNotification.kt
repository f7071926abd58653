/*
 * Schedules a daily-mission reminder for the given user to fire after the requested number of
 * seconds. It builds a ScheduledNotification and hands it to the daily notification manager. Any
 * exception is swallowed, so the caller gets no signal of failure.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import com.cylevik.matchiq.app.data.model.User

internal suspend fun UserViewModel.sendTestDailyMissionNotification(
    delaySeconds: Int,
    currentUser: User
) {
    try {
        // The 1000L literal makes the product a Long, so large second counts do not overflow Int;
        // 30 seconds gives now plus 30000 ms.
        val futureTime = System.currentTimeMillis() + (delaySeconds * 1000L)

        // The millisecond suffix keeps ids apart for calls made in different milliseconds.
        val testNotification = ScheduledNotification(
            id = "test_mission_${System.currentTimeMillis()}",
            userId = currentUser.uid,
            type = NotificationType.DAILY_MISSION_REMINDER,
            title = "🎯 Test Daily Mission",
            message = "Complete your test daily mission now!",
            scheduledTime = futureTime,
            data = emptyMap()
        )

        dailyNotificationManager.scheduleTestNotification(testNotification)

    } catch (e: Exception) {
        // Test notifications are best-effort; failures are ignored
    }
}
