/*
 * Enriches a list of friend requests with one concurrent profile lookup per request and returns
 * the results in input order.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.FriendRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun FriendsRepository.enrichFriendRequests(requests: List<FriendRequest>): List<FriendRequest> {
    // Fetch sender profiles in parallel
    return coroutineScope {
        // An empty list gives an empty result with no lookups.
        requests.map { request ->
            async {
                enrichFriendRequest(request)
            }
        }.awaitAll()
    }
}
