/*
 * Maps a list index to the key that key computes from the request at that position; any index
 * outside the list throws.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.data.model.FriendRequest

class FriendRequestsKeyLookup(
    internal val key: (FriendRequest) -> Any,
    internal val items: List<FriendRequest>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
