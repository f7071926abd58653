/*
 * Pairs a claimable flag with an integer next-reward value.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class DailyRewardStatus(
    val canClaim: Boolean,
    val nextReward: Int
)
