/*
 * Holds one user's public profile for search results, mapped to Firestore field names through
 * getter annotations.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Every property has a default, and lastSeen defaults to the moment the object is built, so a
 * document without it reads as seen just now.
 */
data class UserSearch(
    @get:PropertyName("uid")
    val uid: String = "",

    @get:PropertyName("username")
    val username: String = "",

    @get:PropertyName("displayName")
    val displayName: String = "",

    @get:PropertyName("avatar")
    val avatar: String = "avatar_1",

    @get:PropertyName("level")
    val level: Int = 1,

    @get:PropertyName("xp")
    val xp: Int = 0,

    @get:PropertyName("isOnline")
    val isOnline: Boolean = false,

    @get:PropertyName("lastSeen")
    val lastSeen: Long = System.currentTimeMillis(),

    @get:PropertyName("friendshipStatus")
    val friendshipStatus: FriendshipUiStatus = FriendshipUiStatus.CAN_ADD,

    @get:PropertyName("isPremium")
    val isPremium: Boolean = false
)
