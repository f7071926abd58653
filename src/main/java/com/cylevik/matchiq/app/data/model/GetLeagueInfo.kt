/*
 * Maps a league name to the label, accent colour and badge drawable used to show that league,
 * treating any name it cannot match as Bronze.
 */
package com.cylevik.matchiq.app.data.model

import androidx.compose.ui.graphics.Color

import com.cylevik.matchiq.app.R

fun getLeagueInfo(leagueName: String): LeagueInfo {
    // Matching ignores case, so "gold" and "Gold" both become GOLD; an unknown or empty name makes
    // valueOf throw and falls back to BRONZE.
    val league = try { League.valueOf(leagueName.uppercase()) } catch (e: IllegalArgumentException) { League.BRONZE }
    return when (league) {
        League.LEGEND -> LeagueInfo("Legend", Color(0xFFE9CC61), R.drawable.legend_league)
        League.GRANDMASTER -> LeagueInfo("Grandmaster", Color(0xFFB96440), R.drawable.grandmaster_league)
        League.MASTER -> LeagueInfo("Master", Color(0xFF845EB3), R.drawable.master_league)
        League.DIAMOND -> LeagueInfo("Diamond", Color(0xFF00E5FF), R.drawable.diamond_league)
        League.PLATINUM -> LeagueInfo("Platinum", Color(0xFFA0A0A0), R.drawable.platinum_league)
        League.GOLD -> LeagueInfo("Gold", Color(0xFFFFD700), R.drawable.gold_league)
        League.SILVER -> LeagueInfo("Silver", Color(0xFFC0C0C0), R.drawable.silver_league)
        League.BRONZE -> LeagueInfo("Bronze", Color(0xFFCD7F32), R.drawable.bronze_league)
    }
}
