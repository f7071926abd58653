/*
 * Groups a button's height, paddings and corner radius, all as Dp values.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.ui.unit.Dp

data class ButtonDimensions(
    val height: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val contentPadding: Dp,
    val cornerRadius: Dp
)
