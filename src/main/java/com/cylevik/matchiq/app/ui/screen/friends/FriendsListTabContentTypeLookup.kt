/*
 * Turns a Number index into the content type the given function computes for the item at that
 * index.
 */
package com.cylevik.matchiq.app.ui.screen.friends

class FriendsListTabContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        return contentType.invoke(items.get((index as Number).toInt()))
    }
}
