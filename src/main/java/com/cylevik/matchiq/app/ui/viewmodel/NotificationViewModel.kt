/*
 * Holds the notification screen's state in one StateFlow and keeps it in step with a notification
 * repository for the signed-in user. On creation it starts separate coroutines that load the list,
 * load preferences, fetch the push token and listen for live list changes. User actions call the
 * repository first and patch the local state only when the call succeeds, so a failed action
 * leaves the UI unchanged. Methods that take the user id from authRepository return early, doing
 * nothing, when there is no current user.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.data.model.NotificationPreferences
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.NotificationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val notificationRepository: NotificationRepository,
    private val authRepository: AuthRepository
) : ViewModel() {
    
    /**
     * Every writer builds the next state with copy, so fields it does not name keep their current
     * values.
     */
    private val _uiState = MutableStateFlow(NotificationUiState())
    val uiState: StateFlow<NotificationUiState> = _uiState.asStateFlow()
    
    /**
     * These four calls each launch their own work and finish in no fixed order, so no step here
     * may assume another has already filled its fields.
     */
    init {
        loadNotifications()
        loadPreferences()
        getFCMToken()
        listenToNotifications()
    }
    
    /**
     * Needs no signed-in user; on failure fcmToken keeps whatever value it already had.
     */
    private fun getFCMToken() {
        viewModelScope.launch {
            notificationRepository.getFCMToken().fold(
                onSuccess = { token ->
                    _uiState.update { it.copy(fcmToken = token) }
                },
                onFailure = { /* Handle error silently */ }
            )
        }
    }
    
    /**
     * The collect runs as long as viewModelScope lives, replacing the whole list on each emission
     * and then asking the repository for the unread count instead of counting the list locally. If
     * no user exists at creation, no listener starts, and refreshNotifications does not start one
     * later.
     */
    private fun listenToNotifications() {
        val currentUser = authRepository.getCurrentUser() ?: return
        viewModelScope.launch {
            notificationRepository.listenToUserNotifications(currentUser.uid).collect { notifications ->
                _uiState.update { it.copy(notifications = notifications) }
                // Update unread count when notifications change
                loadUnreadCount()
            }
        }
    }
    
    private fun loadNotifications() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Clearing error before the request lets a retry through refreshNotifications hide an
            // earlier failure message.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            val result = notificationRepository.getUserNotifications(currentUser.uid)
            
            // On failure the current list is kept and only error is set, with a fixed fallback
            // text when the exception has no message.
            result.fold(
                onSuccess = { notifications ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        notifications = notifications
                    )
                    // Also update unread count
                    loadUnreadCount()
                },
                onFailure = { exception ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = exception.message ?: "Failed to load notifications"
                    )
                }
            )
        }
    }
    
    private fun loadPreferences() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            notificationRepository.getNotificationPreferences(currentUser.uid).fold(
                onSuccess = { preferences ->
                    _uiState.update { it.copy(preferences = preferences) }
                },
                onFailure = { /* Handle error silently */ }
            )
        }
    }
    
    /**
     * Each call launches its own query, so overlapping calls can finish in any order and the last
     * to finish sets unreadCount.
     */
    private fun loadUnreadCount() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            notificationRepository.getUnreadCount(currentUser.uid).fold(
                onSuccess = { count ->
                    _uiState.update { it.copy(unreadCount = count) }
                },
                onFailure = { /* Handle error silently */ }
            )
        }
    }
    
    fun markAsRead(notificationId: String) {
        viewModelScope.launch {
            notificationRepository.markAsRead(notificationId).fold(
                onSuccess = {
                    // Update local state
                    _uiState.update { state ->
                        val updatedNotifications = state.notifications.map {
                            if (it.id == notificationId) it.copy(isRead = true) else it
                        }
                        // wasUnread is read from the old list, because in updatedNotifications the
                        // item is always read. Example: count 3 and the id names an unread item
                        // gives 2; an already read or unknown id keeps 3. coerceAtLeast stops the
                        // count going below 0 when the count and the list disagree.
                        val wasUnread = state.notifications.any { it.id == notificationId && !it.isRead }
                        val newUnreadCount = if (wasUnread) state.unreadCount - 1 else state.unreadCount
                        state.copy(
                            notifications = updatedNotifications,
                            unreadCount = newUnreadCount.coerceAtLeast(0)
                        )
                    }
                },
                onFailure = { }
            )
        }
    }
    
    fun markAllAsRead() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            notificationRepository.markAllAsRead(currentUser.uid).fold(
                onSuccess = {
                    // Update all notifications in local state
                    _uiState.update { state ->
                        val updatedNotifications = state.notifications.map { 
                            // Every loaded item is marked read and the count is set straight to 0
                            // rather than recounted.
                            it.copy(isRead = true) 
                        }
                        state.copy(
                            notifications = updatedNotifications,
                            unreadCount = 0
                        )
                    }
                },
                onFailure = { }
            )
        }
    }
    
    fun deleteNotification(notificationId: String) {
        viewModelScope.launch {
            notificationRepository.deleteNotification(notificationId).fold(
                onSuccess = {
                    // Remove from local state
                    _uiState.update { state ->
                        val updatedNotifications = state.notifications.filter { it.id != notificationId }
                        // Unlike markAsRead, the count is recounted from the remaining list.
                        // Example: 4 items with 2 unread, deleting an unread one gives 1, even if
                        // the repository's count had differed from the loaded list.
                        val newUnreadCount = updatedNotifications.count { !it.isRead }
                        state.copy(
                            notifications = updatedNotifications,
                            unreadCount = newUnreadCount
                        )
                    }
                },
                onFailure = { }
            )
        }
    }
    
    fun updatePreferences(preferences: NotificationPreferences) {
        val currentUser = authRepository.getCurrentUser() ?: return
        // userId is always replaced by the current user's uid, whatever the caller set.
        val updatedPreferences = preferences.copy(userId = currentUser.uid)
        
        viewModelScope.launch {
            _uiState.update { it.copy(isUpdatingPreferences = true, error = null) }
            
            notificationRepository.updateNotificationPreferences(updatedPreferences).fold(
                onSuccess = {
                    _uiState.update { 
                        // Local preferences change only after the repository accepts them; topic
                        // changes follow in a separate coroutine.
                        it.copy(
                            preferences = updatedPreferences,
                            isUpdatingPreferences = false
                        )
                    }
                    // Update FCM topic subscriptions based on preferences
                    updatePushSubscriptions(updatedPreferences)
                },
                onFailure = { exception ->
                    _uiState.update { 
                        it.copy(
                            isUpdatingPreferences = false,
                            error = exception.message ?: "Failed to update preferences"
                        )
                    }
                }
            )
        }
    }
    
    /**
     * Runs every subscribe and unsubscribe call in turn inside one coroutine and ignores their
     * results.
     */
    private fun updatePushSubscriptions(preferences: NotificationPreferences) {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Manage topic subscriptions based on preferences
            val topics = listOf(
                "user_${currentUser.uid}" to true,
                "match_invitations" to preferences.matchInvitations,
                "friend_requests" to preferences.friendRequests,
                "daily_challenges" to preferences.dailyChallenges,
                "achievements" to preferences.achievements,
                "store_offers" to preferences.storeOffers,
                "system_updates" to preferences.systemUpdates
            )
            
            // A topic is subscribed only when its own flag and pushNotificationsEnabled are both
            // true; otherwise it is unsubscribed, so turning push off unsubscribes every topic,
            // including the per-user one.
            topics.forEach { (topic, shouldSubscribe) ->
                if (shouldSubscribe && preferences.pushNotificationsEnabled) {
                    notificationRepository.subscribeToPushNotifications(currentUser.uid, topic)
                } else {
                    notificationRepository.unsubscribeFromPushNotifications(topic)
                }
            }
        }
    }
    
    /**
     * Returns the first limit items in repository order from the current snapshot; a limit above
     * the size returns the whole list.
     */
    fun getRecentNotifications(limit: Int = 5): List<Notification> {
        return _uiState.value.notifications.take(limit)
    }
    
    /**
     * Filters the current snapshot only, returning an empty list when no item has that type.
     */
    fun getNotificationsByType(type: NotificationType): List<Notification> {
        return _uiState.value.notifications.filter { it.type == type }
    }
    
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
    
    /**
     * Reuses loadNotifications, so it sets isLoading, replaces the list and does nothing without a
     * user.
     */
    fun refreshNotifications() {
        loadNotifications()
    }
    
    fun sendTestNotification() {
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            val testNotification = Notification(
                userId = currentUser.uid,
                title = "Test Notification",
                message = "This is a test notification to verify your settings.",
                type = NotificationType.GENERAL
            )
            
            // The send result is not checked and the state is not touched here; the list changes
            // only when the listener or a refresh returns the new item.
            notificationRepository.sendNotification(testNotification)
        }
    }
}
