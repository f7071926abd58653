/*
 * Builds a seeded, fixed set of dots and draws them falling and looping, storing positions as
 * canvas fractions so one seed gives one layout at any size.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

internal class ResultsParticleField(seed: Int, count: Int) {
    data class Particle(val x: Float, val y: Float, val r: Float, val speed: Float, val color: androidx.compose.ui.graphics.Color, val alpha: Float)
    private val rnd = Random(seed)
    private val items = List(count) {
        /**
         * The arguments draw from rnd in order, so reordering them changes every layout for a
         * given seed.
         */
        Particle(rnd.nextFloat(), rnd.nextFloat(), randomAround(rnd, 0.006f, 0.0028f), randomAround(rnd, 0.08f, 0.02f), if (rnd.nextBoolean()) MatchIQColors.electricBlue else MatchIQColors.neonGreen, randomAround(rnd, 0.5f, 0.25f))
    }
    // Particles move down over time and wrap back to the top edge.
    fun draw(scope: DrawScope, t: Float) = with(scope) {
        for (p in items) {
            val px = size.width * p.x
            // For example, y 0.9, speed 0.08 and t 2 give 1.06, and 1.06 % 1f = 0.06, which is
            // near the top.
            val py = (p.y + p.speed * t) % 1f * size.height
            val pr = p.r * size.minDimension
            drawCircle(p.color.copy(alpha = p.alpha), radius = pr, center = Offset(px, py))
        }
    }
}
