package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.repository.OnlineUser

/**
 * Every field has a default, so OnlinePresenceState() is the starting state: nobody online and
 * the current user not yet shown as online.
 */
data class OnlinePresenceState(
    val onlineUsers: List<OnlineUser> = emptyList(),
    val onlineUsersCount: Int = 0,
    val inGameCount: Int = 0,
    val searchingCount: Int = 0,
    val isCurrentUserOnline: Boolean = false
)
