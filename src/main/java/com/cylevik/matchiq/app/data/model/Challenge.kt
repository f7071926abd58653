/*
 * Holds one challenge record as stored in Firestore: who issued it, whom it targets, who accepted
 * it, and the game settings. Each getter carries a PropertyName equal to its own Kotlin name, so
 * stored field names match the property names.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so the class can be built with no arguments. challengedAt then
 * takes the time of construction, not of storage. status is the only var and starts as pending,
 * while the accepter fields stay null unless given.
 */
data class Challenge(
    @get:PropertyName("challengeId")
    val challengeId: String = "",

    @get:PropertyName("challengerId")
    val challengerId: String = "",

    @get:PropertyName("challengerDisplayName")
    val challengerDisplayName: String = "Player",

    @get:PropertyName("challengerAvatar")
    val challengerAvatar: String? = null,

    @get:PropertyName("challengedUserId")
    val challengedUserId: String = "",

    @get:PropertyName("accepterId")
    val accepterId: String? = null,

    @get:PropertyName("accepterName")
    val accepterName: String? = null,

    @get:PropertyName("accepterAvatar")
    val accepterAvatar: String? = null,

    @get:PropertyName("challengedAt")
    val challengedAt: Long = System.currentTimeMillis(),

    @get:PropertyName("status")
    var status: String = "pending",

    @get:PropertyName("categoryId")
    val categoryId: String? = null,

    @get:PropertyName("categoryName")
    val categoryName: String? = null,

    @get:PropertyName("difficulty")
    val difficulty: String? = "Medium",

    @get:PropertyName("entryFee")
    val entryFee: Int? = 0,

    @get:PropertyName("challengeType")
    val challengeType: ChallengeType = ChallengeType.FRIEND,

    @get:PropertyName("challengerIsPremium")
    val challengerIsPremium: Boolean = false
)
