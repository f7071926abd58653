package com.cylevik.matchiq.app.ui.screen.friends

/** Data class for recent match entries. */
data class RecentMatch(
    val categoryEmoji: String,
    val date: String,
    val outcome: MatchOutcome,
    val score: String,
)
