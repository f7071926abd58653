/*
 * Shows a category-picker modal over a backdrop and animates it in and out as isVisible changes.
 * Both the backdrop and the modal receive onDismiss. A pick in the modal updates the remembered
 * selection, which is passed back into the modal, and then forwards the id to onCategorySelected.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CategorySelectionDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    categories: List<QuizCategory>,
    isBattleMode: Boolean,
    onCategorySelected: (String) -> Unit
) {
    // remember keeps the chosen id across recompositions while this composable stays composed;
    // null means nothing has been picked yet.
    var selectedCategory by remember { mutableStateOf<String?>(null) }

    // The backdrop is drawn first, so the centred modal sits above it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        EnhancedDialogBackdrop(isVisible, onDismiss)

        // The modal slides in from a full height below with a bouncy spring and slides back out
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
                initialOffsetY = { it }
            ) + fadeIn(animationSpec = tween(400)),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { it }
            ) + fadeOut(animationSpec = tween(300))
        ) {
            EnhancedModalContainer(
                categories,
                selectedCategory,
                isBattleMode,
                { categoryId ->
                    selectedCategory = categoryId
                    // Local state is set before the callback, so the modal gets the new selection
                    // on the next recomposition whatever the caller does.
                    onCategorySelected(categoryId)
                },
                onDismiss
            )
        }
    }
}
