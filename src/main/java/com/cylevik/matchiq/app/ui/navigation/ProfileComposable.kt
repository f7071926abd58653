/*
 * Adapts a navigation destination to ProfileScreen: invoke hands the screen the shared
 * NavHostController plus an onBack lambda that does nothing, and it ignores the scope and entry.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreen

internal class ProfileComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileScreen(navController, onBack = {})
    }
}
