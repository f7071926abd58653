/*
 * Draws an animated full-screen backdrop from one infinite transition driving three floats: a 60 s
 * linear grid rotation, a 2 s pulse that swings between 0.3 and 0.6 and back, and a 10 s particle
 * progress from 0 to 1 that restarts each cycle. The Canvas reads all three on every frame and
 * paints five layers in order: the base gradient, hexagon outlines built by drawHexagonPath, a
 * glow at the upper third, the particles, then a vignette. Later layers paint over earlier ones,
 * so the vignette, drawn last, darkens the particles and the grid as well.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin

/**
 * Dynamic game arena background with moving particles and grid effect
 */
@Composable
fun GameArenaBackground() {
    // The black Box background shows only where the Canvas layers leave transparent pixels.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Animated background
        val infiniteTransition = rememberInfiniteTransition(label = "arena_anim")

        // Rotating arena grid
        val gridRotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(60000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "grid_rotation"
        )

        // Pulsing glow effect
        val pulseAlpha by infiniteTransition.animateFloat(
            initialValue = 0.3f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(2000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "pulse_alpha"
        )

        // Remembered, so the same 20 particles last across recompositions and only their drawn
        // positions change from frame to frame.
        val particles = remember {
            List(20) { Particle() }
        }

        // Particle positions are computed from this value each frame rather than stored, so every
        // 10 s cycle traces the same paths.
        val particleMove by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(10000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "particle_move"
        )

        // Draw background effects
        Canvas(modifier = Modifier.fillMaxSize()) {

            // 1. Deep space gradient
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        MatchIQColors.ArenaDark,
                        Color(0xFF050510)
                    ),
                    center = center,
                    radius = size.height * 0.8f
                )
            )

            // 2. Rotating Hexagon Grid
            withTransform({
                // Rotates only the hexagons inside this block about the canvas center, one full
                // turn per 60 s.
                rotate(degrees = gridRotation, pivot = center)
            }) {
                // Draw concentric hexagons
                drawHexagonPath(center, radius = size.width * 0.6f, MatchIQColors.ElectricBlue.copy(alpha = 0.05f), stroke = 2f)
                // The inner hexagon's radius is 0.36 of the width, and it is drawn slightly more
                // opaque with a thinner stroke.
                drawHexagonPath(center, radius = size.width * 0.6f * 0.6f, MatchIQColors.ElectricBlue.copy(alpha = 0.08f), stroke = 1.5f)
            }

            // 3. Energy Pulse Center
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        MatchIQColors.ElectricBlue.copy(alpha = pulseAlpha * 0.6f),
                        Color.Transparent
                    ),
                    center = Offset(size.width / 2, size.height * 0.3f),
                    radius = size.width * 0.6f
                )
            )

            // 4. Floating Particles
            particles.forEach { p ->
                // Calculate vertical position with wrapping
                var currentY = (p.initialY - (particleMove * size.height * p.speed)) % size.height
                // Kotlin's % keeps the sign of the dividend, so a particle above the top gives a
                // negative remainder. With height 1000, initialY 100, progress 0.5 and speed 1:
                // 100 − 500 = −400, and adding the height wraps it to 600.
                if (currentY < 0) currentY += size.height

                // Add some horizontal drift
                val drift = sin((particleMove * 2 * Math.PI + p.id).toFloat()) * 50f
                // The phase makes one full sine period per cycle, offset by id so particles sway
                // out of step, within ±50 px.
                val currentX = p.initialX + drift

                // Fade out toward the bottom
                val distFromTop = 1f - (currentY / size.height)
                // alpha equals maxAlpha at the top edge and reaches 0 at the bottom. For example,
                // y 750 of 1000 gives 0.25 × maxAlpha.
                val alpha = distFromTop * p.maxAlpha

                // p.size is passed straight through as the radius in pixels, with no scaling by
                // canvas size.
                drawCircle(
                    color = p.color.copy(alpha = alpha),
                    radius = p.size,
                    center = Offset(currentX, currentY)
                )
            }

            // 5. Dark radial vignette over the edges
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.8f)
                    ),
                    center = center,
                    radius = size.height * 0.9f
                )
            )
        }
    }
}

/**
 * Strokes a closed hexagon outline whose vertices lie on a circle of the given radius around
 * center.
 */
private fun DrawScope.drawHexagonPath(center: Offset, radius: Float, color: Color, stroke: Float) {
    val path = Path()
    for (i in 0..5) {
        // Vertices sit at 0°, 60°, …, 300°, so i = 0 is the rightmost point. Because canvas y
        // grows downward, increasing angles run clockwise on screen.
        val angle = (i * (Math.PI / 3)).toFloat()
        val x = center.x + radius * cos(angle)
        val y = center.y + radius * sin(angle)
        // The first vertex starts the path, and close() then adds the sixth edge from vertex 5
        // back to vertex 0.
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
    }
    path.close()
    drawPath(path, color = color, style = Stroke(width = stroke))
}
