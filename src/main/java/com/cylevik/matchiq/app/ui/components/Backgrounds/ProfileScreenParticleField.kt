/*
 * Scatters a fixed number of particles at seeded random positions in the unit square and draws
 * them as translucent circles scaled to the canvas. The list is built once in the constructor;
 * draw only reads it, moving each particle down by its speed times the given time and wrapping it
 * back to the top.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Offset
import kotlin.random.Random

internal class ProfileScreenParticleField(
    seed: Int,
    count: Int,
    private val colorA: Color,
    private val colorB: Color
) {
    private val rnd = Random(seed)
    data class Particle(val x: Float, val y: Float, val radius: Float, val color: Color, val speed: Float, val alpha: Float)

    /**
     * Positions are fractions of the canvas. Radius falls in 0.0025–0.009 of the smaller side,
     * speed in 0.02–0.12 heights per time unit, and alpha in 0.25–0.75. The same seed always gives
     * the same layout.
     */
    private val items = List(count) {
        Particle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            radius = 0.0025f + 0.0065f * rnd.nextFloat(),
            color = (if (rnd.nextBoolean()) colorA else colorB),
            speed = 0.02f + 0.1f * rnd.nextFloat(),
            alpha = 0.25f + 0.5f * rnd.nextFloat()
        )
    }

    fun draw(scope: DrawScope, tSec: Float) {
        val w = scope.size.width
        val h = scope.size.height
        items.forEach { p ->
            val x = p.x * w
            // The remainder is taken before scaling. For example, y 0.9, speed 0.1 and tSec 1 give
            // 1.0 % 1 = 0, so the particle wraps to the top edge.
            val y = (p.y + p.speed * tSec) % 1f * h
            scope.drawCircle(
                color = p.color.copy(alpha = p.alpha),
                radius = p.radius * scope.size.minDimension,
                center = Offset(x, y)
            )
        }
    }
}
