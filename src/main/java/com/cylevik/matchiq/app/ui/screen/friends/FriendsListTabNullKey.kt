/*
 * Ignores its argument and always returns null, whatever it is given.
 */
package com.cylevik.matchiq.app.ui.screen.friends

object FriendsListTabNullKey : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return null
    }
}
