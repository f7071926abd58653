/*
 * A plain model of one requirement level and its rewards, paired with a user status that may be
 * null.
 */
package com.cylevik.matchiq.app.data.model

data class AchievementTier(
    val achievementId: String,
    val requirement: Int,
    val description: String,
    val rewardCoins: Int,
    val rewardFiftyFiftyBoosters: Int,
    val rewardTwoXpBoosters: Int,
    val userStatus: UserAchievement?
)
