/*
 * Places the home carousel section inside a lazy list item, passing the shared list state, four
 * navigation callbacks and the home view model straight to DynamicLazyRowSection.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.ui.components.homeScreen.DynamicLazyRowSection
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel

@Composable
internal fun LazyItemScope.HomeScreenCarouselItem(
    listState: LazyListState,
    onNavigateToRefer: () -> Unit,
    onNavigateToShop: () -> Unit,
    onNavigateToLuckySpin: () -> Unit,
    onNavigateToPremium: () -> Unit,
    homeViewModel: HomeViewModel
) {
    // The arguments are positional, so their order must match DynamicLazyRowSection's parameter
    // order.
    DynamicLazyRowSection(
        listState,
        onNavigateToRefer,
        onNavigateToShop,
        onNavigateToLuckySpin,
        onNavigateToPremium,
        homeViewModel
    )
}
