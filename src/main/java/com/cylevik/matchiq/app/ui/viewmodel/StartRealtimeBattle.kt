/*
 * Extension on QuizBattleViewModel that sets up a real-time battle from a matchmaking result.
 * Player 1 creates the battle; player 2 polls until it exists and then joins it. Both avatars are
 * fetched first. On success either path sets currentBattleId, calls listenToBattle and marks the
 * questions ready in _state. Failures become an error message in _state, and isBattleStarting is
 * cleared in finally whichever way the function exits.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Starts a REAL-TIME battle by calling backend APIs
 * Handles both player1 (challenger) and player2 (opponent) flows
 */
internal suspend fun QuizBattleViewModel.startRealtimeBattle(
    match: MatchmakingResult.MatchFound,
    isPlayer1FromScreen: Boolean
) {
    try {
        // matchId serves as the battle id for both players, so both sides address the same battle
        // record.
        val battleId = match.matchId
        
        // Fetch avatars for both players
        val player1Avatar = userRepository.getUser(match.player1.userId)
            .getOrNull()?.avatar ?: ""
        
        // getOrNull means a failed user lookup yields an empty avatar rather than aborting the
        // battle start.
        val player2Avatar = userRepository.getUser(match.player2.userId)
            .getOrNull()?.avatar ?: ""
        
        // isPlayer1FromScreen picks the role, which decides between creating the battle and
        // joining it.
        if (isPlayer1FromScreen) {
            // Player 1: Create the battle, then wait for the opponent to join
            val result = quizBattleRepository.createBattle(
                battleId = battleId,
                player1Id = match.player1.userId,
                player1UserName = match.player1.username,
                player1Avatar = player1Avatar,
                contestType = match.category,
                difficulty = match.difficulty,
                entryFee = match.entryFee,
                battleMode = BattleMode.ONLINE_RANDOM
            )
            
            if (result.isSuccess) {
                currentBattleId = battleId
                // The battle listener is registered before the state is marked ready.
                listenToBattle(battleId)
                // Battle ids starting with "BOT_" skip the opponent-join timeout.
                if (!battleId.startsWith("BOT_")) {
                    startOpponentJoinTimeout(battleId)
                }
                _state.update { 
                    it.copy(
                        questionLoadingProgress = 1.0f,
                        questionsReady = true
                    )
                }
            } else {
                _state.update { 
                    it.copy(error = "Failed to create battle: ${result.exceptionOrNull()?.message}")
                }
                isBattleStarting = false
            }
        } else {
            // Player 2: Wait for Player1 to create battle, then join it
            
            // Poll for battle creation with retry logic
            var battleCreated = false
            var retryCount = 0
            // 30 retries with a 500 ms delay each give about 15 seconds of waiting.
            val maxRetries = 30 // 15 seconds total (500ms * 30)
            
            while (retryCount < maxRetries && !battleCreated) {
                val battle = quizBattleRepository.getBattleById(battleId)
                
                // The battle counts as ready only once it has questions and a non-blank player1Id,
                // so a record seen with either missing is retried.
                if (battle != null && battle.questions.isNotEmpty() && battle.player1Id.isNotBlank()) {
                    val joinResult = quizBattleRepository.joinBattle(
                        battleId = battleId,
                        player2Id = match.player2.userId,
                        player2UserName = match.player2.username,
                        player2Avatar = player2Avatar
                    )
                    
                    // A failed join breaks out at once with battleCreated still false, so the
                    // error below is reported without using the remaining retries.
                    if (joinResult.isSuccess) {
                        currentBattleId = battleId
                        listenToBattle(battleId)
                        _state.update {
                            it.copy(
                                questionLoadingProgress = 1.0f,
                                questionsReady = true
                            )
                        }
                        battleCreated = true
                    } else {
                        // Stop retrying; reported as not joined below
                        break
                    }
                } else {
                    // Player1 hasn't created it yet, wait and retry
                    delay(500L)
                    // retryCount grows only in this not-ready branch; a failed join never reaches
                    // it.
                    retryCount++
                }
            }
            
            if (!battleCreated) {
                _state.update { 
                    it.copy(error = "Opponent's battle not found or could not be joined after $maxRetries retries.")
                }
                isBattleStarting = false
            }
        }
    } catch (e: Exception) {
        // CancellationException is rethrown so coroutine cancellation propagates instead of being
        // shown as an error; finally still runs.
        if (e is CancellationException) throw e
        _state.update { 
            it.copy(error = "Error starting battle: ${e.message}")
        }
        // Clears any battle id set before the exception was thrown.
        currentBattleId = null
    } finally {
        isBattleStarting = false
    }
}
