/*
 * Reads the category route argument and opens MatchmakingScreen for it, passing along the shared
 * NavHostController and SoundManager.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreen
import com.cylevik.matchiq.app.util.SoundManager

internal class MatchmakingComposable(private val navController: NavHostController, private val soundManager: SoundManager) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Kotlin's uppercase() uses the invariant locale, so "sports" becomes "SPORTS"; a missing
        // bundle or argument yields an empty categoryId instead of null.
        val category = backStackEntry.arguments?.getString("category")?.uppercase() ?: ""
        MatchmakingScreen(
            navController = navController,
            categoryId = category,
            soundManager = soundManager
        )
    }
}
