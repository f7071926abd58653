/*
 * Plain holder for the coins, XP and booster counts one challenge grants.
 */
package com.cylevik.matchiq.app.data.model

data class DailyChallengeRewards(
    val coins: Int,
    val xp: Int,
    val fiftyFiftyBoosters: Int,
    val twoXpBoosters: Int
)
