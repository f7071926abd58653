/*
 * Ignores its argument and always returns null.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

object LeaderboardItemsDefault1 : (Any?) -> Nothing? {
    override fun invoke(`it`: Any?): Nothing? = null
}
