/*
 * Models a friend request document in Firestore, holding both users' ids, names and avatars, its
 * status, and nullable timestamps for creation and response.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

/**
 * Unlike every other parameter, level has no default and must be passed, so the secondary
 * constructor supplies 0 for it to give Firestore an empty constructor.
 */
data class FriendRequest(
    @JvmField @PropertyName("id") val id: String = "",
    @JvmField @PropertyName("fromUserId") val fromUserId: String = "",
    @JvmField @PropertyName("toUserId") val toUserId: String = "",
    @JvmField @PropertyName("fromUsername") val fromUsername: String = "",
    @JvmField @PropertyName("toUsername") val toUsername: String = "",
    @JvmField @PropertyName("fromAvatar") val fromAvatar: String = "avatar_1",
    @JvmField @PropertyName("toAvatar") val toAvatar: String = "avatar_1",
    @JvmField @PropertyName("status") val status: String = "PENDING",
    @JvmField @PropertyName("createdAt") val createdAt: Timestamp? = null,
    @JvmField @PropertyName("respondedAt") val respondedAt: Timestamp? = null,
    @JvmField @PropertyName("level") val level: Int,
    @JvmField @PropertyName("isPremium") val isPremium: Boolean = false
) {
    // No-arg constructor for Firestore deserialization
    constructor() : this("", "", "", "", "", "", "", "PENDING", null, null, 0, false)
}
