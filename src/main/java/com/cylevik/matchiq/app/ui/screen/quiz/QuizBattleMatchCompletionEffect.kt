/*
 * Once results are showing for a completed match, this waits three seconds and then navigates to
 * the results route for that match, keeping Home on the back stack. The state is read both before
 * and after the wait, so the navigation uses whichever match is current when the delay ends.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleUiState
import kotlinx.coroutines.delay

private suspend fun quizBattleMatchCompletionEffect(
    matchId: String,
    navController: NavController,
    state: State<QuizBattleUiState>
) {
    if (state.value.showResults) {
        val match: QuizBattle? = state.value.match
        if (match?.status == BattleStatus.COMPLETED) {
            // The match is read from state again after this pause, so a match that changed during
            // the three seconds decides the route.
            delay(3000)
            val currentMatch: QuizBattle? = state.value.match
            // The matchId argument is the fallback when the state holds no match or its id is
            // null; for example, a null match with matchId "abc" navigates to the Results route
            // followed by "/abc".
            if (currentMatch == null || currentMatch?.id == null) {
                matchId
            } else {
                currentMatch?.id
            }?.let { resolvedId ->
                navController.navigate("${Screens.Results.route}/$resolvedId") {
                    // With inclusive set to false, every entry above Home is popped but Home
                    // itself stays, so going back from results lands on Home.
                    popUpTo(Screens.Home.route) {
                        inclusive = false
                    }
                }
            }
        } else {
            return
        }
    }
}
