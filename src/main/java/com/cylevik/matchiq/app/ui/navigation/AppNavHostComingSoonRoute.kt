/*
 * Shows the coming-soon screen as a navigation destination. Invoke needs no arguments from the
 * back-stack entry and gives the screen only the navigation controller, which it holds from
 * construction.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.comingsoon.ComingSoon1v1v1v1Screen

class AppNavHostComingSoonRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ComingSoon1v1v1v1Screen(navController)
    }
}
