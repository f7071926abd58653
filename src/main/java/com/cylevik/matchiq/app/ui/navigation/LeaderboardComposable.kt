/*
 * Adapts a navigation destination to LeaderboardScreen: invoke takes the scope and back-stack
 * entry a destination's content receives and hands the screen only the shared NavHostController.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreen

internal class LeaderboardComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LeaderboardScreen(navController)
    }
}
