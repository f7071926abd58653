/*
 * Holds one leaderboard entry. The avatar defaults to an empty string, and isCurrentUser and
 * isPremium default to false.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

data class LeaderboardPlayer(
    val rank: Int,
    val name: String,
    val xp: Int,
    val avatar: String = "",
    val isCurrentUser: Boolean = false,
    val league: String,
    val wins: Int,
    val isPremium: Boolean = false,
)
