/*
 * Holds one user's notification settings as a Firestore-mapped data class and decides whether a
 * given notification type may be sent. Every property has a default, so the class gets a
 * no-argument constructor and a document missing some fields still loads, with unset toggles
 * defaulting to on and quiet hours off. Only shouldSendNotification reads the toggles here; it
 * checks the master push switch, then the per-type flag.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * User notification preferences
 */
data class NotificationPreferences(
    @PropertyName("userId")
    val userId: String = "",
    
    // General settings
    @PropertyName("pushNotificationsEnabled")
    val pushNotificationsEnabled: Boolean = true,
    
    // Activity-based preferences
    @PropertyName("matchInvitations")
    val matchInvitations: Boolean = true,
    
    @PropertyName("friendRequests")
    val friendRequests: Boolean = true,
    
    @PropertyName("dailyChallenges")
    val dailyChallenges: Boolean = true,
    
    @get:PropertyName("achievementNotifications") @field:PropertyName("achievementNotifications")
    val achievements: Boolean = true,
    
    @PropertyName("storeOffers")
    val storeOffers: Boolean = true,
    
    @PropertyName("systemUpdates")
    val systemUpdates: Boolean = true,
    
    // Sound and vibration
    @PropertyName("soundEnabled")
    val soundEnabled: Boolean = true,
    
    @PropertyName("vibrationEnabled")
    val vibrationEnabled: Boolean = true,
    
    // Quiet hours
    @PropertyName("quietHoursEnabled")
    val quietHoursEnabled: Boolean = false,
    
    @PropertyName("quietHoursStart")
    val quietHoursStart: String = "22:00", // 10 PM
    
    @PropertyName("quietHoursEnd")
    val quietHoursEnd: String = "08:00", // 8 AM
    
    // Tournament, daily reward and daily mission notifications
    @PropertyName("tournamentNotifications")
    val tournamentNotifications: Boolean = true,
    
    @PropertyName("dailyRewardNotifications") 
    val dailyRewardNotifications: Boolean = true,
    
    @PropertyName("dailyMissionReminders")
    val dailyMissionReminders: Boolean = true
) {
    /**
     * Check if a specific notification type should be sent
     */
    fun shouldSendNotification(type: NotificationType): Boolean {
        // The master switch overrides every per-type flag, so pushNotificationsEnabled false with
        // matchInvitations true still returns false.
        if (!pushNotificationsEnabled) return false
        
        // Quiet hours, sound and vibration are not consulted here, so this result reflects only
        // the push switch and the per-type toggles.
        return when (type) {
            NotificationType.MATCH_INVITATION -> matchInvitations
            NotificationType.FRIEND_REQUEST -> friendRequests
            NotificationType.DAILY_CHALLENGE -> dailyChallenges
            // The achievements property is read from and written to Firestore under the name
            // achievementNotifications, through both its getter and its field.
            NotificationType.ACHIEVEMENT -> achievements
            NotificationType.STORE_OFFER -> storeOffers
            NotificationType.SYSTEM_UPDATE -> systemUpdates
            NotificationType.TOURNAMENT_START -> tournamentNotifications
            NotificationType.DAILY_REWARD_AVAILABLE -> dailyRewardNotifications
            // Any NotificationType not listed above falls to the else branch and is always sent
            // while push notifications are enabled.
            NotificationType.DAILY_MISSION_REMINDER -> dailyMissionReminders
            else -> true
        }
    }
}
