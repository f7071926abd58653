/*
 * Paints an animated full-screen results backdrop on a Canvas and then composes caller content
 * over it. One infinite transition drives four looping phase values. The Canvas lambda reads
 * sweepPhase and shimmerPhase, so each frame repaints a stack of layers in a fixed order: base
 * gradient, colour pools, rotating spotlights, grid, moving sheen and vignette. The private
 * DrawScope helpers take their geometry from the current canvas size, so the picture scales with
 * the available space.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin

/**
 * The Surface fills the modifier's bounds. Content runs in a BoxScope after the Canvas, so it
 * always draws on top, and the empty default shows the backdrop alone.
 */
@Composable
fun MatchIQResultsBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // A single transition keeps every phase on one clock, and reading the values inside the Canvas
    // lambda triggers a redraw each frame.
    val infinite = rememberInfiniteTransition(label = "results")

    // Runs from -18 to 18 over 5200 ms and then reverses, so the spotlights swing back and forth
    // instead of snapping back.
    val sweepPhase by infinite.animateFloat(
        initialValue = -18f,
        targetValue = 18f,
        animationSpec = infiniteRepeatable(tween(5_200, easing = LinearEasing), RepeatMode.Reverse),
        label = "sweep"
    )

    // Climbs from 0 to 1 over 6800 ms and then restarts, so the sheen jumps back to its starting
    // side at each loop.
    val shimmerPhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(6_800, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer"
    )

    // Restarts from 0 every 2600 ms.
    val burstPhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2_600, easing = LinearEasing), RepeatMode.Restart),
        label = "burst"
    )

    // Restarts from 0 every 9000 ms.
    val confettiPhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(9_000, easing = LinearEasing), RepeatMode.Restart),
        label = "confetti"
    )

    // remember with no keys builds each field once per composition instance, so the per-frame
    // recompositions caused by the phases do not rebuild them.
    val confetti = remember { ResultsConfettiField(2025, 80) }
    val sparks = remember { ResultsSparkField(77, 60) }
    val dust = remember { ResultsParticleField(55, 70) }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Box(Modifier.fillMaxSize()) {
            // Each draw call paints over the ones before it, so reordering changes the look. The
            // Multiply vignette comes last so it darkens every layer beneath it.
            Canvas(Modifier.fillMaxSize()) {
                // Base sheet (dark arena)
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(MatchIQColors.arenaDarker, MatchIQColors.arenaDark)
                    )
                )

                // Top spotlight
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(MatchIQColors.victoryGold.copy(alpha = 0.32f), Color.Transparent),
                        center = Offset(size.width * 0.5f, size.height * 0.26f),
                        radius = size.minDimension * 0.9f
                    )
                )

                // Brand color pools with soft edges
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(MatchIQColors.electricBlue.copy(alpha = 0.22f), Color.Transparent),
                        center = Offset(size.width * 0.32f, size.height * 0.55f),
                        radius = size.minDimension * 0.8f
                    )
                )
                // Sits lower and to the right so it overlaps the blue pool rather than covering
                // it.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(MatchIQColors.neonGreen.copy(alpha = 0.18f), Color.Transparent),
                        center = Offset(size.width * 0.72f, size.height * 0.68f),
                        radius = size.minDimension * 0.8f
                    )
                )

                // Broadcast spotlights
                drawSpotlights(sweepPhase)

                // Scoreboard grid
                drawGrid(step = size.minDimension / 26f, alpha = 0.045f)

                // Animated sheen diagonals (victory sweeps)
                val sx = -size.width * 0.35f + (size.width * shimmerPhase * 1.7f)
                // As shimmerPhase goes from 0 to 1, sx moves from -0.35w to 1.35w, so the band
                // enters from off the left edge and leaves past the right edge.
                val sheenStart = Offset(sx, -size.height * 0.2f)
                // The gradient runs from sheenStart to sheenStart + (0.45w, 0.65h) and is
                // transparent at both ends, so only a diagonal band shows. Screen blending can
                // only lighten what is below.
                drawRect(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.06f),
                            Color.Transparent
                        ),
                        start = sheenStart,
                        end = sheenStart + Offset(size.width * 0.45f, size.height * 0.65f)
                    ),
                    blendMode = BlendMode.Screen
                )

                // Vignette darkening the edges
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.5f)
                        ),
                        center = Offset(size.width / 2f, size.height / 2f),
                        radius = size.maxDimension * 0.92f
                    ),
                    blendMode = BlendMode.Multiply
                )
            }

            // ===== Content =====
            content()
        }
    }
}

// ---------- Local DrawScope helpers ----------

/** Draws soft spotlight beams fanning out from the top center. */
private fun DrawScope.drawSpotlights(phase: Float) {
    // Every beam pivots around this point, near the top centre at 8% of the height.
    val origin = Offset(size.width * 0.5f, size.height * 0.08f)
    // At 1.2 times the height, beams still reach the bottom edge after rotation.
    val rayLength = size.height * 1.2f
    val rayWidth = size.width * 0.7f

    // Beam colours cycle through these three entries via i % 3.
    val palette = listOf(
        MatchIQColors.victoryGold,
        MatchIQColors.electricBlue,
        MatchIQColors.neonGreen
    )

    repeat(7) { i ->
        val hue = palette[i % palette.size]
        val spread = 28f
        // Rotation of this beam in degrees around the origin
        val angle = (i * 8.5f - spread) + (phase * (0.5f - 0.03f * i))
        // Peak alpha repeats as 0.12, 0.14, 0.16 across beams.
        val alpha = (0.12f + 0.02f * (i % 3))

        // Each beam is transparent at both gradient ends and peaks in the middle.
        val sweepBrush = Brush.linearGradient(
            colors = listOf(
                hue.copy(alpha = 0f),
                hue.copy(alpha = alpha),
                hue.copy(alpha = 0f)
            )
        )

        // The rect's top edge is centred on the pivot (x = origin.x - rayWidth / 2), so rotating
        // it swings it like a beam from that point.
        rotate(degrees = angle, pivot = origin) {
            drawRoundRect(
                brush = sweepBrush,
                topLeft = Offset(origin.x - rayWidth / 2f, origin.y),
                size = Size(rayWidth, rayLength),
                cornerRadius = CornerRadius(28f, 28f)
            )
        }
    }
}

/** Subtle scoreboard grid. */
private fun DrawScope.drawGrid(step: Float, alpha: Float) {
    // Without this guard, a zero step, such as on a zero-size canvas, would loop forever.
    if (step <= 0f) return
    var x = 0f
    // Lines start at 0 and stop before the width. With a width of 390 and step 15, that gives
    // lines at 0 through 375, which is 26 lines.
    while (x < size.width) {
        drawLine(
            color = Color.White.copy(alpha = alpha),
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = 1f
        )
        x += step
    }
    var y = 0f
    // Horizontal lines use 0.9 times the alpha, so they are slightly fainter than the vertical
    // ones.
    while (y < size.height) {
        drawLine(
            color = Color.White.copy(alpha = alpha * 0.9f),
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1f
        )
        y += step
    }
}

/** Mock scoreboard panels with animated score flip rows. */
private fun DrawScope.drawScoreboardPanels(phase: Float) {
    // Lays out a 3 by 4 panel grid inside a band from 18% to 64% of the height.
    val cols = 3
    val rows = 4
    val pad = size.width * 0.02f
    val padY = size.height * 0.016f
    // With a width of 400, pad is 8 and panelW is (400 - 32) / 3, about 122.7.
    val panelW = (size.width - pad * (cols + 1)) / cols
    // With a height of 800, padY is 12.8 and panelH is (368 - 64) / 4 = 76.
    val panelH = (size.height * 0.46f - padY * (rows + 1)) / rows
    val startY = size.height * 0.18f

    repeat(rows) { r ->
        repeat(cols) { c ->
            val left = pad + c * (panelW + pad)
            // Adds one padY below startY before the first row.
            val top = startY + padY + r * (panelH + padY)
            val panel = Rect(left, top, left + panelW, top + panelH)

            drawRoundRect(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.White.copy(alpha = 0.07f),
                        Color.White.copy(alpha = 0.02f)
                    )
                ),
                topLeft = panel.topLeft,
                size = panel.size,
                cornerRadius = CornerRadius(18f, 18f)
            )

            // Border
            drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(
                        MatchIQColors.victoryGold.copy(alpha = 0.22f),
                        MatchIQColors.electricBlue.copy(alpha = 0.22f)
                    )
                ),
                topLeft = panel.topLeft,
                size = panel.size,
                cornerRadius = CornerRadius(18f, 18f),
                style = Stroke(width = 1.6f)
            )

            // Score flip rail
            val flipX = panel.left + (panel.right - panel.left) * (((r * 0.08f) + phase) % 1f)
            // Each row offsets the rail by 0.08, wrapped with % 1, so rows are staggered. For row
            // 1 at phase 0.95, the fraction is 1.03 % 1 = 0.03, near the left edge.
            drawLine(
                color = Color.White.copy(alpha = 0.06f),
                start = Offset(flipX, panel.top),
                end = Offset(flipX, panel.bottom),
                strokeWidth = 2f
            )
        }
    }
}

/** Explosive victory burst of rings and rays. */
private fun DrawScope.drawVictoryBurst(phase: Float) {
    // The burst centre sits at 28% of the height, in the spotlight region.
    val cx = size.width * 0.5f
    val cy = size.height * 0.28f
    val rings = 4
    // max is the innermost ring radius and the unit for every other length here.
    val max = size.minDimension * 0.16f

    repeat(rings) { i ->
        val r = i * max * 0.28f + max
        // Alpha fades from 0.26 to 0.11 across the rings, so outer rings are fainter.
        val alpha = 0.26f - 0.05f * i
        // Even rings sweep 134° and odd rings 112°. Stroke width grows from 2.5 to 5.5, and the
        // start angle shifts 12° over one full phase.
        drawArc(
            color = MatchIQColors.victoryGold.copy(alpha = alpha),
            startAngle = 12f * phase + (10f * i - 210f),
            sweepAngle = 120f + (if (i % 2 == 0) 14f else -8f),
            useCenter = false,
            topLeft = Offset(cx - r, cy - r),
            size = Size(r * 2, r * 2),
            style = Stroke(width = i + 2.5f)
        )
    }

    // Sixteen rays 22.5° apart cover the full circle.
    repeat(16) { i ->
        val angle = Math.toRadians((i * 22.5f).toDouble())
        // The phase factor runs from 0.8 to 1.2, and i % 3 gives 0.8, 0.95 or 1.1 times max. At
        // phase 0.5 and i = 2, len is 1.1 times max.
        val len = (phase * 0.4f + 0.8f) * (((i % 3) * 0.15f + 0.8f) * max)
        // Rays start 0.2 times max from the centre, which leaves a small empty core.
        val start = Offset(
            cos(angle).toFloat() * max * 0.2f + cx,
            sin(angle).toFloat() * max * 0.2f + cy
        )
        // The end lies len + max from the centre, so the earlier example ends at 2.1 times max.
        val end = Offset(
            cos(angle).toFloat() * (len + max) + cx,
            sin(angle).toFloat() * (len + max) + cy
        )
        // Each ray's gradient spans exactly its own segment, fading from solid gold to transparent
        // at the tip.
        drawLine(
            brush = Brush.linearGradient(
                colors = listOf(MatchIQColors.victoryGold, Color.Transparent),
                start = start,
                end = end
            ),
            start = start,
            end = end,
            strokeWidth = 3f
        )
    }
}
