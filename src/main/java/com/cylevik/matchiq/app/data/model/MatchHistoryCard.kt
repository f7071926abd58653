/*
 * Holds the display data for one past match: its outcome, both sides with their scores, rewards,
 * timing and category.
 */
package com.cylevik.matchiq.app.data.model

import com.cylevik.matchiq.app.ui.screen.history.Opponent
import com.cylevik.matchiq.app.ui.screen.history.Player

/**
 * whenMillis is a numeric timestamp kept beside the preformatted date, time and duration strings,
 * and isPlayer1 defaults to true when not given.
 */
data class MatchHistoryCard(
    val id: Int,
    val matchDocId: String,
    val outcome: String,
    val player: Player,
    val opponent: Opponent,
    val playerScore: Int,
    val opponentScore: Int,
    val totalQuestions: Int,
    val opponentId: String,
    val coinsEarned: Int,
    val xpEarned: Int,
    val date: String,
    val time: String,
    val duration: String,
    val whenMillis: Long,
    val category: String,
    val categoryIcon: String,
    val isPlayer1: Boolean = true
)
