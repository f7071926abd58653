package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

/**
 * Lightweight particle system for Home Screen background.
 * Positions are normalized (0..1) and updated with the caller's looping progress for smooth motion.
 */
internal class HomeScreenParticleField(seed: Int, count: Int) {

    private data class Particle(
        val x: Float,
        val y: Float,
        val radius: Float,
        val color: Color,
        val speed: Float,
        val alpha: Float
    )

    /**
     * Seeded, so the same seed and count give the same starting layout; respawns use the unseeded
     * default Random instead.
     */
    private val rnd = Random(seed)
    private val items: MutableList<Particle> = MutableList(count) {
        Particle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            radius = rnd.nextFloat() * 0.0065f + 0.0025f,
            color = if (rnd.nextBoolean()) MatchIQColors.ElectricBlue else MatchIQColors.NeonGreen,
            speed = rnd.nextFloat() * 0.008f + 0.002f,
            alpha = rnd.nextFloat() * 0.5f + 0.25f
        )
    }

    private var lastProgress = Float.NaN

    /**
     * Speeds are fractions of the height per second, 0.002 to 0.01, so one crossing takes 100 to
     * 500 s. The progress elapsed since the previous call (wrapping at 1) is taken as seconds of
     * the caller's 40 s drift cycle.
     */
    fun draw(scope: DrawScope, progress: Float) {
        val step = if (lastProgress.isNaN()) 0f else (progress - lastProgress).let { if (it < 0f) it + 1f else it }
        lastProgress = progress
        // Update + draw in the same pass.
        items.forEachIndexed { idx, p ->
            var newY = p.speed * step * 40f + p.y
            var x = p.x
            var alpha = p.alpha
            var speed = p.speed
            // Respawn just above the top once a particle passes the bottom edge
            if (newY > 1f) {
                // Respawn between 0.08 of the height above the top and the top edge, so particles
                // enter from off-screen.
                newY = -Random.nextFloat() * 0.08f
                x = Random.nextFloat()
                alpha = Random.nextFloat() * 0.5f + 0.25f
                speed = Random.nextFloat() * 0.008f + 0.002f
            }
            // Particles are immutable, so the list slot is replaced; color and radius keep their
            // first values.
            items[idx] = p.copy(x = x, y = newY, speed = speed, alpha = alpha)

            val cx = scope.size.width * x
            val cy = scope.size.height * newY

            scope.drawCircle(
                color = p.color.copy(alpha = alpha),
                radius = scope.size.minDimension * p.radius,
                center = Offset(cx, cy)
            )
        }
    }
}
