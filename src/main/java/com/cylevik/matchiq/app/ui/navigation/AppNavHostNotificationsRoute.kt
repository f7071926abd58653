/*
 * Shows the notifications screen as a destination. Invoke passes only the held navigation
 * controller and reads no route arguments from the back-stack entry.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.notifications.NotificationsScreen

class AppNavHostNotificationsRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        NotificationsScreen(navController)
    }
}
