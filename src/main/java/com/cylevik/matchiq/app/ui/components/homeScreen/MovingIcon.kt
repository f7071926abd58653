package com.cylevik.matchiq.app.ui.components.homeScreen

// Data class for moving icons - includes velocity for independent movement
internal data class MovingIcon(
    val x: Float,
    val y: Float,
    val velocityX: Float,
    val velocityY: Float,
    val size: Float,
    val drawableRes: Int,
    val rotation: Float = 0f
)
