/*
 * A key function that ignores its item and always returns null.
 */
package com.cylevik.matchiq.app.ui.screen.friends

object AddFriendsItemKeyDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
