/*
 * Holds one past match as a value with read-only fields: both sides, scores, rewards, date and
 * duration text, a millisecond timestamp, the questions and two answer maps keyed by string.
 */
package com.cylevik.matchiq.app.ui.screen.history

import com.cylevik.matchiq.app.data.model.BattleAnswer
import com.cylevik.matchiq.app.data.model.BattleQuestion
import kotlin.collections.emptyList
import kotlin.collections.emptyMap

/**
 * Only questions, playerAnswers and isPlayer1 have defaults, so every caller must pass
 * opponentAnswers even when it is empty, while isPlayer1 is true unless given.
 */
data class MatchHistoryItem(
    val id: Int,
    val matchDocId: String,
    val outcome: String,
    val player: Player,
    val opponent: Opponent,
    val category: String,
    val categoryIcon: String,
    val playerScore: Int,
    val opponentId: String,
    val opponentScore: Int,
    val totalQuestions: Int,
    val coinsEarned: Int,
    val xpEarned: Int,
    val date: String,
    val time: String,
    val duration: String,
    val whenMillis: Long,
    val questions: List<BattleQuestion> = emptyList(),
    val playerAnswers: Map<String, BattleAnswer> = emptyMap(),
    val opponentAnswers: Map<String, BattleAnswer>,
    val isPlayer1: Boolean = true
)
