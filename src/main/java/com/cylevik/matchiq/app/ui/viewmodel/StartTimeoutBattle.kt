/*
 * Creates a battle for the user with the currently selected category and difficulty, no entry fee
 * and online random mode, then joins the bot as the second player under the same match id. A
 * failed create result or any exception shows the timeout error instead.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.model.User

private suspend fun MatchmakingViewModel.startTimeoutBattle(
    matchId: String,
    user: User,
    botUser: User
) {
    try {
        val createResult = quizBattleRepository.createBattle(
            battleId = matchId,
            player1Id = user.uid,
            player1UserName = user.username,
            player1Avatar = user.avatar,
            contestType = uiState.value.selectedCategory,
            difficulty = uiState.value.selectedDifficulty,
            entryFee = 0,
            battleMode = BattleMode.ONLINE_RANDOM
        )

        // Returns before joining the bot, because no battle exists to join.
        if (createResult.isFailure) {
            showTimeoutError()
            return
        }

        quizBattleRepository.joinBattle(
            battleId = matchId,
            player2Id = botUser.uid,
            player2UserName = botUser.username,
            player2Avatar = botUser.avatar
        )
    } catch (e: Exception) {
        showTimeoutError()
    }
}
