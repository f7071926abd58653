/*
 * Renders a text button that returns to Home with a fresh Home entry and then clears the error
 * held by the view model.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel

internal class QuizBattleNavigationHandler(
    private val navController: NavController,
    private val quizBattleViewModel: QuizBattleViewModel
) {

    @Composable
    operator fun invoke() {
        // The click lambda is remembered per NavController and view model pair, so recomposition
        // reuses it until either one changes.
        val onRetry = remember(navController, quizBattleViewModel) {
            {
                navController.navigate(Screens.Home.route) {
                    // Popping Home inclusively removes the old Home entry before the new one is
                    // pushed.
                    popUpTo(Screens.Home.route) { inclusive = true }
                }
                quizBattleViewModel.clearError()
            }
        }

        TextButton(onClick = onRetry) {
            Text("Go to Tournaments")
        }
    }
}
