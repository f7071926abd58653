/*
 * Paints the animated profile-screen background on a single Canvas, then places the caller's
 * content on top. Layers go from back to front: gradient base, central glow, avatar hologram,
 * grid, sweeping beam, orbit lines, particles and vignette. Each later layer draws over the
 * earlier ones. Two values from one infinite transition drive the motion. Spin is an angle from 0
 * to 360 that restarts every 16 s, and it rotates the hologram rings and orbit lines. Scan is a
 * fraction that goes 0→1→0 over 9 s each way, and it moves the beam and the particles.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun MatchIQProfileBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val infinite = rememberInfiniteTransition(label = "profile-bg")

    // The jump from 360 back to 0 is the same angle, so the rotation looks continuous.
    val spin by infinite.animateFloat(
        0f, 360f,
        animationSpec = infiniteRepeatable(tween(16000, easing = LinearEasing)),
        label = "spin"
    )
    // Reverse repeat makes this value ping-pong instead of snapping back to 0.
    val scan by infinite.animateFloat(
        0f, 1f,
        animationSpec = infiniteRepeatable(tween(9000, easing = LinearEasing), RepeatMode.Reverse),
        label = "scan"
    )

    // Remembering the field keeps the 64-particle list from being rebuilt on each recomposition.
    // The fixed seed gives the same layout every time the field is created.
    val particles = remember {
        ProfileScreenParticleField(
            seed = 77,
            count = 64,
            colorA = MatchIQColors.ElectricBlue,
            colorB = MatchIQColors.NeonGreen
        )
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Box(Modifier.fillMaxSize()) {
            Canvas(Modifier.fillMaxSize()) {
                drawRect(
                    Brush.verticalGradient(
                        listOf(
                            MatchIQColors.ArenaDarker,
                            MatchIQColors.ArenaDark
                        )
                    )
                )

                // premium central glow
                drawRect(
                    Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.ElectricBlue.copy(alpha = .34f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.5f, size.height * 0.38f),
                        radius = size.minDimension * 0.70f
                    )
                )

                // The hologram sits at 35% of the height, just above the glow at 38%, so the glow
                // reads as a halo behind it.
                drawAvatarHologram(
                    cx = size.width * 0.5f,
                    cy = size.height * 0.35f,
                    spin = spin
                )

                // The cell size is one twenty-fourth of the smaller side, so a 1080-px-wide
                // portrait screen gets 45-px cells. The grid is drawn after the hologram, so its
                // lines cross over it.
                drawGrid(
                    cell = size.minDimension / 24f,
                    alpha = 0.05f
                )

                // The beam centre moves between 15% and 85% of the width, and its gradient spans
                // ±7% of the width around that centre. For example, scan 0.5 puts it at mid-width.
                val beamX = size.width * (0.15f + 0.7f * scan)
                drawRect(
                    Brush.horizontalGradient(
                        listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = .07f),
                            Color.Transparent
                        ),
                        startX = beamX - size.width * 0.07f,
                        endX = beamX + size.width * 0.07f
                    ),
                    blendMode = BlendMode.Screen
                )

                drawOrbitingDataLines(
                    cx = size.width * 0.5f,
                    cy = size.height * 0.35f,
                    spin = spin
                )

                // Scan is passed as the time value, so particles shift down by at most speed × 1
                // (0.12 of the height) and drift back as scan reverses. They sway instead of
                // falling continuously.
                particles.draw(this, scan)

                // This Multiply vignette is drawn last, so it darkens the edges of every layer
                // beneath it.
                drawRect(
                    Brush.radialGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = .48f)
                        ),
                        center = Offset(size.width / 2f, size.height / 2f),
                        radius = size.maxDimension * 0.9f
                    ),
                    blendMode = BlendMode.Multiply
                )
            }

            // The content goes after the Canvas in the Box, so it is composed above all the
            // painted layers.
            content()
        }
    }
}

/**
 * Draws a soft glow disk of 1.4 × baseR, four partial rings turning at different rates, and a
 * rounded pedestal outline below the centre.
 */
private fun DrawScope.drawAvatarHologram(cx: Float, cy: Float, spin: Float) {
    val baseR = size.minDimension * 0.19f

    drawCircle(
        brush = Brush.radialGradient(
            listOf(
                MatchIQColors.ElectricBlue.copy(alpha = .45f),
                Color.Transparent
            ),
            center = Offset(cx, cy),
            radius = baseR * 1.4f
        ),
        radius = baseR * 1.4f,
        center = Offset(cx, cy)
    )

    // For rings 0–3, the radius grows by 18% of baseR per ring. The spin factor is 1.0, 0.9, 0.8
    // and 0.7, so outer rings lag behind inner ones. Alpha falls from 0.26 to 0.11, sweep shrinks
    // from 240° to 198°, and the stroke widens from 2 to 5 px.
    repeat(4) { ring ->
        val r = baseR + ring * baseR * 0.18f
        withTransform({
            rotate((1f - ring * 0.10f) * spin, pivot = Offset(cx, cy))
        }) {
            drawArc(
                color = MatchIQColors.ElectricBlue.copy(alpha = 0.26f - ring * 0.05f),
                startAngle = 40f * ring,
                sweepAngle = 240f - ring * 14f,
                useCenter = false,
                topLeft = Offset(cx - r, cy - r),
                size = Size(r * 2, r * 2),
                style = Stroke(width = 2.0f + ring)
            )
        }
    }

    // The pedestal's top edge is 0.9 × baseR below the centre. It is 2.3 × baseR wide and is
    // centred horizontally on cx.
    drawRoundRect(
        color = MatchIQColors.ElectricBlue.copy(alpha = .18f),
        topLeft = Offset(cx - baseR * 1.15f, cy + baseR * 0.90f),
        size = Size(baseR * 2.30f, baseR * 0.35f),
        cornerRadius = CornerRadius(22f, 22f),
        style = Stroke(width = 1.5f)
    )
}

/**
 * Lines start at 0 and step by cell until the edge. Cell must be positive for the loops to
 * advance. Horizontal lines use 90% of the vertical lines' alpha.
 */
private fun DrawScope.drawGrid(cell: Float, alpha: Float) {
    var x = 0f
    while (x < size.width) {
        drawLine(
            Color.White.copy(alpha = alpha),
            Offset(x, 0f),
            Offset(x, size.height),
            1f
        )
        x += cell
    }
    var y = 0f
    while (y < size.height) {
        drawLine(
            Color.White.copy(alpha = alpha * 0.9f),
            Offset(0f, y),
            Offset(size.width, y),
            1f
        )
        y += cell
    }
}

private fun DrawScope.drawOrbitingDataLines(cx: Float, cy: Float, spin: Float) {
    // The three orbits sit at 22%, 30% and 38% of the smaller side.
    val radii = listOf(0.22f, 0.30f, 0.38f).map { size.minDimension * it }
    radii.forEachIndexed { idx, r ->
        val path = Path()
        val steps = 64
        path.moveTo(cx + r, cy)
        for (i in 1..steps) {
            // Each point's angle is its share of the circle plus spin scaled by 0.6, 0.8 or 1.0,
            // so outer orbits turn faster. For example, i = 16, spin 90 and idx 0 give 90 + 54 =
            // 144°.
            val a = ((i / steps.toFloat()) * 360f + spin * (0.6f + idx * 0.2f))
            val rx = cx + cos(Math.toRadians(a.toDouble())).toFloat() * r
            val ry = cy + sin(Math.toRadians(a.toDouble())).toFloat() * r
            path.lineTo(rx, ry)
        }
        path.close()
        // Outer orbits are fainter (alpha 0.16, 0.12, 0.08) and thicker (stroke 1.5, 2.5, 3.5 px).
        drawPath(
            path = path,
            color = MatchIQColors.ElectricBlue.copy(alpha = 0.16f - idx * 0.04f),
            style = Stroke(width = 1.5f + idx)
        )
    }
}
