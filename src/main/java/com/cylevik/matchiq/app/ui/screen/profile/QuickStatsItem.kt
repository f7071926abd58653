/*
 * Shows the quick stats section in a lazy list, passing the prepared StatItem list unchanged.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Quick Stats Section - Uses existing QuickStatsSection component
 */
internal class QuickStatsItem(
    private val allStats: List<StatItem>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The list is fixed at construction, so updated stats need a new QuickStatsItem.
        QuickStatsSection(stats = allStats)
    }
}
