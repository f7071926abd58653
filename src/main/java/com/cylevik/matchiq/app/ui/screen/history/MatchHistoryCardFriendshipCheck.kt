/*
 * Asks the view model to look up the friendship with a match's opponent when no status is known
 * yet.
 */
package com.cylevik.matchiq.app.ui.screen.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel

@Composable
private fun checkFriendshipIfMissing(
    friendshipStatus: FriendshipUiStatus?,
    viewModel: MatchHistoryViewModel,
    match: MatchHistoryItem
) {
    // The effect is keyed on opponentId, so the check reruns only when the opponent changes, not
    // when the status later arrives.
    LaunchedEffect(match.opponentId) {
        if (friendshipStatus == null) {
            viewModel.checkFriendshipStatus(match.opponentId)
        }
    }
}
