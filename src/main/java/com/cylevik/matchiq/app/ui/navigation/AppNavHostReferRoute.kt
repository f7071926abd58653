/*
 * Shows the refer screen as a destination. Invoke passes only the held navigation controller and
 * reads nothing from the back-stack entry.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.refer.ReferScreen

class AppNavHostReferRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ReferScreen(navController)
    }
}
