/*
 * Tracks a user's tournament subscriptions by reading and changing the notifications held by
 * NotificationScheduler. A notification belongs to a tournament when its data map's "tournamentId"
 * entry equals that tournament's id. Each method catches exceptions, so callers get false or a
 * failed Result rather than a throw.
 */
package com.cylevik.matchiq.app.domain.tournament

import com.cylevik.matchiq.app.data.model.ScheduledNotification
import com.cylevik.matchiq.app.domain.notification.NotificationScheduler

class TournamentNotificationManager(
    private val notificationScheduler: NotificationScheduler
) {
    
    companion object {
        private const val TAG = "TournamentNotifMgr"
    }
    
    /**
     * Check if user is subscribed to a tournament's notifications
     */
    suspend fun isSubscribedToTournament(userId: String, tournamentId: String): Boolean {
        return try {
            // A failed lookup falls back to an empty list, so it reads as not subscribed.
            val notifications = notificationScheduler.getScheduledNotifications(userId).getOrNull() ?: emptyList()
            notifications.any { it.data["tournamentId"] == tournamentId }
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * Subscribe user to tournament notifications
     */
    suspend fun subscribeToTournamentNotification(
        userId: String, 
        tournamentId: String, 
        tournamentName: String,
        notificationTime: Long
    ): Result<Unit> {
        return try {
            // The scheduler's own Result is passed through unchanged; only thrown exceptions are
            // wrapped here.
            notificationScheduler.scheduleTournamentNotification(
                userId, tournamentId, tournamentName, notificationTime
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    /**
     * Unsubscribe user from tournament notifications
     */
    suspend fun unsubscribeFromTournamentNotification(
        userId: String,
        tournamentId: String
    ): Result<Unit> {
        return try {
            // A failed lookup is returned as a failure, since nothing could be cancelled.
            val notifications = notificationScheduler.getScheduledNotifications(userId).getOrElse { return Result.failure(it) }
            // Only the first matching notification is cancelled; when none matches, success is
            // returned because there is nothing to cancel.
            val tournamentNotification = notifications.find { 
                it.data["tournamentId"] == tournamentId 
            }
            
            if (tournamentNotification != null) {
                return notificationScheduler.cancelNotification(tournamentNotification.id)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
