package com.cylevik.matchiq.app.data.model

import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

// All parameters have defaults, so a no-arg constructor is generated for Firebase.
@IgnoreExtraProperties
data class MatchmakingPlayer(

    @JvmField
    @PropertyName("userId")
    val userId : String = "",

    @JvmField
    @PropertyName("username")
    val username: String = "",

    @JvmField
    @PropertyName("joinedAt")
    val joinedAt: Long = 0L,

    @JvmField
    @PropertyName("playerId")
    val playerId: String = "",

    @JvmField
    @PropertyName("isMatched")
    val isMatched: Boolean = false,

    @JvmField
    @PropertyName("lastPing")
    val lastPing: Long = 0L,

    @JvmField @PropertyName("avatar") val avatar: String? = null,
    @JvmField @PropertyName("level") val level: Int? = null,
    @JvmField @PropertyName("league") val league: String? = null,
    @JvmField @PropertyName("winRate") val winRate: Int? = null,

    @JvmField
    @PropertyName("preferredDifficulty")
    val preferredDifficulty: QuestionDifficulty = QuestionDifficulty.MEDIUM,

    @JvmField
    @PropertyName("isPremium")
    val isPremium: Boolean = false

)
