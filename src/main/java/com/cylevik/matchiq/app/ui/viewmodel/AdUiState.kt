package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.repository.AdReward

/**
 * Ad state for the screens. isAdLoading follows the repository's ready flow and is cleared when a
 * new load starts or an ad is shown; the repository's own loading flag is read separately.
 */
data class AdUiState(
    val isAdLoading: Boolean = false,
    val isShowingAd: Boolean = false,
    val isRewardFlow: Boolean = false,
    val reward: AdReward? = null,
    val isRewardGranted: Boolean = false,
    val errorMessage: String? = null,
    val isInterstitialReady: Boolean = false,
    val isInterstitialLoading: Boolean = false
) {
    val isAdReadyToDisplay: Boolean get() = isAdLoading && !isShowingAd

    // A rewarded ad has been shown and its reward is not settled yet.
    val isProcessingReward: Boolean get() = isRewardFlow

    val lastReward: AdReward? get() = reward

    val showRewardDialog: Boolean get() = isRewardGranted
}
