/*
 * Saves the daily solo challenge's question index, hearts, correct answers, XP and streaks from
 * the current state, then pops the back stack to leave the screen.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.local.updateCurrentQuestionIndex
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel

/**
 * Saves progress and navigates back.
 */
private suspend fun saveProgressAndNavigate(
    context: Context,
    navController: NavController,
    stateDelegate: State<DailySoloChallengeViewModel.DailySoloState>
) {
    // This suspend write completes before the back-stack pop below, so the screen is left only
    // after the save call returns.
    updateCurrentQuestionIndex(
        context = context,
        index = stateDelegate.value.currentQuestionIndex,
        heartsRemaining = stateDelegate.value.heartsRemaining,
        correctAnswersCount = stateDelegate.value.correctAnswersCount,
        totalXP = stateDelegate.value.totalXP,
        currentStreak = stateDelegate.value.currentStreak,
        bestStreak = stateDelegate.value.bestStreak
    )
    if (stateDelegate.value.heartsRemaining <= 0) {
    }
    // Navigation runs whatever the remaining hearts count is.
    navController.popBackStack()
}
