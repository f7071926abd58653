/*
 * Describes one friendship entry stored in Firestore, pairing a user with a friend and caching the
 * friend's name, avatar, level and presence.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so Firestore can build an instance with no arguments; createdAt
 * and lastSeen keep the construction-time clock when the document lacks them.
 */
data class Friend(
    @JvmField @PropertyName("id") val id: String = "",
    @JvmField @PropertyName("userId") val userId: String = "",
    @JvmField @PropertyName("friendId") val friendId: String = "",
    @JvmField @PropertyName("friendUsername") val friendUsername: String = "",
    @JvmField @PropertyName("friendAvatar") val friendAvatar: String = "avatar_1",
    @JvmField @PropertyName("status") val status: String = "ACCEPTED",
    @JvmField @PropertyName("createdAt") val createdAt: Long = System.currentTimeMillis(),
    @JvmField @PropertyName("lastSeen") val lastSeen: Long = System.currentTimeMillis(),
    @JvmField @PropertyName("isOnline") val isOnline: Boolean = false,
    @JvmField @PropertyName("level") val level: Int = 1,
    @JvmField @PropertyName("mutualFriends") val mutualFriends: Int = 0,
    @JvmField @PropertyName("isPremium") val isPremium: Boolean = false
)
