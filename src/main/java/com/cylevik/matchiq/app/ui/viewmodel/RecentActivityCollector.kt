/*
 * Rebuilds the recent-activity list from battle summaries as seen by userId, replacing the whole
 * list in UI state on each emission.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.BattleHistorySummary
import kotlinx.coroutines.flow.FlowCollector

internal class RecentActivityCollector(
    private val viewModel: UserViewModel,
    private val userId: String
) : FlowCollector<List<BattleHistorySummary>> {
    override suspend fun emit(value: List<BattleHistorySummary>) {
        val recentItems = value.mapNotNull { battle ->
            val isPlayer1 = battle.player1Id == userId
            val opponentName = if (isPlayer1) battle.player2Username else battle.player1Username
            val myScore = if (isPlayer1) battle.player1Correct else battle.player2Correct
            val totalQuestions = battle.totalQuestions

            // Battles with no questions, or with a null or blank winnerId (ongoing), are dropped.
            // A draw is checked before userId, and any other winner counts as a loss.
            if (totalQuestions > 0) {
                val result = when {
                    battle.winnerId == "draw" -> "draw"
                    battle.winnerId == userId -> "win"
                    !battle.winnerId.isNullOrBlank() -> "loss"
                    else -> "ongoing"
                }

                if (result != "ongoing") {
                    val points = when (result) {
                        "win" -> 10
                        "loss" -> -10
                        else -> 0
                    }

                    // For example, as player 2 with 7 of 10 correct and a win, the entry shows
                    // score 7/10 and coins 10, while a loss gives -10. Time is completedAt, else
                    // startedAt, else 0.
                    RecentActivity(
                        type = result,
                        opponent = opponentName.ifEmpty { "Unknown Player" },
                        score = "$myScore/$totalQuestions",
                        timeAgo = battle.completedAt ?: battle.startedAt ?: 0L,
                        coins = points
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }
        viewModel._uiState.value = viewModel._uiState.value.copy(recentActivity = recentItems)
    }
}
