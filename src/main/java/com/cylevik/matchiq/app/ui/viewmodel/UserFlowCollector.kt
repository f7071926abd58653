package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * A flow collector that updates the booster counts, coins and streak from the latest user data.
 */
internal class UserFlowCollector(
    private val viewModel: QuizBattleViewModel
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val user = value
        // A null user leaves booster counts, coins and streak at their last values instead of
        // resetting them.
        if (user != null) {
            viewModel._fiftyFiftyBoosterCount.value = user.fiftyFiftyBoosters
            viewModel._twoXpBoosterCount.value = user.twoXpBoosters
            viewModel._state.update { it.copy(userCoins = user.coins, userCurrentWinStreak = user.winStreak) }
        }
    }
}
