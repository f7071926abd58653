/*
 * Firestore-mapped record of one user's challenge for a date, holding its goal, progress,
 * completion flags and both reward tiers; getRewards picks the free or premium tier from those
 * fields and packs it into a DailyChallengeRewards.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

data class DailyChallenge(
    @PropertyName("id")
    @JvmField val id: String = "",
    @PropertyName("userId")
    @JvmField val userId: String = "",
    @PropertyName("date")
    @JvmField val date: String = "",
    @PropertyName("challengeType")
    @JvmField val challengeType: DailyChallengeType = DailyChallengeType.WIN_STREAK,
    @PropertyName("goal")
    @JvmField val goal: Int = 3,
    @PropertyName("progress")
    @JvmField val progress: Int = 0,
    @PropertyName("consecutiveWins")
    @JvmField val consecutiveWins: Int = 0,
    @PropertyName("completed")
    @JvmField val completed: Boolean = false,
    @PropertyName("rewardClaimed")
    @JvmField val rewardClaimed: Boolean = false,
    @PropertyName("completedAt")
    @JvmField val completedAt: Long = 0L,
    @PropertyName("matches")
    @JvmField val matches: List<String> = emptyList(),
    @PropertyName("xpReward")
    @JvmField val xpReward: Int = 0,
    @PropertyName("coinReward")
    @JvmField val coinReward: Int = 0,
    @PropertyName("premiumCoinReward")
    @JvmField val premiumCoinReward: Int = 50,
    @PropertyName("premiumXpReward")
    @JvmField val premiumXpReward: Int = 50,
    @PropertyName("premiumFiftyFiftyBoosters")
    @JvmField val premiumFiftyFiftyBoosters: Int = 3,
    @PropertyName("premiumTwoXpBoosters")
    @JvmField val premiumTwoXpBoosters: Int = 1
) {
    /**
     * Premium yields the premium fields including boosters; otherwise coinReward and xpReward with
     * zero boosters. With defaults: premium gives 50 coins, 50 XP, 3 and 1 boosters; free gives
     * all zeros.
     */
    fun getRewards(premium: Boolean): DailyChallengeRewards {
        return if (premium) {
            DailyChallengeRewards(
                coins = premiumCoinReward,
                xp = premiumXpReward,
                fiftyFiftyBoosters = premiumFiftyFiftyBoosters,
                twoXpBoosters = premiumTwoXpBoosters
            )
        } else {
            DailyChallengeRewards(
                coins = coinReward,
                xp = xpReward,
                fiftyFiftyBoosters = 0,
                twoXpBoosters = 0
            )
        }
    }
}
