/*
 * Runs as a suspend function in a given coroutine scope, in four steps. It pauses, then dismisses
 * the dialog, then reads the match category name from the state's current value, and last opens
 * the matchmaking route for that name. The back stack is cut back to Home.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, dismisses the not-enough-coins dialog and starts matchmaking again
 * in the finished match's category.
 */
internal class NavigateHomeSuspendLambda(
    private val quizBattleViewModel: QuizBattleViewModel,
    private val navController: NavController,
    private val stateDelegate: State<QuizBattleState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this 800 ms wait, neither the dismissal nor the
        // navigation happens.
        delay(800L)

        quizBattleViewModel.dismissNotEnoughCoinsDialog()
        // The state is read after the wait, so it reflects the latest match. If `match` or its
        // category is null, the dialog is still dismissed but no navigation follows.
        val battleId = stateDelegate.value.match?.category?.name
        if (battleId != null) {
            navController.navigate(route = Screens.MatchMaking.route + "/" + battleId) {
                // `popUpTo` is not inclusive here, so Home stays on the stack and the screens
                // above it are removed.
                popUpTo(Screens.Home.route) {
                }
            }
        }
    }
}
