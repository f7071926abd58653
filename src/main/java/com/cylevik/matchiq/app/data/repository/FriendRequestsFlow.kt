/*
 * Streams the user's pending incoming friend requests as a Flow and emits a new list on every
 * query snapshot.
 */
package com.cylevik.matchiq.app.data.repository

import com.cylevik.matchiq.app.data.model.FriendRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun FriendsRepository.getFriendRequestsFlow(userId: String): Flow<Result<List<FriendRequest>>> = callbackFlow {
    // Listen for pending incoming friend requests
    val listener = friendRequestsCollection
        .whereEqualTo("toUserId", userId)
        .whereEqualTo("status", "PENDING")
        .addSnapshotListener { snapshot, error ->
            if (error != null) {
                // Errors are sent as a failure value, and the flow is not closed here.
                trySend(Result.failure(error))
                return@addSnapshotListener
            }
            
            if (snapshot != null) {
                // Documents that toFriendRequest cannot convert are dropped, so one bad document
                // does not fail the whole list. The list is not enriched at this point.
                val requests = snapshot.documents.mapNotNull { doc ->
                    try {
                        toFriendRequest(doc)
                    } catch (e: Exception) {
                        null
                    }
                }
                trySend(Result.success(requests))
            }
        }
    
    // Removing the listener when collection stops prevents further snapshot callbacks.
    awaitClose { listener.remove() }
}
