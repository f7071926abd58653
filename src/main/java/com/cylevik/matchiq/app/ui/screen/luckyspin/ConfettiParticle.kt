/*
 * Holds one confetti piece's position, velocity, rotation, emoji and lifetime.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

data class ConfettiParticle(
    val x: Float,
    val y: Float,
    val emoji: String,
    val vx: Float,
    val vy: Float,
    val rotation: Float,
    val lifetime: Long
)
