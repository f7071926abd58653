/*
 * Builds confetti pieces once from a seeded random source and draws them falling down the canvas
 * and swaying sideways, as a function of elapsed seconds. Each piece stores its position, size and
 * speed as fractions of the canvas, plus a colour index from 0 to 2. That single index picks both
 * colour and shape, so gold pieces are rectangles, blue ones circles and green ones triangles.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.sin
import kotlin.random.Random

class ResultsConfettiField(seed: Int, count: Int)
{
    private val rnd: Random = Random(seed)

    data class Confetti(
        val x: Float,
        val y: Float,
        val size: Float,
        val speed: Float,
        val hue: Int,
        val alpha: Float
    )

    private val items: List<Confetti> = List(count) {
        Confetti(
            x=rnd.nextFloat(),y=rnd.nextFloat(),size=randomAround(rnd, 0.02f, 0.008f),
            speed=randomAround(rnd, 0.12f, 0.03f),hue=rnd.nextInt(0, 3),
            alpha=randomAround(rnd, 0.5f, 0.35f)
        )
    }

    fun draw(scope: DrawScope, timeSec: Float)
    {
        items.forEach { c ->
            val width = scope.size.width
            val x = width * c.x
            // One sine cycle per second, since 6.283 is about 2π, with a 12-pixel amplitude; the x
            // fraction shifts the phase so pieces do not sway in step.
            val sway = sin((timeSec + c.x) * 6.283).toFloat() * 12f
            // A sum past the right edge wraps to the left, but a negative sum keeps its sign, e.g.
            // 5 - 12 gives -7, so it is drawn just off the left edge.
            val swayedX = (sway + x) % width
            // The y fraction is not flipped, so pieces fall; e.g. speed 0.12, y 0.9, t 1 gives
            // 1.02 % 1 = 0.02, back near the top.
            val y = scope.size.height * ((c.speed * timeSec + c.y) % 1f)
            val s = scope.size.minDimension * c.size
            val col = when (c.hue) {
                0 -> MatchIQColors.victoryGold
                1 -> MatchIQColors.electricBlue
                else -> MatchIQColors.neonGreen
            }.copy(alpha = c.alpha)

            when (c.hue % 3) {
                0 -> scope.drawRect(
                    col,
                    Offset(swayedX, y),
                    Size(s * 1.4f, s * 0.6f)
                )
                1 -> scope.drawCircle(
                    col,
                    s * 0.7f,
                    Offset(swayedX, y)
                )
                else -> {
                    // The triangle has its apex s above the point and a base 0.6 * s below it, 1.4
                    // * s wide.
                    val p = Path()
                    p.moveTo(swayedX, y - s)
                    p.lineTo(swayedX + s * 0.7f, y + s * 0.6f)
                    p.lineTo(swayedX - s * 0.7f, y + s * 0.6f)
                    p.close()
                    scope.drawPath(p, col)
                }
            }
        }
    }
}
