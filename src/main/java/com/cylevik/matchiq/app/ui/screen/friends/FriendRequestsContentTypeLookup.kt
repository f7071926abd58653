/*
 * Maps a list index to the content type that contentType computes for the request at that position
 * in items.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import com.cylevik.matchiq.app.data.model.FriendRequest

class FriendRequestsContentTypeLookup(
    internal val contentType: (FriendRequest) -> Any?,
    internal val items: List<FriendRequest>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
