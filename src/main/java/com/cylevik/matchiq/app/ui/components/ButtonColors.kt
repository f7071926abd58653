/*
 * Groups the background, content and border colors a button is drawn with.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.ui.graphics.Color

data class ButtonColors(
    val background: Color,
    val content: Color,
    val border: Color
)
