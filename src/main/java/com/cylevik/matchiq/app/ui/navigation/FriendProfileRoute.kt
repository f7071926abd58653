/*
 * Shows FriendProfileScreen with the stored controller, but only when a "friendId" argument is
 * present.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreen

class FriendProfileRoute(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // An entry with no arguments bundle, or with no string under "friendId", leaves this route
        // blank.
        entry.arguments?.getString("friendId")?.let {
            FriendProfileScreen(navController = navController)
        }
    }
}
