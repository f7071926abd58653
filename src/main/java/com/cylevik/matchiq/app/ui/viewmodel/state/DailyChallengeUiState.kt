/*
 * Wraps the fetch state with reward-claim and progress fields; the getters below read the
 * challenge or error only from the matching state case.
 */
package com.cylevik.matchiq.app.ui.viewmodel.state

import com.cylevik.matchiq.app.data.model.DailyChallenge

data class DailyChallengeUiState(
    val state: DailyChallengeState = DailyChallengeState.Loading,
    val isClaimingReward: Boolean = false,
    val lastCompletedMatchId: String? = null,
    val progressPercentage: Float = 0f,
    val progressText: String = "0/3",
    val currentWins: Int = 0,
    val totalRequired: Int = 3,
    val dailySolo: DailySoloState = DailySoloState()
) {

    /**
     * Null unless the state is Success, so completion and reward flags read false while loading or
     * after an error.
     */
    val challenge: DailyChallenge?
        get() = when (state) {
            is DailyChallengeState.Success -> state.challenge
            else -> null
        }

    val error: String?
        get() = when (state) {
            is DailyChallengeState.Error -> state.message
            else -> null
        }

    val isCompleted: Boolean
        get() = challenge?.completed == true

    val isRewardClaimed: Boolean
        get() = challenge?.rewardClaimed == true

    /**
     * True during the initial fetch and also while a reward claim is running.
     */
    val isLoading: Boolean
        get() = state is DailyChallengeState.Loading || isClaimingReward
}
