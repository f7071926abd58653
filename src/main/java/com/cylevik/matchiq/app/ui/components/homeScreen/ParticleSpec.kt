/*
 * Holds one particle's Dp offsets and size, its duration and delay in milliseconds, and min/max
 * bounds for alpha and scale.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.ui.unit.Dp

/**
 * Data class, so equality and copy() cover all ten fields.
 */
data class ParticleSpec(
    val xOffsetDp: Dp,
    val baseYOffsetDp: Dp,
    val sizeDp: Dp,
    val durationMs: Int,
    val delayMs: Int,
    val alphaMin: Float,
    val alphaMax: Float,
    val floatAmplitudeDp: Dp,
    val scaleMin: Float,
    val scaleMax: Float
)
