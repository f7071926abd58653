/*
 * Finishes the tutorial: it records the tutorial as seen through markInteractiveTutorialSeen, then
 * navigates to Home.
 */
package com.cylevik.matchiq.app.ui.navigation

import android.content.Context
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.data.local.markInteractiveTutorialSeen

internal class CompleteTutorialCoroutine(
    private val context: Context,
    private val navController: NavHostController
) {
    suspend operator fun invoke() {
        markInteractiveTutorialSeen(context)
        navController.navigate(Screens.Home.route) {
            // Pops every back-stack entry, including the tutorial, so Back from Home cannot return
            // to it.
            popUpTo(0) { inclusive = true }
        }
    }
}
