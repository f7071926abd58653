/*
 * Builds a seeded list of particles once and draws each one per frame as a circle drifting down
 * with time t. Positions, radii and speeds are stored as canvas fractions and scaled to the
 * DrawScope size on every draw.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

/**
 * This follows ParticleField, except that the alpha base passed to randomAround is 0.45 instead
 * of 0.5.
 */
internal class PracticeScreenParticleField(seed: Int, count: Int) {
    data class PracticeScreenParticle(
        val x: Float,
        val y: Float,
        val r: Float,
        val speed: Float,
        val color: Color,
        val alpha: Float
    )

    /**
     * A given seed always yields the same particles, provided the calls below keep their order.
     */
    private val rnd = Random(seed)
    private val items = List(count) {
        PracticeScreenParticle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            r = randomAround(rnd, 0.006f, 0.0028f),
            speed = randomAround(rnd, 0.08f, 0.02f),
            color = if (rnd.nextBoolean()) MatchIQColors.electricBlue else MatchIQColors.neonGreen,
            alpha = randomAround(rnd, 0.45f, 0.25f)
        )
    }

    /**
     * Example: y=0.5, speed=0.1, t=7 gives 1.2 % 1 = 0.2, so the dot sits a fifth of the way down.
     */
    fun draw(scope: DrawScope, t: Float) {
        items.forEach { p ->
            val px = p.x * scope.size.width
            // Vertical position wraps around once it passes the bottom edge.
            val py = ((p.y + p.speed * t) % 1f) * scope.size.height
            // Using the shorter side keeps the dot size consistent in portrait and landscape;
            // 0.006 × 1080 ≈ 6.5 px.
            val pr = p.r * scope.size.minDimension
            scope.drawCircle(
                color = p.color.copy(alpha = p.alpha),
                radius = pr,
                center = Offset(px, py)
            )
        }
    }
}
