/*
 * Paints an animated full-screen arena backdrop on a Compose Canvas and stacks the caller's
 * content on top. MatchIQBattleBackground runs two infinite animations from one transition: sweep
 * swings back and forth, and scan runs from 0 to 1 and then restarts. Each frame paints layers in
 * a fixed order: base gradient, side glows, rotating beams, floor glow, arcs, gold glow, scan
 * band, grid, particle field and vignette, so later layers tint earlier ones. The DrawScope
 * helpers read the canvas size and draw geometry in proportion to it.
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import com.cylevik.matchiq.app.ui.theme.MatchIQColors.arenaDark
import com.cylevik.matchiq.app.ui.theme.MatchIQColors.arenaDarker
import com.cylevik.matchiq.app.ui.theme.MatchIQColors.electricBlue
import com.cylevik.matchiq.app.ui.theme.MatchIQColors.neonGreen
import com.cylevik.matchiq.app.ui.theme.MatchIQColors.victoryGold

@Composable
fun MatchIQBattleBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Both animations hang off this one transition, so they advance on the same frame clock.
    val transition = rememberInfiniteTransition(label = "battle")
    // Swings between -18 and 18 over 5.2 s each way, then reverses; it drives both beam angles and
    // beam brightness.
    val sweep by transition.animateFloat(
        initialValue = -18f,
        targetValue = 18f,
        animationSpec = infiniteRepeatable(
            animation = tween(5200, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "sweep"
    )
    // With the default restart mode, this climbs from 0 to 1 over 9 s and then jumps back to 0; it
    // is used as a fraction of the canvas height.
    val scan by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(9000, easing = LinearEasing)),
        label = "scan"
    )
    // remember builds the field once and reuses it across recompositions and redraws instead of
    // constructing it every frame.
    val field = remember { QuizBattleParticleField(137, 56) }
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // Children of a Box draw in order, so content() lands above everything the Canvas paints.
        Box(modifier = Modifier.fillMaxSize()) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(arenaDarker, arenaDark)
                    ),
                    size = size
                )

                // Blue glow left of centre, at 18% width and 55% height. On a 1080x1920 canvas it
                // is centred at (194.4, 1056) with radius 810.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            electricBlue.copy(alpha = 0.28f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.18f, size.height * 0.55f),
                        radius = size.minDimension * 0.75f
                    ),
                    size = size
                )
                // Green mirror of the blue glow, at 82% width.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            neonGreen.copy(alpha = 0.24f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.82f, size.height * 0.55f),
                        radius = size.minDimension * 0.75f
                    ),
                    size = size
                )

                // The beams go over the side glows but under the floor glow and every later layer.
                drawBeams(beamCount = 7, sweep = sweep)

                // Floor glow near the bottom edge, with a wider radius than the side glows.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            electricBlue.copy(alpha = 0.22f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.5f, size.height * 0.98f),
                        radius = size.minDimension * 0.9f
                    ),
                    size = size
                )

                drawCenterArcs()

                // Gold glow at 38% height sits just below the arc centre at 32%, so it lights the
                // arcs from beneath.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            victoryGold.copy(alpha = 0.25f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.5f, size.height * 0.38f),
                        radius = size.minDimension * 0.35f
                    ),
                    size = size
                )

                // With a height of 1920 and scan at 0.5, scanY is 960 and the band spans 960 ±
                // 115.2. Outside that band the clamped gradient stays transparent, and Screen only
                // lightens.
                val scanY = size.height * scan
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.White.copy(alpha = 0.06f),
                            Color.Transparent
                        ),
                        startY = scanY - size.height * 0.06f,
                        endY = scanY + size.height * 0.06f
                    ),
                    size = size,
                    blendMode = BlendMode.Screen
                )

                // Spacing follows the longer side; 1920 / 22 gives about 87.3 px, so roughly 22
                // lines run across the long axis.
                drawGrid(spacing = size.maxDimension / 22f, alpha = 0.05f)

                // The field receives the same scan progress as the band, so both move in step.
                field.draw(this, scan)

                // The vignette goes last inside the Canvas, so Multiply darkens the edges of every
                // layer beneath it but not content().
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.5f)
                        ),
                        center = Offset(size.width / 2f, size.height / 2f),
                        radius = size.minDimension * 0.9f
                    ),
                    size = size,
                    blendMode = BlendMode.Multiply
                )
            }
            content()
        }
    }
}

/**
 * Each beam is a rounded rectangle hanging from just above the top edge down to 1.25 times the
 * height, rotated about a pivot at 55% height.
 */
private fun DrawScope.drawBeams(beamCount: Int, sweep: Float) {
    val center = Offset(size.width * 0.5f, size.height * 0.55f)
    val beamLength = size.height * 1.25f
    val beamWidth = size.width * 0.55f

    repeat(beamCount) { index ->
        val t = index.toFloat() / (beamCount - 1f).coerceAtLeast(1f)
        val side = if (index % 2 == 0) -28f else 28f
        // The sweep weight falls from 0.5 to 0.2 across the beams, and the side offset grows from
        // 0.6 to 1.0 of ±28. For example, with sweep at 18, beam 0 sits at 9 - 16.8 = -7.8° and
        // beam 6 at 3.6 - 28 = -24.4°.
        val baseAngle = (0.5f - t * 0.3f) * sweep + (t * 0.4f + 0.6f) * side
        // Shared by all beams: 0.13 when sweep is 0, rising to 0.21 at |sweep| = 18.
        val alpha = kotlin.math.abs(sweep) * 0.08f / 18f + 0.13f
        // withTransform restores the matrix after each beam, so the rotations do not accumulate.
        withTransform({
            rotate(degrees = baseAngle, pivot = center)
        }) {
            val color = if (index % 2 == 0) electricBlue else neonGreen
            // The gradient runs along the beam's unrotated vertical axis, fading out at both ends
            // and peaking midway between -0.1 and 1.0 of the beam length.
            drawRoundRect(
                brush = Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0f),
                        color.copy(alpha = alpha),
                        color.copy(alpha = 0f)
                    ),
                    start = Offset(center.x, -beamLength * 0.1f),
                    end = Offset(center.x, beamLength)
                ),
                topLeft = Offset(center.x - beamWidth / 2f, -beamLength * 0.1f),
                size = androidx.compose.ui.geometry.Size(beamWidth, beamLength),
                cornerRadius = androidx.compose.ui.geometry.CornerRadius(28f, 28f)
            )
        }
    }
}

/**
 * Draws four concentric stroked arcs around a point at 50% width and 32% height.
 */
private fun DrawScope.drawCenterArcs() {
    val cx = size.width * 0.5f
    val cy = size.height * 0.32f
    val baseRadius = size.minDimension * 0.17f
    repeat(4) { index ->
        // Each successive arc grows by a quarter of the base radius.
        val pulse = index.toFloat() * baseRadius * 0.25f + baseRadius
        val colors = if (index % 2 == 0) electricBlue else neonGreen
        // Across indexes 0 to 3, alpha is 0.22, 0.18, 0.14 and 0.10, the start angle is -210,
        // -200, -190 and -180, the sweep is 134 for even and 112 for odd, and the stroke grows
        // from 2 to 5 px.
        drawArc(
            color = colors.copy(alpha = 0.22f - index * 0.04f),
            startAngle = -210f + index * 10f,
            sweepAngle = 120f + if (index % 2 == 0) 14f else -8f,
            useCenter = false,
            topLeft = Offset(cx - pulse, cy - pulse),
            size = androidx.compose.ui.geometry.Size(pulse * 2, pulse * 2),
            style = Stroke(width = 2f + index)
        )
    }
}

/**
 * Draws a full-height vertical line at horizontal centre, blending blue to gold to green, then
 * layers translucent glow strokes over it.
 */
fun DrawScope.drawCenterDivider() {
    val centerX = size.width / 2f
    val lineHeight = size.height

    drawLine(
        brush = Brush.verticalGradient(
            colors = listOf(
                electricBlue,
                victoryGold,
                neonGreen
            )
        ),
        start = Offset(centerX, 0f),
        end = Offset(centerX, lineHeight),
        strokeWidth = 4f
    )

    // Glow widths are 14, 22, 30, 38 and 46, and alpha is 0.22 divided by (index + 1). The stacked
    // strokes overlap most at the centre, so the core builds up brightest. Each green stroke is
    // slightly narrower and dimmer than its blue partner.
    repeat(5) { index ->
        val glowWidth = 6f + (index + 1) * 8f
        val alpha = 0.22f / (index + 1)
        drawLine(
            color = electricBlue.copy(alpha = alpha),
            start = Offset(centerX, 0f),
            end = Offset(centerX, lineHeight),
            strokeWidth = glowWidth
        )
        drawLine(
            color = neonGreen.copy(alpha = alpha * 0.9f),
            start = Offset(centerX, 0f),
            end = Offset(centerX, lineHeight),
            strokeWidth = glowWidth * 0.9f
        )
    }
}

/**
 * Draws lines from 0 up to but not including the far edge. Spacing must be positive, because with
 * zero or a negative value neither loop advances. Horizontal lines use 0.9 of the vertical lines'
 * alpha.
 */
private fun DrawScope.drawGrid(spacing: Float, alpha: Float) {
    var x = 0f
    while (x < size.width) {
        drawLine(
            color = Color.White.copy(alpha = alpha),
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = 1f
        )
        x += spacing
    }
    var y = 0f
    while (y < size.height) {
        drawLine(
            color = Color.White.copy(alpha = alpha * 0.9f),
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1f
        )
        y += spacing
    }
}
