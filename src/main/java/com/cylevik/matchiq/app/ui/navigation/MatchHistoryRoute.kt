/*
 * Renders MatchHistoryScreen with the stored controller and ignores the scope and back-stack
 * entry, so no route arguments reach the screen.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreen

class MatchHistoryRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MatchHistoryScreen(navController = navController)
    }
}
