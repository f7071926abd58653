/*
 * Paints a full-screen animated backdrop and then lays the caller's content over it. The backdrop
 * is a dark radial gradient, a slowly turning ring of faint gold triangular rays, a soft gold
 * centre glow, and 30 drifting dots. An infinite transition supplies the ray angle. The private
 * helper draws the rays under a rotate-and-scale transform centred on the canvas. The dots get
 * fixed positions from a seeded generator, and the wall clock moves and fades them.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

// --- 1. LUCKY SPIN BACKGROUND (Sunbursts & Particles) ---
@Composable
fun MatchIQLuckySpinBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // rayRotation goes from 0 to 360 degrees every 40 seconds and then wraps. It is read inside
    // the Canvas block, so that block redraws on each animation frame, which also moves the
    // clock-driven dots.
    val infiniteTransition = rememberInfiniteTransition(label = "lucky_spin_bg")

    // Slowly rotating rays
    val rayRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(40000, easing = LinearEasing)),
        label = "rayRotation"
    )

    // Pulsing light
    val glowPulse by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(tween(2000, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "glowPulse"
    )

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Inside this Box, the Canvas comes before content(), so the content is drawn on top of
        // the backdrop.
        Box(modifier = Modifier.fillMaxSize()) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val cx = size.width / 2
                val cy = size.height / 2
                // The shorter side sets the gradient radius and the ray length. For example, a
                // 1080x1920 canvas gives 1080.
                val radius = size.minDimension

                // 1. Center Darkness (Deep Green/Black)
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.arenaDark,
                            MatchIQColors.arenaDarker,
                            Color(0xFF0A0A0A)
                        ),
                        center = Offset(cx, cy),
                        radius = radius,
                        tileMode = TileMode.Clamp
                    )
                )

                // 2. Sunburst Rays (Gold)
                withTransform({
                    rotate(rayRotation, pivot = Offset(cx, cy))
                    // Both transforms pivot on the centre. The 1.5x scale stretches rays of length
                    // radius out to 1.5 times radius, so they still cover the corners.
                    scale(1.5f, 1.5f, pivot = Offset(cx, cy))
                }) {
                    drawSunburstRays(cx, cy, radius)
                }

                // 3. Gold Center Glow
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.victoryGold.copy(alpha = 0.15f),
                            Color.Transparent
                        ),
                        center = Offset(cx, cy),
                        radius = size.width * 0.5f
                    )
                )

                // 4. Floating Magic Particles
                val time = System.currentTimeMillis() / 1500.0
                // The fixed seed makes every redraw produce the same random sequence, so the dots
                // keep their places instead of jumping each frame. Each dot draws three values in
                // order: spread, angle, then size.
                val random = Random(123)
                repeat(30) { i ->
                    val r = random.nextFloat()
                    val spread = size.width * r * 0.6f
                    // The distance from the centre ranges from 0.2 to 0.8 of the width. For
                    // example, with width 1000 and r 0.5, the distance is 200 + 300 = 500 px.
                    val distance = size.width * 0.2f + spread
                    // The angle is in radians: a random full turn plus i times 0.1.
                    val angle = (random.nextFloat() * 2 * Math.PI + (i * 0.1))

                    val xOffset = distance * cos(angle).toFloat()
                    val yOffset = distance * sin(angle).toFloat()
                    val x = cx + xOffset
                    val yBase = cy + yOffset
                    // Floating effect
                    val yFloat = sin(time + i).toFloat() * 20f

                    // The dot radius falls anywhere from 0 up to 3dp in pixels.
                    val partSize = (random.nextFloat() * 3.dp.toPx())
                    // (sin + 1) / 2 runs from 0 to 1, so alpha stays between 0.2 and 0.7. Because
                    // time counts in 1.5-second units, one fade cycle takes about 3.1 seconds. The
                    // vertical bob of 20 px takes about 9.4 seconds.
                    val alpha = (0.2f + (sin(time * 3 + i) + 1) / 2 * 0.5f)

                    // Indices 0, 3, …, 27 give 10 gold dots. The other 20 dots are white.
                    val particleColor = if (i % 3 == 0) MatchIQColors.victoryGold else Color.White

                    drawCircle(
                        color = particleColor,
                        radius = partSize,
                        center = Offset(x, yBase + yFloat),
                        alpha = alpha.toFloat()
                    )
                }
            }
            content()
        }
    }
}

/**
 * Draws 12 filled triangles that fan out from (cx, cy) to a distance of radius. All of them share
 * one low-alpha gold.
 */
private fun DrawScope.drawSunburstRays(cx: Float, cy: Float, radius: Float) {
    val rayCount = 12
    // 360 / 12 gives a 30-degree slot per ray.
    val angleStep = 360f / rayCount
    val goldColor = MatchIQColors.victoryGold.copy(alpha = 0.08f) // Very subtle

    for (i in 0 until rayCount) {
        val startAngle = i * angleStep

        // Each ray is a triangle from the center to the edge

        // Polygon for one ray
        val angle1 = startAngle.toDouble() * (Math.PI / 180)
        // The second edge lies half a slot past the first. Each ray therefore covers 15 degrees
        // and is followed by a 15-degree gap.
        val angle2 = (startAngle + angleStep * 0.5f) * (Math.PI / 180) // Gap between rays

        // Line 1
        val p1Start = Offset(cx, cy)
        val p1End = Offset(
            cx + radius * cos(angle1).toFloat(),
            cy + radius * sin(angle1).toFloat()
        )

        // Line 2
        val p2End = Offset(
            cx + radius * cos(angle2).toFloat(),
            cy + radius * sin(angle2).toFloat()
        )

        // We can draw a triangle using a Path
        val path = Path().apply {
            // The triangle runs centre, first edge end, second edge end, and close() joins it back
            // to the centre.
            moveTo(p1Start.x, p1Start.y)
            lineTo(p1End.x, p1End.y)
            lineTo(p2End.x, p2End.y)
            close()
        }

        // Each ray is drawn at alpha 0.08.
        drawPath(path, color = goldColor)
    }
}
