/*
 * Builds a seeded list of particles once and draws each one per frame as a circle drifting
 * downward with time t. Positions, radius and speed are stored as fractions of the canvas and
 * scaled to the DrawScope size at draw time.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

internal class ParticleField(seed: Int, count: Int) {
    data class Particle(
        val x: Float,
        val y: Float,
        val r: Float,
        val speed: Float,
        val color: Color,
        val alpha: Float
    )

    /**
     * The same seed always yields the same particles, as long as the random calls below stay in
     * their current order.
     */
    private val rnd = Random(seed)
    private val items = List(count) {
        Particle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            r = randomAround(rnd, 0.006f, 0.0028f),
            speed = randomAround(rnd, 0.08f, 0.02f),
            color = if (rnd.nextBoolean()) MatchIQColors.electricBlue else MatchIQColors.neonGreen,
            alpha = randomAround(rnd, 0.5f, 0.25f)
        )
    }

    /**
     * Example: y=0.9, speed=0.08, t=5 gives 1.3 % 1 = 0.3, so the particle is drawn 30% of the way
     * down.
     */
    fun draw(scope: DrawScope, t: Float) {
        items.forEach { p ->
            val px = p.x * scope.size.width
            // Vertical position wraps around once it passes the bottom edge.
            val py = ((p.y + p.speed * t) % 1f) * scope.size.height
            // The radius scales with the shorter canvas side, e.g. 0.006 × 400 = 2.4 px.
            val pr = p.r * scope.size.minDimension
            scope.drawCircle(
                color = p.color.copy(alpha = p.alpha),
                radius = pr,
                center = Offset(px, py)
            )
        }
    }
}
