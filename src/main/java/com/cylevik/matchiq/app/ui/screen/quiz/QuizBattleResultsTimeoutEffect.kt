/*
 * Acts as a fallback for a completed match whose results never appear. After 15 seconds without
 * showResults, it forces results on through the view model and waits two more seconds. It then
 * navigates to the results route for the match and pops the quizBattle destination.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleUiState
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import kotlinx.coroutines.delay

private suspend fun quizBattleResultsTimeoutEffect(
    quizbattleViewModel: QuizBattleViewModel,
    matchId: String,
    navController: NavController,
    state: State<QuizBattleUiState>
) {
    val match: QuizBattle? = state.value.match
    if (match?.status == BattleStatus.COMPLETED) {
        delay(15000)
        // If showResults became true during the 15-second wait, this effect does nothing more.
        if (!state.value.showResults) {
            quizbattleViewModel.forceShowResults()
            delay(2000)
            val currentMatch: QuizBattle? = state.value.match
            // The matchId argument is used when the state has no match or the match id is null.
            if (currentMatch == null || currentMatch?.id == null) {
                matchId
            } else {
                currentMatch?.id
            }?.let { resolvedId ->
                navController.navigate("results/$resolvedId") {
                    // With inclusive set to true, the quizBattle entry is popped too, so going
                    // back from results does not reopen the battle.
                    popUpTo("quizBattle") {
                        inclusive = true
                    }
                }
            }
        }
    }
}
