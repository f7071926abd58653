/*
 * If a cancel is in progress, waits two seconds and then opens the home route.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.navigation.Screens
import kotlinx.coroutines.delay

private suspend fun navigateHomeAfterCancel(
    navController: NavController,
    isCancelling: MutableState<Boolean>,
) {
    if (!isCancelling.value) return

    delay(2000L)
    navController.navigate(Screens.Home.route) {
        // popUpTo(0) with inclusive clears the whole back stack, so Back from home cannot return
        // to matchmaking.
        popUpTo(0) { inclusive = true }
    }
}
