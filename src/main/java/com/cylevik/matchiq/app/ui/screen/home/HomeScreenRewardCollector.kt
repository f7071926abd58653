/*
 * On each call, plays the coin reward sound, starts a coin fly animation tagged dailyReward, then
 * shows a toast with the amount.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.util.SoundManager

internal class HomeScreenRewardCollector(
    private val soundManager: SoundManager,
    private val coinFly: CoinFlyController,
    private val rewardToastText: MutableState<String>,
    private val showRewardToast: MutableState<Boolean>
) {
    suspend fun handleCoinReward(amount: Int) {
        soundManager.playSoundEffect(SoundManager.SoundType.COIN_REWARD)
        coinFly.launch("dailyReward", amount)
        // The text is set before the toast is shown, so an amount of 50 shows "+50 coins".
        rewardToastText.value = "+$amount coins"
        showRewardToast.value = true
    }
}
