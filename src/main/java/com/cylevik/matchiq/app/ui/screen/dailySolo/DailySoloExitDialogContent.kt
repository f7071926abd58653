/*
 * Renders a red button whose click hides the dialog through the shared showExitDialog flag, then
 * launches a coroutine in the caller's scope that saves progress read from stateDelegate and pops
 * the back stack. The button's label comes from the caller's content lambda.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo


import android.content.Context

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.cylevik.matchiq.app.ui.theme.MatchIQColors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.navigation.NavController

import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel

// Exit button of the exit dialog: closes the dialog, saves progress and navigates back.
@Composable
internal fun DailySoloExitDialogContent(
    scope: CoroutineScope,
    context: Context,
    stateDelegate: State<DailySoloChallengeViewModel.DailySoloState>,
    navController: NavController,
    showExitDialog: MutableState<Boolean>,
    content: @Composable () -> Unit,

    ) {
    // The click lambda is cached across recompositions and rebuilt only when one of these four
    // keys changes.
    Button(
        onClick = remember(scope, context, stateDelegate, navController) {
            {
                // Cleared first, so the dialog closes at once without waiting for the save.
                showExitDialog.value = false
                scope.launch {
                    saveDailySoloProgressAndExit(
                        context,
                        navController,
                        stateDelegate
                    )
                }
            }
        },
        colors = ButtonDefaults.buttonColors(containerColor = MatchIQColors.FireRed),
    ) {
        content()
    }
}
