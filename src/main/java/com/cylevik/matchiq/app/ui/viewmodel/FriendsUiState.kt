package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.data.model.FriendRequest
import com.cylevik.matchiq.app.data.model.UserSearch

/**
 * Every field has a default, so FriendsUiState() is the starting state: empty lists, nothing
 * loading and no snackbar.
 */
data class FriendsUiState(
    val friends: List<Friend> = emptyList(),
    val friendRequests: List<FriendRequest> = emptyList(),
    val outgoingRequestIds: Set<String> = emptySet(),
    val recommendedFriends: List<UserSearch> = emptyList(),

    // Search
    val searchQuery: String = "",
    val searchResults: List<UserSearch> = emptyList(),
    val isSearching: Boolean = false,

    // Loading and the action in progress (a request id, a user id or a username)
    val isLoading: Boolean = false,
    val isActionInProgress: Boolean = false,
    val actionTargetId: String? = null,

    val snackbar: AppSnackbarVisuals? = null
)
