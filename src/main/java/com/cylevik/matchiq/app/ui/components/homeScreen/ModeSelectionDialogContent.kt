/*
 * Places a backdrop and an animated mode selection modal, centred in a full-screen Box, both
 * driven by the same isVisible flag. The backdrop is composed first so the modal draws above it,
 * and onDismiss is handed to both. The caller keeps selectedMode and receives each pick through
 * onModeSelected, and this composable stores no state of its own.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Content of the mode selection dialog: the backdrop plus the modal,
 * which slides in from the right and fades while it shows and hides.
 */
@Composable
internal fun ModeSelectionDialogContent(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    selectedMode: GameMode,
    onModeSelected: (GameMode) -> Unit,

    ) {
    // Both lambdas return the full width, so the modal starts one full width to the right of its
    // resting place on entry and ends one full width to the right on exit. For example, a 300 px
    // wide modal slides from x = 300 to 0 and back.
    val passThroughLeft: (fullWidth: Int) -> Int = { it }
    val passThroughRight: (fullWidth: Int) -> Int = { it }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // backdrop
        ModeDialogBackdrop(
            isVisible = isVisible,
            onDismiss = onDismiss
        )

        // AnimatedVisibility keeps the modal composed until its exit finishes, so it visibly
        // slides out after isVisible turns false. Entry pairs a medium-bouncy spring, which
        // overshoots slightly before settling, with a 400 ms fade. Exit uses 300 ms tweens for
        // both slide and fade so they end together.
        AnimatedVisibility(
            visible = isVisible,
            enter =
                slideInHorizontally(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium,
                    ),
                    initialOffsetX = passThroughLeft
                ) + fadeIn(animationSpec = tween(400)),
            exit =
                slideOutHorizontally(
                    animationSpec = tween(
                        durationMillis = 300
                    ), targetOffsetX = passThroughRight
                ) + fadeOut(animationSpec = tween(300))
        ) {
            // The arguments are positional, so their order must match ModeModalContainer's
            // parameters, and onDismiss goes here as well as to the backdrop.
            ModeModalContainer(selectedMode, onModeSelected, onDismiss)
        }
    }
}
