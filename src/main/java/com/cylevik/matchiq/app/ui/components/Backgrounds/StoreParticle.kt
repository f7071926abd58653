/*
 * One drifting sparkle whose position is kept as fractions of the canvas and scaled to pixels only
 * when drawn. update raises it, sways it sideways, advances its twinkle phase, and respawns it
 * below the bottom once it leaves the top.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.sin
import kotlin.random.Random

internal class StoreParticle {
    var x = Random.nextFloat()
    var y = Random.nextFloat()
    private val sizeBase = 2f + Random.nextFloat() * 4f
    /**
     * Fraction of the height per update; at 60 frames per second, crossing the 1.2 span takes
     * about 13 to 40 seconds.
     */
    private val speed = 0.0005f + Random.nextFloat() * 0.001f
    private val isGold = Random.nextBoolean()  // Gold vs white sparkles
    private var alphaPhase = Random.nextFloat() * 2 * Math.PI.toFloat()

    fun draw(scope: DrawScope) {
        val pulse = (sin(alphaPhase) + 1f) / 2f
        // Alpha spans 0.2 to 0.8, and white uses half of that. The circle radius is therefore 0.7
        // to 1.3 times sizeBase.
        val alpha = 0.2f + pulse * 0.6f
        val color = if (isGold) MatchIQColors.victoryGold.copy(alpha=alpha)
        else Color.White.copy(alpha=alpha*0.5f)

        with(scope) {
            val px = x * size.width
            val py = y * size.height
            drawCircle(color, radius = sizeBase * (alpha + 0.5f), center = Offset(px, py))
            // Tiny star sparkle for larger particles
            if (sizeBase > 4f) {
                drawRect(color, Offset(px - sizeBase*2, py - 1f), Size(sizeBase*4, 2f))
                drawRect(color, Offset(px - 1f, py - sizeBase*2), Size(2f, sizeBase*4))
            }
        }
    }

    fun update() {
        y -= speed
        x += sin(y * 10 + alphaPhase) * 0.0005f  // Gentle wind
        alphaPhase += 0.05f
        if (y < -0.1f) { y = 1.1f; x = Random.nextFloat() }  // Recycle at bottom
    }
}
