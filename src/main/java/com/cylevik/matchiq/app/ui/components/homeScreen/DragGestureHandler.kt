/*
 * Tracks a drag on a composable by writing to three states that the caller owns: a flag that is
 * set while a drag is in progress, the time the drag began, and the sign of the latest horizontal
 * movement.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

private fun Modifier.dragGestureHandler(
    userInteracting: MutableState<Boolean>,
    lastInteractionTime: MutableState<Long>,
    swipeDirection: MutableState<Float>
) = this.then(
    Modifier.pointerInput(Unit) {
        // The Unit key keeps one detector running for the modifier's lifetime. End and cancel both
        // reset the direction to 0, and an x of exactly 0 counts as -1.
        detectDragGestures(
            onDragStart = {
                userInteracting.value = true
                lastInteractionTime.value = System.currentTimeMillis()
            },
            onDragEnd = {
                userInteracting.value = false
                swipeDirection.value = 0f
            },
            onDragCancel = {
                userInteracting.value = false
                swipeDirection.value = 0f
            },
            onDrag = { _, dragAmount ->
                // Swipe direction is taken from the horizontal drag amount
                swipeDirection.value = if (dragAmount.x > 0) 1f else -1f
            }
        )
    }
)
