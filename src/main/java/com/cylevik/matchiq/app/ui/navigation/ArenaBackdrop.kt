/*
 * Fills the whole screen with the dark arena colour and centres an electric-blue spinner. Neither
 * the animation scope nor the back-stack entry is read, so it looks the same for every destination
 * it is used for.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

class ArenaBackdrop {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MatchIQColors.arenaDarker),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = MatchIQColors.electricBlue)
        }
    }
}
