/*
 * Builds a fixed set of particles once, at construction, and draws them as circles that move down
 * as the supplied time grows, wrapping inside the canvas. Position and radius are stored as
 * fractions, and each draw call scales them to the current canvas size.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.random.Random

internal class WeeklyTournamentParticleField(
    seed: Int,
    count: Int,
    private val colorA: Color,
    private val colorB: Color
) {

    data class WeeklyTournamentParticle(
        val x: Float,
        val y: Float,
        val radius: Float,
        val color: Color,
        val speed: Float,
        val alpha: Float
    )

    /**
     * The same seed and count give the same particles. Reordering the calls to rnd below would
     * change the layout.
     */
    private val rnd: Random = Random(seed)

    private val items: List<WeeklyTournamentParticle> =
        List(count) {
            WeeklyTournamentParticle(
                x = rnd.nextFloat(),
                y = rnd.nextFloat(),
                radius = randomAround(rnd, 0.006f, 0.0028f),
                color = if (rnd.nextBoolean()) colorA else colorB,
                speed = randomAround(rnd, 0.10f, 0.02f),
                alpha = randomAround(rnd, 0.50f, 0.25f)
            )
        }

    // Positions are relative to the canvas; particles drift downwards and wrap around.
    fun draw(scope: DrawScope, time: Float) {
        items.forEach { p ->
            val px = p.x * scope.size.width
            // For example, y=0.9, speed=0.1 and time=2 give 1.1 % 1 = 0.1, so the particle
            // reappears near the top.
            val py = ((p.y + p.speed * time) % 1f) * scope.size.height

            scope.drawCircle(
                color = p.color.copy(alpha = p.alpha),
                radius = scope.size.minDimension * p.radius,
                center = Offset(px, py)
            )
        }
    }
}
