/*
 * Daily reward screen state; defaults mean idle, nothing loaded, unclaimable and error-free.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.DailyReward

data class DailyRewardUiState(
    val isLoading: Boolean = false,
    val dailyReward: DailyReward? = null,
    val canClaimDailyReward: Boolean = false,
    val error: String? = null
)
