/*
 * Builds a seeded, fixed set of short coloured strokes at fixed heights and draws them sliding
 * right and looping, with positions as canvas fractions and a 2-pixel stroke at any size.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class SparkField(seed: Int, count: Int) {
    data class Spark(val x: Float, val y: Float, val len: Float, val speed: Float, val angle: Float, val color: androidx.compose.ui.graphics.Color, val alpha: Float)

    private val rnd = Random(seed)
    private val items: List<Spark> = List(count) {
        Spark(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            len = randomAround(rnd, 0.05f, 0.018f),
            speed = randomAround(rnd, 0.12f, 0.03f),
            angle = rnd.nextFloat() * 360f,
            color = if (rnd.nextBoolean()) MatchIQColors.victoryGold
            else if (rnd.nextBoolean()) MatchIQColors.electricBlue else MatchIQColors.neonGreen,
            alpha = randomAround(rnd, 0.45f, 0.35f)
        )
    }

    // Sparks move horizontally over time and wrap back to the left edge.
    fun draw(scope: DrawScope, t: Float) = with(scope) {
        for (s in items) {
            // Wrapping happens in fraction space before scaling: x 0.95, speed 0.12 and t 1 give
            // 1.07 % 1f = 0.07, so the start jumps to the left edge.
            val px = ((s.x + s.speed * t) % 1f) * size.width
            val py = s.y * size.height
            val L = s.len * size.minDimension
            val ang = Math.toRadians(s.angle.toDouble())
            // Degrees become radians, and with y pointing down, larger angles turn clockwise; the
            // end point is never wrapped, so a stroke can cross the edge.
            val x2 = px + cos(ang).toFloat() * L
            val y2 = py + sin(ang).toFloat() * L
            drawLine(
                color = s.color.copy(alpha = s.alpha),
                start = Offset(px, py),
                end = Offset(x2, y2),
                strokeWidth = 2f,
                cap = StrokeCap.Round
            )
        }
    }
}
