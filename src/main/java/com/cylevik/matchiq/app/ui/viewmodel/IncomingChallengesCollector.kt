/*
 * Keeps the UI state's incoming challenge in step with a flow that emits one challenge, or null,
 * for a single user.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Challenge
import kotlinx.coroutines.flow.FlowCollector

internal class IncomingChallengesCollector(
    private val viewModel: UserViewModel,
    private val userId: String
) : FlowCollector<Challenge?> {
    override suspend fun emit(challenge: Challenge?) {
        val currentChallenge = viewModel._uiState.value.incomingChallenge

        // Only a pending challenge addressed to userId is shown. Replacing it also clears
        // navigatedChallengeId and error, and the same id arriving again is skipped so re-emits
        // don't reset that state.
        if (challenge != null && challenge.status == "pending" && challenge.challengedUserId == userId) {
            if (currentChallenge == null || currentChallenge.challengeId != challenge.challengeId) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    incomingChallenge = challenge,
                    navigatedChallengeId = null,
                    error = null
                )
            }
        } else if (currentChallenge != null) {
            // The shown challenge is cleared when the flow emits null or when that same challenge
            // leaves pending. For example, with A shown and B declined, A stays.
            if (challenge == null || (currentChallenge.challengeId == challenge.challengeId && challenge.status != "pending")) {
                viewModel._uiState.value = viewModel._uiState.value.copy(incomingChallenge = null)
            }
        }
    }
}
