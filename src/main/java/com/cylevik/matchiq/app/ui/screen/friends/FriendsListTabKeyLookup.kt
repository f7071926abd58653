/*
 * Turns a Number index into the key the given function computes for that item.
 */
package com.cylevik.matchiq.app.ui.screen.friends

class FriendsListTabKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        return key.invoke(items.get((index as Number).toInt()))
    }
}
