/*
 * Performs the same steps as DailySoloContinueAction: it reads the cache and saves every field
 * back unchanged except the third argument, which is set to 3, then hides the continue dialog and
 * opens the daily solo challenge route.
 */
package com.cylevik.matchiq.app.ui.screen.home

import com.cylevik.matchiq.app.data.local.getCachedDailySoloData
import com.cylevik.matchiq.app.data.local.saveDailySoloQuestions
import com.cylevik.matchiq.app.ui.navigation.Screens
import kotlinx.coroutines.CoroutineScope

internal class DailySoloContinueAlternateAction(
    private val context: android.content.Context,
    private val navController: androidx.navigation.NavController,
    private val showDailySoloContinueDialog: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is never used; all work runs in the coroutine that calls invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val data = getCachedDailySoloData(context)
        saveDailySoloQuestions(
            context,
            data.questions,
            data.currentIndex,
            3,
            data.correctAnswersCount,
            data.totalXP,
            data.currentStreak,
            data.bestStreak
        )
        showDailySoloContinueDialog.value = false
        navController.navigate(Screens.DailySoloChallenge.route)
    }
}
