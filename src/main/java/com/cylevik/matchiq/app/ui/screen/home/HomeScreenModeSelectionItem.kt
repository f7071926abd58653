/*
 * Places game mode selection as a lazy list item, passing the selected mode and the navigation,
 * mode click and dialog state callbacks to EnhancedGameModeSelection.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelection
import com.cylevik.matchiq.app.ui.components.homeScreen.GameMode

@Composable
internal fun LazyItemScope.HomeScreenModeSelectionItem(
    onNavigateToMatchmaking: () -> Unit,
    onNavigateToComingSoon: () -> Unit,
    selectedMode: GameMode,
    onModeClick: () -> Unit,
    onModeDialogStateChange: (Boolean) -> Unit
) {
    // The arguments are positional, so they must keep EnhancedGameModeSelection's parameter order.
    EnhancedGameModeSelection(
        onNavigateToMatchmaking,
        onNavigateToComingSoon,
        selectedMode,
        onModeClick,
        onModeDialogStateChange
    )
}
