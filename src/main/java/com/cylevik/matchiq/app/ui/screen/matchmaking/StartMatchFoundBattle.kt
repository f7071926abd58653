/*
 * Starts battle handling for the stored match: an id with the BOT_ prefix is only listened to by
 * id, while any other id starts a realtime battle from the full result. Nothing happens when no
 * match is stored.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel

internal suspend fun startMatchFoundBattle(
    matchFoundResult: MutableState<MatchmakingResult.MatchFound?>,
    quizBattleViewModel: QuizBattleViewModel,
) {
    matchFoundResult.value?.let { matchResult ->
        if (matchResult.matchId.startsWith("BOT_")) {
            quizBattleViewModel.listenToBattle(matchResult.matchId)
        } else {
            quizBattleViewModel.startRealtimeBattle(matchResult)
        }
    }
}
