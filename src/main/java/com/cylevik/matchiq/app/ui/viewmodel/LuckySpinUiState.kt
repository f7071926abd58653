/*
 * Holds one immutable snapshot of the lucky-spin screen: loading and spinning flags, spin counts,
 * reward, dialog flag, recent winners and premium status.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.repository.LuckyWinner

/**
 * A default instance is the starting state: loading, zero spins, no pending reward or dialog, an
 * empty winner list and non-premium.
 */
data class LuckySpinUiState(
    val isLoading: Boolean = true,
    val luckySpinsAvailable: Int = 0,
    val isSpinning: Boolean = false,
    val nextSpinAvailableTime: Long = 0L,
    val reward: Reward? = null,
    val showNotEnoughCoinsDialog: Boolean = false,
    val isGrantingCoins: Boolean = false,
    val recentWinners: List<LuckyWinner> = emptyList(),
    val isPremium: Boolean = false
)
