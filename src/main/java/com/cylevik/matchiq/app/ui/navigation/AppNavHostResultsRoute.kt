/*
 * Draws the results screen for the battle id given in the route arguments.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.results.ResultsScreen

class AppNavHostResultsRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val battleId = backStackEntry.arguments?.getString("battleId")
        // If battleId is absent or the bundle is null, this destination composes nothing and the
        // screen stays blank, rather than showing results for an empty id.
        if (battleId != null) {
            ResultsScreen(
                navController = navController,
                battleId = battleId
            )
        }
    }
}
