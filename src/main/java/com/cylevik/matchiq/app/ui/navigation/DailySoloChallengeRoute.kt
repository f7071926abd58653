/*
 * Adapts DailySoloChallengeScreen to a route signature that takes an animation scope and a
 * back-stack entry, neither of which is read; the controller, user view model and sound manager
 * given at construction are passed straight to the screen.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.dailySolo.DailySoloChallengeScreen
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager

class DailySoloChallengeRoute(
    private val navController: NavHostController,
    private val userViewModel: UserViewModel,
    private val soundManager: SoundManager,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        DailySoloChallengeScreen(
            navController = navController,
            userViewModel = userViewModel,
            soundManager = soundManager,
        )
    }
}
