/*
 * Binds one achievement item to the reward-preview callback, giving the card a no-argument click
 * handler that reports which item was tapped.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem

/**
 * Delegate click handler for Enhanced achievement card (Preview)
 */
internal class AchievementRewardPreviewClick(
    private val onShowRewardPreviewForChange: (DisplayableAchievementItem) -> Unit,
    private val displayableItem: DisplayableAchievementItem
) : () -> Unit {
    override fun invoke() {
        onShowRewardPreviewForChange(displayableItem)
    }
}
