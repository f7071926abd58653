package com.cylevik.matchiq.app.ui.screen.friends

/** Maps a list index to the key of the item at that index. */
class AddFriendsItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
