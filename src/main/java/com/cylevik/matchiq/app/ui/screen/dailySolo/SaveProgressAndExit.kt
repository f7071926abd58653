package com.cylevik.matchiq.app.ui.screen.dailySolo

import android.content.Context

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.cylevik.matchiq.app.data.local.updateCurrentQuestionIndex
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel

// Stores the current session progress, then leaves the screen.
internal suspend fun saveDailySoloProgressAndExit(
    context: Context,
    navController: NavController,
    stateDelegate: State<DailySoloChallengeViewModel.DailySoloState>,

    ) {
    // Progress is stored before navController.popBackStack() runs. If storing throws,
    // popBackStack() is never reached and the screen stays open.
    updateCurrentQuestionIndex(
        context,
        stateDelegate.value.currentQuestionIndex,
        stateDelegate.value.heartsRemaining,
        stateDelegate.value.correctAnswersCount,

        stateDelegate.value.totalXP,
        stateDelegate.value.currentStreak,
        stateDelegate.value.bestStreak
    )
    stateDelegate.value.heartsRemaining
    navController.popBackStack()
}
