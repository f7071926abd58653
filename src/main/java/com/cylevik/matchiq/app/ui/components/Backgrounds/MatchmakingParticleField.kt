/*
 * Builds a fixed set of random dots once from a seed and draws them drifting downward in
 * proportion to a normalised time value. Positions and sizes are stored as canvas fractions, so
 * one field scales to any size.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.random.Random

private class MatchmakingParticleField(
    seed: Int,
    count: Int,
    private val colorA: Color,
    private val colorB: Color
) {
    private val rnd = Random(seed)

    /**
     * Each particle takes six draws in the order written, so reordering them changes the layout
     * for a given seed.
     */
    private val items = List(count) {
        MatchHistoryParticle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            radius = 0.006f + rnd.nextFloat() * 0.0028f,
            color = if (rnd.nextBoolean()) colorA else colorB,
            speed = 0.1f + rnd.nextFloat() * 0.02f,
            alpha = 0.5f + rnd.nextFloat() * 0.25f
        )
    }

    fun draw(scope: DrawScope, tNorm: Float) {
        items.forEach { p ->
            val x = p.x * scope.size.width
            // Modulo wraps dots back to the top: y 0.95, speed 0.1 and tNorm 1 give 0.05.
            val y = (p.y + tNorm * p.speed) % 1f
            val py = y * scope.size.height
            // Simple translucent dot particles
            scope.drawCircle(
                color = p.color.copy(alpha = p.alpha),
                radius = p.radius * scope.size.maxDimension,
                center = Offset(x, py)
            )
        }
    }

    data class MatchHistoryParticle(
        val x: Float,
        val y: Float,
        val radius: Float,
        val color: Color,
        val speed: Float,
        val alpha: Float
    )
}
