/*
 * Turns the quiz-battle route's arguments into a call to the battle screen. It reads the two
 * players, category, difficulty, entry fee, match id and battle mode from the back-stack entry,
 * and passes them along with the controller and the auth repository.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.ui.screen.quiz.QuizBattleScreen

// Missing arguments fall back to "" (or 0 for the entry fee).
class AppNavHostQuizBattleRoute(
    private val navController: NavHostController,
    private val authRepository: AuthRepository,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The arguments are positional, so their order must match the screen's parameters: player
        // 1 id and name, player 2 id and name, category, difficulty, entry fee, match id, mode
        // type. The fee is read as an Int and sent as text, so a stored 50 arrives as "50".
        QuizBattleScreen(
            navController, backStackEntry.arguments?.getString("player1Id")
                ?: "", backStackEntry.arguments?.getString("player1Name")
                ?: "", backStackEntry.arguments?.getString("player2Id")
                ?: "", backStackEntry.arguments?.getString("player2Name")
                ?: "", backStackEntry.arguments?.getString("category")
                ?: "", backStackEntry.arguments?.getString("difficulty")
                ?: "", (backStackEntry.arguments?.getInt("entryFee") ?: 0).toString(), backStackEntry.arguments?.getString("matchId")
                ?: "", backStackEntry.arguments?.getString("battleModeType")
                ?: "", authRepository = authRepository
        )
    }
}
