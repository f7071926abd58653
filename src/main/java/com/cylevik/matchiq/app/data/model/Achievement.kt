/*
 * Holds one achievement as a Firestore document, and @PropertyName maps each field to the key of
 * the same name. Every parameter has a default, so Kotlin generates the no-argument constructor
 * that Firestore's object mapping needs.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * createdAt defaults to the clock time when the object is built, so separate default-built
 * instances can get different values.
 */
data class Achievement(
    @JvmField @PropertyName("id") val id: String = "",
    @JvmField @PropertyName("name") val name: String = "",
    @JvmField @PropertyName("icon") val icon: String = "",
    @JvmField @PropertyName("description") val description: String = "",
    @JvmField @PropertyName("requirement") val requirement: Int = 0,
    @JvmField @PropertyName("type") val type: AchievementType = AchievementType.WINS,
    @JvmField @PropertyName("category") val category: String = "General",
    @JvmField @PropertyName("rewardCoins") val rewardCoins: Int = 0,
    @JvmField @PropertyName("rewardFiftyFiftyBoosters") val rewardFiftyFiftyBoosters: Int = 0,
    @JvmField @PropertyName("rewardTwoXpBoosters") val rewardTwoXpBoosters: Int = 0,
    @JvmField @PropertyName("isHidden") val isHidden: Boolean = false,
    @JvmField @PropertyName("createdAt") val createdAt: Long = System.currentTimeMillis()
)
