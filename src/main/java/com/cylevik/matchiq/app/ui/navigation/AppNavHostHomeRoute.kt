/*
 * Draws the home screen with the navigation controller, the user view model and the sound manager
 * it was built with. Invoke reads nothing from the back-stack entry.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.home.HomeScreen
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager

/**
 * All three collaborators come from the caller and are held for the life of this object, so Home
 * always works with the caller's instances.
 */
class AppNavHostHomeRoute(
    private val navController: NavHostController,
    private val userViewModel: UserViewModel,
    private val soundManager: SoundManager,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        HomeScreen(
            navController = navController,
            userViewModel = userViewModel,
            soundManager = soundManager,
        )
    }
}
