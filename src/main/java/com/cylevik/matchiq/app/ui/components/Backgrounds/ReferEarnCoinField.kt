/*
 * Builds a fixed set of gold coins once, from a seeded random source, and draws them rising up the
 * canvas as a function of elapsed seconds. Position, radius and speed are stored as fractions of
 * the canvas, so one field scales to any size. Each coin is painted in layers in a set order: a
 * glow, then the body, a small highlight and a dark rim.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

class ReferEarnCoinField(seed: Int, count: Int) 
{
    /**
     * A fixed seed gives the same coin layout on every construction.
     */
    private val rnd: Random = Random(seed)

    data class Coin(
        val x: Float,
        val y: Float,
        val r: Float,
        val speed: Float,
        val alpha: Float
    )

    private val items: List<Coin> = List(count) {
        Coin(
            x = rnd.nextFloat(),
            y = rnd.nextFloat(),
            r = randomAround(rnd, 0.014f, 0.006f),
            speed = randomAround(rnd, 0.08f, 0.02f),
            alpha = randomAround(rnd, 0.45f, 0.35f)
        )
    }

    fun draw(scope: DrawScope, timeSec: Float) 
    {
        items.forEach { coin ->
            
            val xPos = scope.size.width * coin.x
            // The fraction speed * time + y wraps with % 1f and is flipped by 1f minus it, so
            // coins rise and re-enter at the bottom; e.g. speed 0.08, y 0.5, t 10 gives (0.8 +
            // 0.5) % 1 = 0.3, drawn at 70% of the height.
            val yPos = scope.size.height * (1f - (coin.speed * timeSec + coin.y) % 1f)
            val radius = scope.size.minDimension * coin.r
            val center = Offset(xPos, yPos)

            // The glow is drawn first, at 1.6 times the radius and fading to transparent, so the
            // later layers sit on top of it.
            scope.drawCircle(
                Brush.radialGradient(listOf(MatchIQColors.victoryGold.copy(alpha = coin.alpha), Color.Transparent), center = center, radius = radius * 1.6f),
                radius * 1.6f,
                center
            )

            scope.drawCircle(
                MatchIQColors.victoryGold.copy(alpha = coin.alpha),
                radius,
                center
            )
            
            val highlightOffset = radius * 0.3f
            scope.drawCircle(
                Color.White.copy(alpha = 0.25f),
                radius * 0.4f,
                Offset(xPos - highlightOffset, yPos - highlightOffset)
            )

            scope.drawCircle(
                Color(0xFF7A5600),
                radius * 0.85f,
                center,
                style = Stroke(2.0f)
            )
        }
    }
}
