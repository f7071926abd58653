/*
 * Holds a player's global, country and friends ranks plus league standing, with zero defaults.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class LeaderboardPosition(
    val globalRank: Int = 0,
    val countryRank: Int = 0,
    val friendsRank: Int = 0,
    val league: String = "Bronze",
    val pointsToNextLeague: Int = 0,
    val percentile: Double = 0.0
)
