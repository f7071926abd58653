/*
 * Shows the daily-challenge celebration screen as a navigation destination. The composable invoke
 * ignores the animation scope and the back-stack entry, and passes only the held controller to the
 * screen.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.celebration.DailyChallengeCelebrationScreen

class AppNavHostCelebrationRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        DailyChallengeCelebrationScreen(navController)
    }
}
