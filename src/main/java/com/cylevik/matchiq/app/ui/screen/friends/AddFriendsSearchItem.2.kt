package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.data.model.UserSearch

@Composable
internal fun LazyItemScope.AddFriendsSearchItem(
    items: List<UserSearch>,
    index: Int,
    onSendRequest: (String) -> Unit,
) {
    val userSearch = items[index]
    // The action is rebuilt only when the callback or item changes, so SearchResultItem receives
    // the same instance across recompositions.
    val sendRequest = remember(onSendRequest, userSearch) {
        SendFriendRequestAction(onSendRequest, userSearch)
    }
    SearchResultItem(userSearch, sendRequest)
}
