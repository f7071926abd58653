/*
 * Builds a seeded, fixed set of short coloured strokes and draws them, with start points drifting
 * right and down and wrapping inside the canvas while each stroke keeps its length and angle.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

internal class ResultsSparkField(seed: Int, count: Int) {
    data class Spark(val x: Float, val y: Float, val len: Float, val speed: Float, val angle: Float, val color: androidx.compose.ui.graphics.Color, val alpha: Float)
    private val rnd = Random(seed)
    private val items = List(count) {
        Spark(rnd.nextFloat(), rnd.nextFloat(), randomAround(rnd, 0.05f, 0.018f), randomAround(rnd, 0.1f, 0.02f), rnd.nextFloat() * 360f,
            if (rnd.nextBoolean()) MatchIQColors.victoryGold else if (rnd.nextBoolean()) MatchIQColors.electricBlue else MatchIQColors.neonGreen,
            randomAround(rnd, 0.45f, 0.35f))
    }
    // Start points drift diagonally and wrap within the canvas; each line extends along its angle from there.
    fun draw(scope: DrawScope, t: Float) = with(scope) {
        for (s in items) {
            // Drift is in pixels: width 1000, x 0.5, speed 0.1 and t 10 give 500 + 200 = 700, and
            // vertical drift runs at half this rate.
            val px = (s.x * size.width + s.speed * t * size.width * 0.2f) % size.width
            val py = (s.y * size.height + s.speed * t * size.height * 0.1f) % size.height
            val L = s.len * size.minDimension
            val ang = Math.toRadians(s.angle.toDouble())
            val x2 = px + cos(ang).toFloat() * L
            val y2 = py + sin(ang).toFloat() * L
            drawLine(s.color.copy(alpha = s.alpha), Offset(px, py), Offset(x2, y2), strokeWidth = 2f, cap = StrokeCap.Round)
        }
    }
}
