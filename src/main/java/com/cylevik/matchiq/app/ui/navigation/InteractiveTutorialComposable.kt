/*
 * Shows InteractiveTutorialScreen and turns its two callbacks into coroutines launched on the
 * supplied scope. Completing runs CompleteTutorialCoroutine and skipping runs
 * SkipTutorialCoroutine, and both mark the tutorial seen and reset the back stack to Home.
 */
package com.cylevik.matchiq.app.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.onboarding.InteractiveTutorialScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InteractiveTutorialComposable(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InteractiveTutorialScreen(
            onComplete = {
                coroutineScope.launch {
                    // Each callback creates a fresh helper and invokes it; launching bridges the
                    // plain callback to the suspend invoke, and the work belongs to
                    // coroutineScope.
                    CompleteTutorialCoroutine(context, navController)()
                }
            },
            onSkip = {
                coroutineScope.launch {
                    SkipTutorialCoroutine(context, navController)()
                }
            }
        )
    }
}
