/*
 * Watches a challenge the user sent and, once it is accepted, emits a single navigation event into
 * the quiz battle, with the challenger as player 1 and the accepter as player 2.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Challenge
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class OutgoingChallengesCollector(
    private val viewModel: UserViewModel,
    private val userId: String
) : FlowCollector<Challenge?> {
    override suspend fun emit(challenge: Challenge?) {
        if (challenge != null && challenge.status == "accepted") {
            // The id is stored before emitting, so a later emission of the same accepted challenge
            // is skipped instead of navigating twice. Any status other than accepted is ignored.
            if (viewModel._uiState.value.navigatedChallengeId != challenge.challengeId) {
                viewModel._uiState.update { it.copy(navigatedChallengeId = challenge.challengeId) }
                // Missing challenge fields fall back to defaults, such as an entry fee of 0 and
                // Medium difficulty.
                viewModel._navigationEvent.emit(
                    com.cylevik.matchiq.app.ui.viewmodel.NavigationEvent.ToQuizBattle(
                        player2Id = challenge.accepterId ?: "",
                        player2Name = challenge.accepterName ?: "Opponent",
                        player1Id = challenge.challengerId,
                        player1Name = challenge.challengerDisplayName ?: "You",
                        category = challenge.categoryName ?: "General",
                        difficulty = challenge.difficulty ?: "Medium",
                        entryFee = challenge.entryFee ?: 0,
                        matchId = challenge.challengeId,
                        battleModeType = "FRIEND_CHALLENGE"
                    )
                )
            }
        }
    }
}
