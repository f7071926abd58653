package com.cylevik.matchiq.app.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Colors for the card component
 */
internal data class CardColors(
    val background: Color,
    val backgroundVariant: Color,
    val border: Color,
    val glowColor: Color
)
