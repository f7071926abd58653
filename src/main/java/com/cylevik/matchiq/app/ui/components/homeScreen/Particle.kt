package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.ui.graphics.Color

// Data class for particles
data class Particle(
    val x: Float,
    val y: Float,
    val vx: Float,
    val vy: Float,
    val size: Float,
    val color: Color,
    val lifetime: Long,
    val startTime: Long = System.currentTimeMillis(),
    val type: ParticleType = ParticleType.SPARK,
)
