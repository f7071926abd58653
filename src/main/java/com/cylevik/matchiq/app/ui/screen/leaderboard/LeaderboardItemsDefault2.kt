/*
 * Maps an index to key applied to items at that index; an out-of-range index throws.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

class LeaderboardItemsDefault2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
