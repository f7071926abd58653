/*
 * Handles a claimed reward by playing the coin reward sound and launching coinFly with
 * "dailyMission" and the event amount. It then fills and shows the reward toast.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.manager.RewardClaimedEvent
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.util.SoundManager

internal class RewardClaimedAction(
    private val soundManager: SoundManager,
    private val coinFly: CoinFlyController,
    private val rewardToastText: MutableState<String>,
    private val showRewardToast: MutableState<Boolean>,
) : suspend (RewardClaimedEvent) -> Unit {

    override suspend fun invoke(event: RewardClaimedEvent) {
        soundManager.playSoundEffect(SoundManager.SoundType.COIN_REWARD)
        coinFly.launch("dailyMission", event.amount)
        // Premium events also list booster counts. For example, 100 coins, 20 XP, 1 and 2 boosters
        // give "100 coins + 20XP + 1 50/50 + 2 2XP".
        val toastMessage = if (event.isPremium) {
            "${event.coins} coins + ${event.xp}XP + ${event.fiftyFiftyBoosters} 50/50 + ${event.twoXpBoosters} 2XP"
        } else {
            "${event.coins} coins + ${event.xp}XP"
        }
        rewardToastText.value = toastMessage
        showRewardToast.value = true
    }
}
