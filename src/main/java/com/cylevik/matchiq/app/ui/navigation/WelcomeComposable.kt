/*
 * Renders WelcomeScreen and supplies its two navigation callbacks, forwarding the auth and user
 * repositories unchanged; when either callback fires is decided by the screen.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.screen.welcome.WelcomeScreen

internal class WelcomeComposable(
    private val navController: NavHostController,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike Home, the EmailPassword route is pushed on top of this entry without popping, so
        // Back from it returns to welcome.
        WelcomeScreen(
            onNavigateToHome = {
                navController.navigate(Screens.Home.route) {
                    // Going Home clears the whole back stack, so Back from Home cannot reopen the
                    // welcome screen.
                    popUpTo(0) { inclusive = true }
                }
            },
            onNavigateToEmailPassword = {
                navController.navigate(Screens.EmailPassword.route)
            },
            authRepository = authRepository,
            userRepository = userRepository
        )
    }
}
