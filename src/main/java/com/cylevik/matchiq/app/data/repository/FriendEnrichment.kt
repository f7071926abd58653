/*
 * Refreshes one friend entry from that user's profile document with display fields, last-seen
 * time, an online flag, level and premium state. A missing document, a failed conversion or any
 * thrown exception returns the friend unchanged.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.tasks.await

internal suspend fun FriendsRepository.enrichFriend(friend: Friend): Friend {
    return try {
        val userDoc = usersCollection.document(friend.friendId).get().await()
        if (userDoc.exists()) {
            val user = userDoc.toObject(User::class.java)
            if (user != null) {
                val lastLoginAt = user.lastLoginAt
                // Online if the last login was less than five minutes ago
                val isOnline = System.currentTimeMillis() - lastLoginAt < 300_000L

                // Blank profile username or avatar keep the stored values. For example, a login
                // 200,000 ms ago gives isOnline true, while 400,000 ms gives false.
                friend.copy(
                    friendUsername = user.username.ifBlank { friend.friendUsername },
                    friendAvatar = user.avatar.ifBlank { friend.friendAvatar },
                    lastSeen = lastLoginAt,
                    isOnline = isOnline,
                    level = user.calculateLevel(),
                    isPremium = user.isPremium
                )
            } else {
                friend
            }
        } else {
            friend
        }
    } catch (e: Exception) {
        friend
    }
}
