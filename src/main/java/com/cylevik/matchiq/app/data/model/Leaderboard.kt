/*
 * Holds one leaderboard snapshot mapped to Firestore; every field has a default, giving the
 * no-argument constructor that Firestore deserialization needs.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

data class Leaderboard(
    @JvmField
    @PropertyName("type")
    val type: LeaderboardType = LeaderboardType.ALL_TIME,
    
    @JvmField
    @PropertyName("entries")
    val entries: List<LeaderboardEntry> = emptyList(),
    
    @JvmField
    @PropertyName("lastUpdated")
    val lastUpdated: Long = System.currentTimeMillis()
)
