/*
 * Holds one notification queued for a user as a Firestore document, with checks for whether it is
 * due, expired or retryable. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor. A null createdAt is filled in by the server on write. Times are epoch
 * milliseconds, compared against System.currentTimeMillis().
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date
import java.util.UUID

data class ScheduledNotification(
    @PropertyName("id") val id: String = UUID.randomUUID().toString(),
    @PropertyName("userId") val userId: String = "",
    @PropertyName("type") val type: NotificationType = NotificationType.GENERAL,
    @PropertyName("title") val title: String = "",
    @PropertyName("message") val message: String = "",
    @PropertyName("scheduledTime") val scheduledTime: Long = 0L, // Timestamp
    @PropertyName("data") val data: Map<String, String> = emptyMap(), // Custom data
    @PropertyName("status") val status: NotificationStatus = NotificationStatus.PENDING,
    @PropertyName("workerId") val workerId: String = "",
    @PropertyName("recurring") val recurring: Boolean = false,
    @PropertyName("recurringPattern") val recurringPattern: RecurringPattern = RecurringPattern.NONE,
    @PropertyName("createdAt") @ServerTimestamp val createdAt: Date? = null,
    @PropertyName("sentAt") val sentAt: Long? = null,
    @PropertyName("errorMessage") val errorMessage: String? = null,
    @PropertyName("retryCount") val retryCount: Int = 0,
    @PropertyName("priority") val priority: NotificationPriority = NotificationPriority.NORMAL,
    @PropertyName("tournamentId") val tournamentId: String? = null, // Optional tournament reference
    @PropertyName("rewardAmount") val rewardAmount: Int? = null,
    @PropertyName("expiresAt") val expiresAt: Long? = null // Optional expiration
) {
    companion object {
        /**
         * Retry ceiling: canRetry turns false once retryCount reaches 3.
         */
        const val MAX_RETRY_COUNT = 3
    }
    
    fun canRetry(): Boolean {
        // True only for FAILED entries; e.g. retryCount 2 passes, 3 does not.
        return retryCount < MAX_RETRY_COUNT && status == NotificationStatus.FAILED
    }
    
    fun isExpired(): Boolean {
        // Strict comparison: at exactly expiresAt this still reports not expired, and a null
        // expiresAt never expires.
        return expiresAt != null && System.currentTimeMillis() > expiresAt
    }
    
    fun isValid(): Boolean {
        // The clock is read once so the due and expiry checks use the same instant.
        val now = System.currentTimeMillis()
        // Example: PENDING, scheduledTime 1000, expiresAt 5000 and now 3000 gives true; now 5000
        // gives false.
        return status == NotificationStatus.PENDING && 
               scheduledTime <= now && 
               (expiresAt == null || now < expiresAt)
    }
}
