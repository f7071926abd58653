/*
 * Builds the friends screen by collecting the view model's UI state and keeping local state for
 * the chosen tab, the search text, the copy confirmation and the friend waiting to be removed. It
 * draws a header and a tab bar, then either a spinner while loading or the body of one of three
 * tabs. User actions go straight to view model methods, except friend removal, which first opens a
 * confirmation dialog drawn after the Scaffold. While the view model exposes snackbar visuals, the
 * content blurs and a LaunchedEffect shows the snackbar, then reports the dismissal back to the
 * view model.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQFriendsBackground
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel
import androidx.compose.material3.CircularProgressIndicator
import androidx.navigation.NavController

@Composable
private fun FriendsScreen(
    navController: NavController,
    viewModel: FriendsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Called again on every recomposition rather than collected from a flow, and passed only to
    // the add tab.
    val userReferralCode = viewModel.getUserReferralCode()
    val snackbarHostState = remember { SnackbarHostState() }

    // The tab keys "friends", "requests" and "add" must match the strings the tab bar sends and
    // the branches of the when below.
    var activeTab by remember { mutableStateOf("friends") }
    var searchQuery by remember { mutableStateOf("") }
    var showCopyConfirmation by remember { mutableStateOf(false) }
    var friendToRemove by remember { mutableStateOf<Friend?>(null) }

    // The blur target is 8 dp while snackbar visuals are set and 0 dp otherwise, and the change is
    // animated over 220 ms in either direction.
    val animatedBlurRadius by animateDpAsState(
        targetValue = if (viewModel.snackbarVisuals != null) 8.dp else 0.dp,
        animationSpec = tween(durationMillis = 220),
        label = "blur_animation"
    )

    Scaffold(containerColor = Color.Transparent, snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MatchIQColors.ArenaDarker,
                        MatchIQColors.ArenaDark,
                        MatchIQColors.ArenaDarker
                    )
                )
            )

    ) {
        MatchIQFriendsBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.small)
                .blur(animatedBlurRadius),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            FriendsHeader(navController = navController)

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

            FriendsTabNavigation(
                activeTab = activeTab,
                onTabChange = { tab ->
                    activeTab = tab
                    if (tab != "add") {
                        // Leaving the add tab empties the query, so the field starts blank on
                        // return; switching to "add" keeps whatever text was there.
                        searchQuery = ""
                    }
                },
                friendRequests = uiState.friendRequests ?: emptyList(),
                friends = uiState.friends ?: emptyList()
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

            if (uiState.isLoading) {
                // weight(1f) lets the spinner box take the column height left below the header and
                // tabs, so the indicator centres in that space.
                Box(modifier = Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MatchIQColors.ElectricBlue)
                }
            } else {
                // Any tab key other than the three listed draws no body at all.
                when (activeTab) {
                    "friends" -> FriendsListTab(
                        friends = uiState.friends,
                        navController = navController,
                        onRemoveFriend = { friendId -> viewModel.removeFriend(friendId) },
                        onRemove = { friendToRemove = it }
                    )
                    "requests" -> FriendRequestsTab(
                        friendRequests = uiState.friendRequests,
                        onAccept = viewModel::acceptFriendRequest,
                        onDecline = viewModel::declineFriendRequest,
                        isProcessingRequest = uiState.isProcessingRequest,
                        processingRequestId = uiState.processingRequestId
                    )
                    "add" -> AddFriendsTab(
                        userReferralCode = userReferralCode,
                        showCopyConfirmation = showCopyConfirmation,
                        searchResults = uiState.searchResults,
                        searchQuery = searchQuery,
                        onSearchQueryChange = { searchQuery = it },
                        onSearchSubmit = {},
                        onSendFriendRequest = viewModel::sendFriendRequest,
                        onSendFriendRequestByUsername = viewModel::sendFriendRequestByUsername,
                        isSearching = uiState.isSearching,
                        friends = uiState.friends,
                        recommendedFriends = uiState.recommendedFriends,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
    }

    if (friendToRemove != null) {
        // The nullable state is copied into a local value so the dialog callbacks hold a non-null
        // friend, even after the state is reset to null.
        val friend = friendToRemove!!
        RemoveFriendConfirmationDialog(
            friend = friend,
            onRemove = {
                viewModel.removeFriend(friend.id)
                friendToRemove = null
            },
            onDismiss = { friendToRemove = null }
        )
    }

    // This block will execute whenever `viewModel.snackbarVisuals` changes.
    LaunchedEffect(viewModel.snackbarVisuals) {
        // showSnackbar suspends until the snackbar is dismissed or times out, and only then is the
        // view model notified; if the visuals change first, the effect restarts and the earlier
        // call is cancelled before that notification.
        viewModel.snackbarVisuals?.let { visuals ->
            snackbarHostState.showSnackbar(visuals)
            viewModel.onSnackbarDismissed()
        }
    }
}
