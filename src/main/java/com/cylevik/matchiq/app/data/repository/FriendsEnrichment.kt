/*
 * Enriches friends concurrently with one profile fetch per friend and keeps input order. Because
 * enrichFriend absorbs its own errors, one failed fetch leaves the others unaffected.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.Friend
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun FriendsRepository.enrichFriends(basicFriends: List<Friend>): List<Friend> {
    return coroutineScope {
        basicFriends.map { friend ->
            async {
                enrichFriend(friend)
            }
        }.awaitAll()
    }
}
