package com.cylevik.matchiq.app.ui.screen.friends

/** Maps a list index to the content type of the item at that index. */
class AddFriendsItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
