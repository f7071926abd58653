/*
 * Renders the home-list quick actions from the user's data, the friend list, the pending request
 * count and three navigation callbacks. The pending count is a plain Int fixed at construction.
 * User and friend data are read from State on each invoke.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.components.homeScreen.QuickActions
import com.cylevik.matchiq.app.ui.viewmodel.FriendsUiState
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

/** LazyColumn item: [QuickActions] (from [HomeScreenContent]). */
internal class QuickActionsItemContent(
    private val onNavigateToLeaderboard: () -> Unit,
    private val onNavigateToMatchHistory: () -> Unit,
    private val onNavigateToFriends: () -> Unit,
    private val pendingFriendRequestCount: Int,
    private val uiState: State<UserUiState>,
    private val friendUiState: State<FriendsUiState>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading both State values here makes this row recompose when user or friend data change.
        QuickActions(
            userData = uiState.value.userData,
            onNavigateToLeaderboard = onNavigateToLeaderboard,
            onNavigateToMatchHistory = onNavigateToMatchHistory,
            onNavigateToFriends = onNavigateToFriends,
            pendingFriendRequestCount = pendingFriendRequestCount,
            friends = friendUiState.value.friends,
        )
    }
}
