package com.cylevik.matchiq.app.ui.screen.profile

/**
 * Maps an achievement list index to the content type of the item at that index
 */
private class AchievementsItemsContentTypeLambda(
    private val contentType: (item: @JvmSuppressWildcards Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Same index rule as the key lambda: an out-of-range index throws.
     */
    override fun invoke(index: Int) = contentType(items[index])
}
