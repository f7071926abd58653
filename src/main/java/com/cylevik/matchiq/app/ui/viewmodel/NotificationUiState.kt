package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.data.model.NotificationPreferences

/**
 * Every field has a default, so NotificationUiState() is the starting state: no notifications,
 * default preferences, nothing loading and no token yet.
 */
data class NotificationUiState(
    val notifications: List<Notification> = emptyList(),
    val unreadCount: Int = 0,
    val preferences: NotificationPreferences = NotificationPreferences(),
    val fcmToken: String? = null,
    val isLoading: Boolean = false,
    val isUpdatingPreferences: Boolean = false,
    val error: String? = null
)
