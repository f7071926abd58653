package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.random.Random

/**
 * State lives in items and is rewritten on every draw, so motion accumulates across calls.
 */
internal class FriendsScreenParticleField(
    seed: Int,
    count: Int,
    private val colorA: Color,
    private val colorB: Color
) {

    data class Particle(
        val x: Float,
        val y: Float,
        val radius: Float,
        val color: Color,
        val speed: Float,
        val alpha: Float
    )

    private val rnd = Random(seed)

    private val items = MutableList(count) {
        Particle(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            radius = rnd.nextFloat() * 0.006f + 0.0028f,
            color = if (rnd.nextBoolean()) colorA else colorB,
            speed = rnd.nextFloat() * 0.008f + 0.002f,
            alpha = rnd.nextFloat() * 0.5f + 0.25f
        )
    }

    private var lastProgress = Float.NaN

    fun draw(scope: DrawScope, progress: Float) = with(scope) {
        val step = if (lastProgress.isNaN()) 0f else (progress - lastProgress).let { if (it < 0f) it + 1f else it }
        lastProgress = progress
        items.forEachIndexed { index, p ->

            var x = p.x
            // Each call adds the progress elapsed since the previous call (wrapping at 1), taken
            // as seconds of the caller's 40 s drift cycle, × speed to the stored y, so motion
            // follows time rather than the call rate.
            var y = p.y + step * 40f * p.speed
            var alpha = p.alpha
            var speed = p.speed

            // respawn just above the top once past the bottom
            if (y > 1f) {
                // This uses the unseeded Random, so after the first respawn the layout no longer
                // follows the seed. The new y lies in -0.08..0, and radius and color are kept.
                y = -Random.nextFloat() * 0.08f
                x = Random.nextFloat()
                alpha = Random.nextFloat() * 0.5f + 0.25f
                speed = Random.nextFloat() * 0.008f + 0.002f
            }

            // Writing by index only replaces an element, so the ongoing iteration is not
            // disturbed.
            items[index] = p.copy(
                x = x,
                y = y,
                alpha = alpha,
                speed = speed
            )

            drawCircle(
                color = p.color.copy(alpha = alpha),
                radius = size.minDimension * p.radius,
                center = Offset(
                    x * size.width,
                    y * size.height
                )
            )
        }
    }
}
