/*
 * Refreshes one incoming friend request with the sender's current username, avatar, level and
 * premium flag, looked up in the users collection by fromUserId. Any failure returns the request
 * unchanged.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.FriendRequest
import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.tasks.await

internal suspend fun FriendsRepository.enrichFriendRequest(request: FriendRequest): FriendRequest {
    return try {
        val userDoc = usersCollection.document(request.fromUserId).get().await()
        if (userDoc.exists()) {
            val user = userDoc.toObject(User::class.java)
            if (user != null) {
                // Unlike friend enrichment, no online or last-seen data is set here. Blank profile
                // fields keep the request's own values.
                request.copy(
                    fromUsername = user.username.ifBlank { request.fromUsername },
                    fromAvatar = user.avatar.ifBlank { request.fromAvatar },
                    level = user.calculateLevel(),
                    isPremium = user.isPremium
                )
            } else {
                request
            }
        } else {
            request
        }
    } catch (e: Exception) {
        request
    }
}
