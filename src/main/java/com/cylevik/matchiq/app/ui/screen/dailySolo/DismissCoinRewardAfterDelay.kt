package com.cylevik.matchiq.app.ui.screen.dailySolo

import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel

import kotlinx.coroutines.delay

// Hides the coin reward after it has been shown for a moment.
internal suspend fun dismissCoinRewardAfterDelay(viewModel: DailySoloChallengeViewModel) {
    // Cancelling the calling coroutine during these 2.5 seconds skips the dismissal.
    delay(2500L)
    viewModel.dismissCoinReward()
}
