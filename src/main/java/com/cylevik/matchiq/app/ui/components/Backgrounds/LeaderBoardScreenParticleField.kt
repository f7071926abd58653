/*
 * Keeps a seeded set of particles in normalized 0..1 coordinates and draws them as circles. Each
 * draw call moves every particle down by the progress elapsed since the previous call, respawns
 * any that pass the bottom, stores the new state back into the list, then scales it to the canvas
 * size.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.min
import kotlin.random.Random

internal class LeaderBoardScreenParticleField(
    seed: Int,
    count: Int,
    private val colorA: Color,
    private val colorB: Color
) {
    data class Particle(
        val x: Float, val y: Float,
        val radius: Float, val color: Color,
        val speed: Float, val alpha: Float
    )

    /**
     * Seeded, so the starting layout repeats for the same seed. Respawns use the unseeded global
     * Random, so later positions differ between runs.
     */
    private val rnd = Random(seed)
    private val items = MutableList(count) {
        Particle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            radius = 0.0025f + 0.0065f * rnd.nextFloat(),
            color = if (rnd.nextBoolean()) colorA else colorB,
            speed = 0.002f + 0.008f * rnd.nextFloat(),
            alpha = 0.25f + 0.5f * rnd.nextFloat()
        )
    }

    /**
     * NaN marks that no frame has been drawn yet, so the first draw moves nothing.
     */
    private var lastProgress = Float.NaN

    fun draw(scope: DrawScope, progress: Float) {
        // Example: last 0.95 and now 0.05 gives -0.9, which wraps to 0.1.
        val step = if (lastProgress.isNaN()) 0f else (progress - lastProgress).let { if (it < 0f) it + 1f else it }
        lastProgress = progress
        items.forEachIndexed { i, p ->
            // The progress elapsed since the previous call (wrapping at 1), taken as seconds of
            // the caller's 40 s shimmer cycle, moves y, so motion follows time.
            var y = p.y + p.speed * step * 40f
            var x = p.x
            var alpha = p.alpha
            var speed = p.speed
            // Particles that fall below the bottom edge respawn just above the top
            if (y > 1f) {
                y = -0.08f * Random.nextFloat()
                x = Random.nextFloat()
                alpha = 0.25f + 0.5f * Random.nextFloat()
                speed = 0.002f + 0.008f * Random.nextFloat()
            }
            items[i] = p.copy(x = x, y = y, speed = speed, alpha = alpha)

            val cx = x * scope.size.width
            val cy = y * scope.size.height
            // Radius scales with the shorter side, so 0.005 on a 400x800 canvas gives 2 px.
            val r = p.radius * min(scope.size.width, scope.size.height)

            scope.drawCircle(
                color = p.color.copy(alpha = alpha),
                radius = r,
                center = Offset(cx, cy)
            )
        }
    }
}
