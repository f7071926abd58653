/*
 * Maps an index to contentType applied to items at that index; an out-of-range index throws.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

class LeaderboardItemsDefault3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
