/*
 * Binds one achievement item to the reward-dialog callback, giving the card a no-argument click
 * handler that reports which item was tapped.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem

/**
 * Delegate click handler for Enhanced achievement card
 */
internal class AchievementRewardDialogClick(
    private val onShowRewardDialogForChange: (DisplayableAchievementItem) -> Unit,
    private val displayableItem: DisplayableAchievementItem
) : () -> Unit {
    override fun invoke() {
        onShowRewardDialogForChange(displayableItem)
    }
}
