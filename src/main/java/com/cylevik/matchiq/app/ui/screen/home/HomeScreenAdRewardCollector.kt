/*
 * Copies the ad view model's reward dialog state into three Compose state holders that the caller
 * owns, once for each AdUiState passed to handle. A positive reward is staged for display, a zero
 * or negative one is dismissed through the view model, and when no dialog is up any leftover
 * display state is reset.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.ui.viewmodel.AdUiState
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel

internal class HomeScreenAdRewardCollector(
    private val adViewModel: AdViewModel,
    private val adCoinRewardData: MutableState<AdReward?>,
    private val pendingAdRewardDisplay: MutableState<Boolean>,
    private val showAdCoinReward: MutableState<Boolean>
) {
    suspend fun handle(state: AdUiState) {
        val pendingReward = state.lastReward
        if (state.showRewardDialog && pendingReward != null && pendingReward.amount > 0) {
            // Writes happen only when the reward differs by equality or the pending flag was
            // cleared, so repeated emissions of the same state change nothing.
            if (adCoinRewardData.value != pendingReward || !pendingAdRewardDisplay.value) {
                adCoinRewardData.value = pendingReward
                pendingAdRewardDisplay.value = true
            }
        } else if (state.showRewardDialog && pendingReward != null && pendingReward.amount <= 0) {
            // A reward of amount 0 or less is never staged, only dismissed.
            adViewModel.dismissRewardDialog()
        } else if ((!state.showRewardDialog || pendingReward == null) && (pendingAdRewardDisplay.value || showAdCoinReward.value || adCoinRewardData.value != null)) {
            // No reward to show any more: clear whatever display state is left.
            pendingAdRewardDisplay.value = false
            showAdCoinReward.value = false
            adCoinRewardData.value = null
        }
    }
}
