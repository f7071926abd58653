/*
 * Renders the home header as a lazy list item from the current user data and the pending friend
 * request count, and marks the header as the landing target for coin fly animations.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.coinFlyTarget
import com.cylevik.matchiq.app.ui.components.homeScreen.HomeHeader
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

@Composable
internal fun LazyItemScope.HomeScreenHeaderItem(
    coinFly: CoinFlyController,
    onNavigateToProfile: () -> Unit,
    onNavigateToPremium: () -> Unit,
    pendingFriendRequestCount: Int,
    uiState: State<UserUiState>
) {
    HomeHeader(
        userData = uiState.value.userData,
        onNavigateToProfile = onNavigateToProfile,
        onNavigateToPremium = onNavigateToPremium,
        count = pendingFriendRequestCount,
        modifier = Modifier.coinFlyTarget(coinFly)
    )
}
