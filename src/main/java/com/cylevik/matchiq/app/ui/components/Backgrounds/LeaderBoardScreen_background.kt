/*
 * Paints an animated full-screen leaderboard backdrop on one Canvas and then places caller content
 * above it. A single infinite transition yields two floats read on every draw: an oscillating
 * value that swings the trophy arcs and rays, and a slow 0-to-1 progress that moves the light beam
 * and is handed to the particle field. Layers are painted bottom to top (base gradient, two
 * coloured glows, trophy pattern, grid, beam, particles, vignette), so each later layer tints or
 * covers the earlier ones.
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
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin

/**
 * Any modifier passed in gets fillMaxSize added, so the backdrop always expands to the space its
 * parent allows.
 */
@Composable
fun MatchIQLeaderboardBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {

    // Both animated values come from this one transition, so they start together and keep running
    // while the composable stays on screen.
    val infiniteTransition = rememberInfiniteTransition(label = "leaderboard-bg")

    // Goes from -14 to 14 over 5.2 s, then reverses, so the trophy pattern rocks back and forth
    // instead of jumping.
    val sweepOffset by infiniteTransition.animateFloat(
        -14f, 14f,
        infiniteRepeatable(
            tween(5200, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        ), label = "sweep"
    )

    // Repeat mode is left at its default of restart, so after 40 s the value drops from 1 back to
    // 0 and the beam reappears off the left edge.
    val shimmerAlpha by infiniteTransition.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(40_000, easing = LinearEasing)),
        label = "shimmer"
    )


    // remember keeps a single field instance across recompositions, so the particle field is built
    // once rather than on every animation frame.
    val particleField = remember {
        LeaderBoardScreenParticleField(
            1337,
            72,
            MatchIQColors.VictoryGold,
            MatchIQColors.ElectricBlue
        )
    }

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {

                // Opaque base layer that covers the Surface colour; every later layer is drawn
                // over it.
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark)
                    ),
                    size = size
                )

                // Gold glow centred right of middle near the top; on a 1080-wide portrait screen
                // its radius is 0.55 × 1080 = 594 px.
                drawRect(
                    brush = Brush.radialGradient(
                        listOf(MatchIQColors.VictoryGold.copy(alpha = 0.28f), Color.Transparent),
                        center = Offset(size.width * 0.65f, size.height * 0.28f),
                        radius = size.minDimension * 0.55f
                    ),
                    size = size
                )

                // Blue glow placed lower left with a wider radius (0.65 × min dimension), so it
                // overlaps the gold glow near the centre.
                drawRect(
                    brush = Brush.radialGradient(
                        listOf(MatchIQColors.ElectricBlue.copy(alpha = 0.22f), Color.Transparent),
                        center = Offset(size.width * 0.35f, size.height * 0.65f),
                        radius = size.minDimension * 0.65f
                    ),
                    size = size
                )

                // The trophy pattern is drawn before the grid, so the faint grid lines show on top
                // of its arcs.
                drawTrophyLightPattern(this, sweepOffset)
                drawGrid(this, spacingPx = size.minDimension / 26f, alpha = 0.045f)

                // Diagonal light beam that travels across the screen with the shimmer progress.
                val beamStart = Offset(
                    -size.width * 0.4f + size.width * shimmerAlpha * 1.8f,
                    -size.height * 0.2f
                )
                // The beam runs 0.4 width right and 0.6 height down from its start. At progress 0
                // the start is at x = -0.4w, and at progress 1 it is at -0.4w + 1.8w = 1.4w, so
                // the beam enters and leaves fully off screen.
                val beamEnd = Offset(
                    beamStart.x + size.width * 0.4f,
                    beamStart.y + size.height * 0.6f
                )
                drawRect(
                    brush = Brush.linearGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.06f), Color.Transparent),
                        start = beamStart,
                        end = beamEnd
                    ),
                    size = size,
                    blendMode = BlendMode.Screen
                )

                // Particles are drawn before the vignette, so their edges get darkened too. With a
                // 1080×1920 canvas the vignette radius is 0.92 × 1920 ≈ 1766, and a corner at
                // about 1101 px from centre gets roughly 62 % of the 0.5 black.
                particleField.draw(this, shimmerAlpha)

                // Vignette darkening towards the edges.
                drawRect(
                    brush = Brush.radialGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f)),
                        center = Offset(size.width / 2f, size.height / 2f),
                        radius = size.maxDimension * 0.92f
                    ),
                    size = size,
                    blendMode = BlendMode.Multiply
                )


            }

            // Called after the Canvas inside the Box, so the caller's content is laid out above
            // the whole backdrop.
            content()
        }
    }
}

/**
 * Lines start at 0 and stop before the far edge. spacingPx must be positive; at zero the loops
 * never advance. With min dimension 1080 the spacing is about 41.5 px.
 */
private fun drawGrid(drawScope: DrawScope, spacingPx: Float, alpha: Float) {
    var x = 0f
    while (x < drawScope.size.width) {
        drawScope.drawLine(
            color = Color.White.copy(alpha = alpha),
            start = Offset(x, 0f),
            end = Offset(x, drawScope.size.height),
            strokeWidth = 1f
        )
        x += spacingPx
    }
    var y = 0f
    // Horizontal lines use 90 % of the vertical lines' alpha, so rows look a little fainter than
    // columns.
    while (y < drawScope.size.height) {
        drawScope.drawLine(
            color = Color.White.copy(alpha = alpha * 0.9f),
            start = Offset(0f, y),
            end = Offset(drawScope.size.width, y),
            strokeWidth = 1f
        )
        y += spacingPx
    }
}

/**
 * Lays out a 3 × 5 grid of rounded panels in the band from 22 % to 84 % of the height. Each panel
 * gets a fill, a gold-to-blue outline and a moving vertical sweep line.
 */
private fun drawLeaderboardPanels(drawScope: DrawScope, shimmer: Float) {
    val cols = 3
    val rows = 5
    val gapX = drawScope.size.width * 0.02f
    val gapY = drawScope.size.height * 0.018f
    // There are four horizontal gaps, one on each side and one between each pair of columns. For
    // width 1000, gapX is 20 and each panel is (1000 - 80) / 3 ≈ 306.7 px wide.
    val panelWidth = (drawScope.size.width - gapX * (cols + 1)) / cols
    val panelHeight = (drawScope.size.height * 0.62f - gapY * (rows + 1)) / rows
    val startX = gapX
    val startY = drawScope.size.height * 0.22f

    repeat(rows) { row ->
        repeat(cols) { col ->
            val left = startX + col * (panelWidth + gapX)
            // The extra gapY leaves a gap above the first row, so row 0 begins at startY + gapY.
            val top = (startY + gapY) + row * (panelHeight + gapY)
            val right = left + panelWidth
            val bottom = top + panelHeight
            val panel = Rect(left, top, right, bottom)
            // (row + col) % 2 alternates between 0 and 1, which makes a checkerboard: the top
            // alpha is 0.16 × 0.25 + 0.06 = 0.10 or 0.24 × 0.25 + 0.06 = 0.12.
            val panelFill = listOf(
                Color.White.copy(alpha = (0.16f + (row + col) % 2 * 0.08f) * 0.25f + 0.06f),
                Color.White.copy(alpha = 0.02f)
            )
            drawScope.drawRoundRect(
                brush = Brush.verticalGradient(panelFill),
                topLeft = panel.topLeft,
                size = panel.size,
                cornerRadius = CornerRadius(18f, 18f)
            )

            drawScope.drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(
                        MatchIQColors.VictoryGold.copy(alpha = 0.22f),
                        MatchIQColors.ElectricBlue.copy(alpha = 0.22f)
                    ),
                    start = panel.topLeft,
                    end = panel.bottomRight
                ),
                topLeft = panel.topLeft,
                size = panel.size,
                cornerRadius = CornerRadius(18f, 18f),
                style = Stroke(width = 1.5f)
            )

            // Each row is offset by 0.07 of the panel width. With shimmer 0.95, row 1 gives (0.07
            // + 0.95) % 1 = 0.02, so its line wraps back to the left edge.
            val sweepX = (right - left) * ((row * 0.07f + shimmer) % 1f) + left
            // BlendMode.Clear erases the pixels under the line rather than tinting them, so the
            // colour's alpha does not affect the result.
            drawScope.drawLine(
                color = Color.White.copy(alpha = 0.06f),
                start = Offset(sweepX, top),
                end = Offset(sweepX, bottom),
                strokeWidth = 2f,
                blendMode = BlendMode.Clear
            )
        }
    }
}

/**
 * Draws four partial gold rings and eight short rays around a point at 50 % width and 28 % height.
 * pulse shifts each arc's start angle by 0.6 × pulse degrees and turns the rays by pulse degrees.
 */
private fun drawTrophyLightPattern(drawScope: DrawScope, pulse: Float) {
    val center = Offset(
        x = drawScope.size.width * 0.5f,
        y = drawScope.size.height * 0.28f
    )
    val radius = drawScope.size.minDimension * 0.14f

    // Each ring is 28 % of the base radius wider than the previous one (1.0, 1.28, 1.56 and 1.84 ×
    // radius). Alpha falls from 0.24 to 0.09, stroke width rises from 2.5 to 5.5, and sweeps
    // alternate between 122° and 102°.
    repeat(4) { ring ->
        val ringRadius = radius + ring * radius * 0.28f
        drawScope.drawArc(
            color = MatchIQColors.VictoryGold.copy(alpha = 0.24f - 0.05f * ring),
            startAngle = -210f + ring * 10f + pulse * 0.6f,
            sweepAngle = 110f + if (ring % 2 == 0) 12f else -8f,
            useCenter = false,
            topLeft = Offset(center.x - ringRadius, center.y - ringRadius),
            size = Size(ringRadius * 2, ringRadius * 2),
            style = Stroke(width = ring + 2.5f)
        )
    }

    // Rays start at 40% of the ray length away from the centre.
    val rayRadius = radius * 0.9f
    // The rays are spaced 45° apart. With pulse at its ±14 limits, the whole star turns up to 14°
    // either way.
    repeat(8) { index ->
        val angle = Math.toRadians((360f / 8 * index + pulse).toDouble())
        val innerRadius = 0.4f * rayRadius
        val inner = Offset(
            x = cos(angle).toFloat() * innerRadius + center.x,
            y = innerRadius * sin(angle).toFloat() + center.y
        )
        val edge = Offset(
            x = cos(angle).toFloat() * rayRadius + center.x,
            y = sin(angle).toFloat() * rayRadius + center.y
        )
        drawScope.drawLine(
            color = MatchIQColors.VictoryGold.copy(alpha = 0.18f),
            start = inner,
            end = edge,
            strokeWidth = 2f
        )
    }
}
