/*
 * Draws the document screen from back-stack arguments and wires its back action to the navigation
 * controller.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.settings.DocumentScreen

class AppNavHostDocumentRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A missing key or a null arguments bundle becomes an empty string instead of an error, so
        // a bad route still draws the screen, with a blank title or URL. Back pops exactly one
        // entry.
        DocumentScreen(
            title = backStackEntry.arguments?.getString("title") ?: "",
            documentUrl = backStackEntry.arguments?.getString("documentUrl") ?: "",
            onBackClick = { navController.popBackStack() }
        )
    }
}
