package com.cylevik.matchiq.app.ui.screen.profile

/**
 * Maps an achievement list index to the key of the item at that index
 */
private class AchievementsItemsKeyLambda(
    private val key: (item: @JvmSuppressWildcards Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * index must be within items; an out-of-range index throws.
     */
    override fun invoke(index: Int) = key(items[index])
}
