package com.cylevik.matchiq.app.ui.screen.dailySolo

import V.X0_2

import android.content.Context

import com.cylevik.matchiq.app.data.local.updateCurrentQuestionIndex

import t2.n_2

// Stores the current session progress, then leaves the screen.
internal suspend fun saveDailySoloProgressAndExit(
    context: Context,
    navController: n_2,
    stateDelegate: X0_2<DailySoloChallengeUiState>,

    ) {
    // Progress is stored before navController.e() runs. If storing throws, e() is never reached
    // and the screen stays open.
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
    navController.e()
}
