/*
 * Holds one user notification as a Firestore document. Every property has a default, so Kotlin
 * also generates the no-argument constructor Firestore uses when reading it.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

data class Notification(
    @PropertyName("id")
    val id: String = "",

    @PropertyName("userId")
    val userId: String = "",

    @PropertyName("title")
    val title: String = "",

    @PropertyName("message")
    val message: String = "",

    @PropertyName("type")
    val type: NotificationType = NotificationType.GENERAL,

    @PropertyName("data")
    val data: Map<String, String> = emptyMap(),

    @get:PropertyName("isRead")
    val isRead: Boolean = false,

    @PropertyName("createdAt")
    val createdAt: Long = System.currentTimeMillis(),

    @PropertyName("readAt")
    val readAt: Long = 0L,

    @PropertyName("actionUrl")
    val actionUrl: String = "",

    @PropertyName("imageUrl")
    val imageUrl: String = "",

    @PropertyName("priority")
    val priority: NotificationPriority = NotificationPriority.NORMAL
)
