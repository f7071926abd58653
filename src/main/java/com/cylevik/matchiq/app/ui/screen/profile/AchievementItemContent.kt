/*
 * Renders one achievement list row: invoke casts the entry at the given index and hands it to
 * EnhancedAchievementCard with two handlers that pass that entry back to the parent callbacks.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem

/**
 * Content of each achievement item in the lazy list
 */
internal class AchievementItemContent(
    private val items: List<Any>,
    private val onShowRewardDialogForChange: (DisplayableAchievementItem) -> Unit,
    private val onShowRewardPreviewForChange: (DisplayableAchievementItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Entries must be DisplayableAchievementItem; any other type throws ClassCastException,
        // and a bad index throws IndexOutOfBoundsException.
        val displayableItem = items[index] as DisplayableAchievementItem
        EnhancedAchievementCard(
            achievementItem = displayableItem,
            onShowRewardDialogForChange = remember(onShowRewardDialogForChange, displayableItem) {
                // Remembered against the callback and item, so recompositions reuse one handler
                // until either changes.
                AchievementRewardDialogClick(onShowRewardDialogForChange, displayableItem)
            },
            onShowRewardPreviewForChange = remember(onShowRewardPreviewForChange, displayableItem) {
                AchievementRewardPreviewClick(onShowRewardPreviewForChange, displayableItem)
            }
        )
    }
}
