/*
 * Shows the store screen as a destination. Invoke passes only the held navigation controller and
 * reads nothing from the back-stack entry.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.store.StoreScreen

class AppNavHostStoreRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        StoreScreen(navController)
    }
}
