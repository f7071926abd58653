/*
 * Draws a fixed set of seeded dots in two theme colors that scroll downward with time. Positions
 * and sizes are stored as fractions and scaled to the current draw area on each draw call, so the
 * same field fits any size.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

/**
 * Seeded field of particles that drift downwards and wrap around the draw area.
 */
internal class QuizBattleParticleField(
    seed: Int,
    count: Int,
) {
    /**
     * x and y are fractions of the width and height, and radius is a fraction of the smaller
     * dimension.
     */
    data class Particle(
        val x: Float,
        val y: Float,
        val radius: Float,
        val color: Color,
        val speed: Float,
        val alpha: Float,
    )

    /**
     * The same seed yields the same particles, because every value is drawn from this generator in
     * a fixed order.
     */
    private val rnd = Random(seed)
    /**
     * Built once at construction and only read by draw, so every frame reuses the same particles.
     */
    private val items: List<Particle> = List(count) {
        Particle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            radius = randomAround(rnd, 0.006f, 0.0028f),
            color = if (rnd.nextBoolean()) MatchIQColors.electricBlue else MatchIQColors.neonGreen,
            speed = randomAround(rnd, 0.10f, 0.02f),
            alpha = randomAround(rnd, 0.50f, 0.25f),
        )
    }

    fun draw(
        scope: DrawScope,
        time: Float,
    ) {
        items.forEach { p ->
            val cx = p.x * scope.size.width
            // Vertical position wraps back to the top once it passes 1.
            val cy = ((p.y + time * p.speed) % 1f) * scope.size.height

            // Each particle's own alpha is applied through a color copy.
            scope.drawCircle(
                color = p.color.copy(alpha = p.alpha),
                radius = p.radius * scope.size.minDimension,
                center = Offset(cx, cy),
            )
        }
    }
}
