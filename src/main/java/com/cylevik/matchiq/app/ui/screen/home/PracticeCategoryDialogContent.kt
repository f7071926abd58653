/*
 * Shows a centered practice-category dialog over a backdrop, sliding and fading in and out with
 * isVisible. The caller owns both selections: difficulty is written on every change from the
 * modal, while the category id is written only when a pick passes the hearts check. That check
 * reads premium status and heart count from the view model's current uiState.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

/**
 * Holds no state of its own; the composable invoke renders the dialog.
 */
internal class PracticeCategoryDialogContent(
    private val isVisible: Boolean,
    private val onDismiss: () -> Unit,
    private val categories: List<PracticeQuizCategory>,
    private val viewModel: UserViewModel,
    private val onPracticeDetailsSelected: (String, String) -> Unit,
    private val onShowOutOfHeartsDialog: () -> Unit,
    private val selectedCategoryId: MutableState<String?>,
    private val selectedDifficulty: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The backdrop is drawn first, so the modal sits above it in the Box.
            PracticeDialogBackdrop(isVisible, onDismiss)
            // initialOffsetY = { it } starts the modal one full height below its place, and
            // dampingRatio 0.5 makes it overshoot.
            val enterTransition = slideInVertically(
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
                initialOffsetY = { it }
            ) + fadeIn(animationSpec = tween(durationMillis = 400))
            // The exit uses 300 ms tweens for both slide and fade, so it leaves without a bounce.
            val exitTransition = slideOutVertically(
                animationSpec = tween(durationMillis = 300),
                targetOffsetY = { it }
            ) + fadeOut(animationSpec = tween(durationMillis = 300))
            AnimatedVisibility(
                visible = isVisible,
                enter = enterTransition,
                exit = exitTransition
            ) {
                // A null selected category is passed as an empty string.
                PracticeModalContainer(
                    categories,
                    selectedCategoryId.value ?: "",
                    selectedDifficulty.value,
                    { selectedDifficulty.value = it },
                    { categoryId: String ->
                        val isPremium = viewModel.uiState.value.userData.isPremium
                        // Both values are read once at click time, so zero or negative hearts
                        // blocks a non-premium user.
                        val hearts = viewModel.uiState.value.hearts
                        // Non-premium users without hearts can't start a practice quiz
                        if (!isPremium && hearts <= 0) {
                            // In this case the selection stays unchanged.
                            onDismiss()
                            onShowOutOfHeartsDialog()
                        } else {
                            // The category is stored before the callback, which receives the
                            // difficulty last set through the setter above.
                            selectedCategoryId.value = categoryId
                            onPracticeDetailsSelected(categoryId, selectedDifficulty.value)
                        }
                    },
                    onDismiss
                )
            }
        }
    }
}
