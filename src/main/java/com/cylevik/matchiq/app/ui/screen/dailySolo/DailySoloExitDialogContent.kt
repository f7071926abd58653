package com.cylevik.matchiq.app.ui.screen.dailySolo

import V.X0_2
import V.b0_2

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.cylevik.matchiq.app.ui.theme.MatchIQColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import S.U1_2
import S.z_2

import t2.n_2

// Exit button of the exit dialog: closes the dialog, saves progress and navigates back.
@Composable
internal fun DailySoloExitDialogContent(
    scope: CoroutineScope,
    context: Context,
    stateDelegate: X0_2<DailySoloChallengeUiState>,
    navController: n_2,
    showExitDialog: b0_2<Boolean>,
    content: @Composable () -> Unit,

    ) {
    U1_2.j(
        onClick = remember(scope, context, stateDelegate, navController) {
            {
                // The dialog is closed right away, before the save starts, so it never waits on
                // storage.
                showExitDialog.value = false
                // Saving suspends, so it runs in scope. If scope is cancelled first, neither the
                // save nor the navigation happens.
                scope.launch {
                    saveDailySoloProgressAndExit(
                        context,
                        navController,
                        stateDelegate
                    )
                }
            }
        },
        colors = z_2.d(MatchIQColors.FireRed),
    ) {
        content()
    }
}
