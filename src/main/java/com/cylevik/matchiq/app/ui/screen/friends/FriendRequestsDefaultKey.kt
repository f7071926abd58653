/*
 * Returns null for every item, so no key is ever supplied.
 */
package com.cylevik.matchiq.app.ui.screen.friends

object FriendRequestsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
