/*
 * Draws the friends screen, passing it the navigation controller and a friends view model that it
 * keeps from construction.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.friends.FriendsScreen
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel

/**
 * The view model is passed in, not created here, so every call to invoke hands the screen the same
 * instance the caller holds.
 */
class AppNavHostFriendsRoute(
    private val navController: NavHostController,
    private val friendsViewModel: FriendsViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        FriendsScreen(
            navController = navController,
            viewModel = friendsViewModel
        )
    }
}
