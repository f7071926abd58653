/*
 * Resumes a cached daily solo session by reading it with getCachedDailySoloData, saving it back
 * with the third argument fixed at 3, then closing the continue dialog and navigating to the daily
 * solo challenge route.
 */
package com.cylevik.matchiq.app.ui.screen.home

import com.cylevik.matchiq.app.data.local.getCachedDailySoloData
import com.cylevik.matchiq.app.data.local.saveDailySoloQuestions
import com.cylevik.matchiq.app.ui.navigation.Screens
import kotlinx.coroutines.CoroutineScope

internal class DailySoloContinueAction(
    private val context: android.content.Context,
    private val navController: androidx.navigation.NavController,
    private val showDailySoloContinueDialog: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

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
        // The dialog flag is cleared only after the save returns, so if the save throws, the
        // dialog stays open and no navigation happens.
        showDailySoloContinueDialog.value = false
        navController.navigate(Screens.DailySoloChallenge.route)
    }
}
