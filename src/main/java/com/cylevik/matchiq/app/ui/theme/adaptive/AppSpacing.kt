/*
 * Nine spacing steps in Dp, which ProvideAppDimensions fills from scaled bases of 2 to 56 dp.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive

import androidx.compose.ui.unit.Dp

data class AppSpacing(
    val ex_traSmall: Dp,
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val extraLarge: Dp,
    val ex_traLarge: Dp,
    val veryLarge: Dp,
    val veryveryLarge: Dp
)
