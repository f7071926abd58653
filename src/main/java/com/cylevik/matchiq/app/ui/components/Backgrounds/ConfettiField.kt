/*
 * Draws a fixed set of confetti pieces that fall and sway across a canvas as a progress value
 * advances. Pieces are generated once from the seed in 0..1 coordinates, so the same seed and
 * count always give the same layout. Each call to draw maps every piece to pixels for the current
 * canvas size and progress without changing stored state.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.sin
import kotlin.random.Random

internal class ConfettiField(
    seed: Int,
    count: Int
) {

    data class Confetti(
        val x: Float,
        val y: Float,
        val size: Float,
        val speed: Float,
        val angle: Float,
        val color: Color,
        val alpha: Float,
        val type: Int // 0 Rect, 1 Circle, 2 Triangle
    )

    private val rnd = Random(seed)

    /**
     * The Random calls run in argument order, so reordering these fields changes the layout a
     * given seed produces.
     */
    private val items = List(count) {
        Confetti(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            size = rnd.nextFloat() * 0.02f + 0.008f,
            speed = rnd.nextFloat() * 0.12f + 0.03f,
            angle = rnd.nextFloat() * 360f,
            color = if (rnd.nextBoolean()) MatchIQColors.victoryGold else MatchIQColors.electricBlue,
            alpha = rnd.nextFloat() * 0.45f + 0.35f,
            type = rnd.nextInt(0, 3)
        )
    }

    fun draw(scope: DrawScope, progress: Float) = with(scope) {
        items.forEach { c ->
            // horizontal sway, wrapped to the canvas width
            val px = (c.x * size.width +
                    sin((progress + c.x) * 6.28).toFloat() * 12f) % size.width

            // Wraps vertically, e.g. y 0.9, speed 0.15, progress 1 gives 1.05 % 1 = 0.05, near the
            // top.
            val py = (c.y + progress * c.speed) % 1f * size.height

            // Side length is 0.008 to 0.028 of the shorter canvas side.
            val s = size.minDimension * c.size
            val col = c.color.copy(alpha = c.alpha)

            when (c.type) {
                0 -> drawRect(col, Offset(px, py), Size(s * 1.2f, s * 0.6f))

                1 -> drawCircle(col, radius = s * 0.6f, center = Offset(px, py))

                else -> {
                    // Triangle apex sits s above the point and its base 0.6s below it, 1.4s wide.
                    val path = Path().apply {
                        moveTo(px, py - s)
                        lineTo(px + s * 0.7f, py + s * 0.6f)
                        lineTo(px - s * 0.7f, py + s * 0.6f)
                        close()
                    }
                    drawPath(path, col)
                }
            }
        }
    }
}
