package com.cylevik.matchiq.app.ui.screen.profile

/**
 * Default lambda for achievement list items; returns null for every item
 */
private object AchievementsItemsDefaultKey : (Any) -> Any? {
    /**
     * Ignores the item; every item gets the same null key.
     */
    override fun invoke(item: Any) = null
}
