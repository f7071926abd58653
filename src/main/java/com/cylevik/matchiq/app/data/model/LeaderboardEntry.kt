/*
 * Describes one user's row on a leaderboard for Firestore mapping; @JvmField with @PropertyName
 * binds each public field to the named document key, and the defaults fill in any key the document
 * lacks.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

data class LeaderboardEntry(
    @JvmField
    @PropertyName("userId")
    val userId: String = "",
    
    @JvmField
    @PropertyName("username")
    val username: String = "",
    
    @JvmField
    @PropertyName("avatar")
    val avatar: String = "default",
    
    @JvmField
    @PropertyName("xp")
    val xp: Int = 0,
    
    @JvmField
    @PropertyName("level")
    val level: Int = 1,
    
    @JvmField
    @PropertyName("totalWins")
    val totalWins: Int = 0,
    
    @JvmField
    @PropertyName("winRate")
    val winRate: Double = 0.0,
    
    @JvmField
    @PropertyName("rank")
    val rank: Int = 0,
    
    @JvmField
    @PropertyName("isPremium")
    val isPremium: Boolean = false
)
