/*
 * Holds the rewards from one claim; timestamp defaults to the time of construction.
 */
package com.cylevik.matchiq.app.manager

data class RewardClaimedEvent(
    val coins: Int,
    val xp: Int = 0,
    val fiftyFiftyBoosters: Int = 0,
    val twoXpBoosters: Int = 0,
    val isPremium: Boolean = false,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * Mirrors coins only, excluding xp and boosters.
     */
    val amount: Int get() = coins
}
