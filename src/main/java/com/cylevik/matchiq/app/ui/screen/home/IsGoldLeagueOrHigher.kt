package com.cylevik.matchiq.app.ui.screen.home

import com.cylevik.matchiq.app.data.model.League

/**
 * True for Gold and every league above it. The name is matched ignoring case and surrounding
 * blanks; a blank or unknown name counts as below Gold.
 */
fun isGoldLeagueOrHigher(league: String): Boolean {
    val parsed = League.entries.firstOrNull { it.name.equals(league.trim(), ignoreCase = true) }
        ?: return false
    // Leagues are declared from LEGEND down to BRONZE, so a lower ordinal is a higher league.
    return parsed <= League.GOLD
}
