/*
 * Holds one user's daily reward record, with each property tied to a Firestore field name through
 * PropertyName. Since every property has a default, Kotlin also generates a no-argument
 * constructor that Firestore deserialization can use.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Unset fields default to an unclaimed reward of 20 coins at login streak 1, with claimedAt 0, no
 * boosters and no streak bonus.
 */
data class DailyReward(
    @PropertyName("id")
    val id: String = "",
    
    @PropertyName("userId")
    val userId: String = "",
    
    @PropertyName("date")
    val date: String = "",
    
    @PropertyName("rewardAmount")
    val rewardAmount: Int = 20,
    
    @PropertyName("rewardType")
    val rewardType: RewardType = RewardType.COINS,
    
    @PropertyName("claimed")
    val claimed: Boolean = false,
    
    @PropertyName("claimedAt")
    val claimedAt: Long = 0L,
    
    @PropertyName("loginStreak")
    val loginStreak: Int = 1,
    
    @PropertyName("coins")
    val coins: Int = 20,
    
    @PropertyName("fiftyFiftyBoosters")
    val fiftyFiftyBoosters: Int = 0,
    
    @PropertyName("twoXpBoosters")
    val twoXpBoosters: Int = 0,
    
    @PropertyName("isPremiumReward")
    val isPremiumReward: Boolean = false,
    
    @PropertyName("streakBonusCoins")
    val streakBonusCoins: Int = 0
)
