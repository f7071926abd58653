/*
 * Passes the recommended list to RecommendedFriendsSection and wires its add action to the view
 * model's sendFriendRequest by method reference, so the section never sees the view model.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylevik.matchiq.app.data.model.UserSearch
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel

@Composable
fun LazyItemScope.RecommendedFriendsContent(
    recommendedFriends: List<UserSearch>,
    viewModel: FriendsViewModel,
) {
    RecommendedFriendsSection(
        recommendedFriends = recommendedFriends,
        onAddFriend = viewModel::sendFriendRequest,
    )
}
