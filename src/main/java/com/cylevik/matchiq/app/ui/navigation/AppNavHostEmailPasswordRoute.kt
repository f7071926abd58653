/*
 * Draws the email and password screen. Back goes to the previous entry, and a successful sign-in
 * navigates to Home with every earlier entry removed.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.auth.EmailPasswordScreen

class AppNavHostEmailPasswordRoute(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        EmailPasswordScreen(
            onBackClick = { navController.popBackStack() },
            onAuthSuccess = {
                // Clear the whole back stack so the user cannot go back to the auth flow
                navController.navigate(Screens.Home.route) {
                    // Because inclusive is true, the entry matched by popUpTo is removed too, so
                    // Home ends up alone on the stack after sign-in.
                    popUpTo(0) {
                        inclusive = true
                    }
                }
            },
        )
    }
}
