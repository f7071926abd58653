/*
 * Paints an animated arena backdrop on one Canvas, in stacking order: a dark vertical gradient,
 * two coloured radial glows, horizontal grid lines, rotating light beams, concentric arcs, two
 * outlined panels, a particle field and a darkening vignette. One infinite transition drives two
 * values. The first is a sweep that eases between -15 and 15 and back over 40 seconds, which tilts
 * and brightens the beams. The second is a linear 0-to-1 phase over 40 seconds, shared by the arcs
 * and the particles. Each private DrawScope helper reads only the canvas size and its argument, so
 * every frame is redrawn from scratch.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.abs

@Composable
fun EsportsArenaBackground(
    modifier: Modifier = Modifier,
    beamCount: Int = 6,
    particleCount: Int = 42,
    spacing: Dp = 8.dp
) {
    val density = LocalDensity.current
    val infinite = rememberInfiniteTransition(label = "arena")
    // Because the repeat mode is Reverse, the sweep swings smoothly back and forth. The beams use
    // both its sign and its magnitude.
    val sweep by infinite.animateFloat(
        initialValue = -15f, // Sweeping light beams change direction
        targetValue = 15f,
        animationSpec = infiniteRepeatable(
            animation = tween(40000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "sweep"
    )
    // With no repeat mode given, the phase restarts at 0 after reaching 1, so anything keyed to it
    // jumps back once per cycle.
    val particlePhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(40000, easing = LinearEasing)
        ),
        label = "drift"
    )

    // The field is remembered per particleCount, so it is rebuilt only when the count changes and
    // is reused on other recompositions.
    val particles = remember(particleCount) { HomeScreenParticleField(42, particleCount) }
    var drawingBounds by remember { mutableStateOf(androidx.compose.ui.geometry.Size.Zero) }

    LaunchedEffect(Unit) {
        // No-op
    }

    Canvas(modifier = modifier.fillMaxSize()) {
        if (drawingBounds == androidx.compose.ui.geometry.Size.Zero) drawingBounds = this.size
        // Arena background gradient
        drawRect(
            brush = Brush.verticalGradient(
                listOf(
                    MatchIQColors.arenaDarker,
                    MatchIQColors.arenaDark
                )
            ),
            size = size
        )
        // Blue glow (bottom)
        drawRect(
            brush = Brush.radialGradient(
                listOf(
                    MatchIQColors.electricBlue.copy(alpha = 0.35f),
                    Color.Transparent
                ),
                center = Offset(size.width * 0.5f, size.height * 0.95f),
                radius = size.height * 0.9f
            ),
            size = size
        )
        // Green glow (left)
        drawRect(
            brush = Brush.radialGradient(
                listOf(
                    MatchIQColors.neonGreen.copy(alpha = 0.16f),
                    Color.Transparent
                ),
                center = Offset(size.width * 0.1f, size.height * 0.65f),
                radius = size.height * 0.6f
            ),
            size = size
        )
        // Grid lines
        val gridStep = with(density) { spacing.toPx() }
        // With the default 8.dp spacing at a density of 2, the step is 16px. A 1000px-tall canvas
        // then gets 63 lines, at y = 0, 16, … 992.
        val lineAlpha = 0.045f
        var y = 0f
        while (y < this.size.height) {
            drawLine(
                color = Color.White.copy(alpha = lineAlpha),
                start = Offset(0f, y),
                end = Offset(this.size.width, y),
                strokeWidth = 1f
            )
            y += gridStep
        }
        // Sweeping light beams
        drawBeams(beamCount, sweep)
        // Scoreboard accents (arcs)
        drawScoreboardArcs(particlePhase)

        // Floating panels backplate
        drawPanelsOutline()
        // Particles
        particles.draw(this, particlePhase)
        // Vignette
        drawRect(
            brush = Brush.radialGradient(
                listOf(
                    Color.Transparent,
                    Color.Black.copy(alpha = 0.45f)
                ),
                center = Offset(size.width / 2f, size.height / 2f),
                radius = size.minDimension * 0.85f
            ),
            size = size,
            blendMode = BlendMode.Multiply
        )
    }
}

private fun DrawScope.drawBeams(count: Int, sweep: Float) {
    val w = size.width
    val h = size.height
    val x = w / 2f
    val beamTop = -h * 0.2f
    val beamBottom = h * 1.0f
    val beamHeight = beamBottom - beamTop
    val beamWidth = w * 0.65f
    // Every beam shares the same rectangle and differs only by rotation, colour and alpha.
    repeat(count) { i ->
        val height = h * 0.55f
        // The t value spreads the beams evenly from 0 to 1. coerceAtLeast(1) means a single beam
        // gets t = 0 instead of dividing by zero.
        val t = i / (count - 1).coerceAtLeast(1).toFloat()
        // The base angles fan out from -20° to 20°, and later beams follow the sweep more strongly
        // (0.6x up to 1.0x). With 6 beams and a sweep of 15, beam 0 sits at -11° and beam 5 at
        // 35°.
        val angle = (-20f + 40f * t) + sweep * (0.6f + 0.4f * t)
        // Even-indexed beams are blue and odd-indexed beams are green, so neighbouring beams
        // alternate colour.
        val color = if (i%2==0) MatchIQColors.electricBlue else MatchIQColors.neonGreen
        // Alpha is 0.16 when the sweep is 0 and rises to 0.28 at either extreme (|sweep| = 15).
        val alpha = (0.16f + (0.12f * (abs(sweep) / 15f)))
        // The gradient runs along the unrotated vertical axis, so each beam fades out at both ends
        // and is brightest in its middle.
        val brush = Brush.linearGradient(
            colors = listOf(
                color.copy(alpha = 0f),
                color.copy(alpha = alpha),
                color.copy(alpha = 0f)
            ),
            start = Offset(x, beamTop),
            end = Offset(x, beamBottom)
        )
        withTransform({
            // Every beam pivots on the horizontal centre at 55% of the height, so the beams fan
            // out around one shared point.
            rotate(degrees = angle, pivot = Offset(x, height))
        }) {
            drawRoundRect(
                brush = brush,
                topLeft = Offset(x - beamWidth / 2f, beamTop),
                size = androidx.compose.ui.geometry.Size(beamWidth, beamHeight),
                cornerRadius = CornerRadius(24f, 24f)
            )
        }
    }
}

private fun DrawScope.drawPanelsOutline() {
    val w = size.width
    val h = size.height
    val panelH = h * 0.12f
    val panelW = w * 0.86f
    val left = (w - panelW) / 2f
    val top = h * 0.55f
    // Each panel is drawn twice on the same rectangle: a faint 2px white stroke, then a 1px gold
    // stroke on top of it.
    drawRoundRect(
        color = Color.White.copy(alpha = 0.05f),
        topLeft = Offset(left, top),
        size = androidx.compose.ui.geometry.Size(panelW, panelH),
        cornerRadius = CornerRadius(28f, 28f),
        style = Stroke(width = 2f)
    )
    drawRoundRect(
        color = MatchIQColors.victoryGold.copy(alpha = 0.18f),
        topLeft = Offset(left, top),
        size = androidx.compose.ui.geometry.Size(panelW, panelH),
        cornerRadius = CornerRadius(28f, 28f),
        style = Stroke(width = 1f)
    )
    // Lower panel
    val top2 = h * 0.03f + (top + panelH)
    drawRoundRect(
        color = Color.White.copy(alpha = 0.05f),
        topLeft = Offset(left, top2),
        size = androidx.compose.ui.geometry.Size(panelW, panelH),
        cornerRadius = CornerRadius(28f, 28f),
        style = Stroke(width = 2f)
    )
    drawRoundRect(
        color = MatchIQColors.victoryGold.copy(alpha = 0.18f),
        topLeft = Offset(left, top2),
        size = androidx.compose.ui.geometry.Size(panelW, panelH),
        cornerRadius = CornerRadius(28f, 28f),
        style = Stroke(width = 1f)
    )
}

private fun DrawScope.drawScoreboardArcs(progress: Float) {
    val w = size.width
    val h = size.height
    // As the phase runs from 0 to 1, the ring centre drifts down from 0.32h to 0.34h, then snaps
    // back when the phase restarts.
    val centerY = (progress * 0.02f + 0.32f) * h
    val ringCenter = Offset(w/2f, centerY)
    val maxR = h * 0.18f

    repeat(4) { idx ->
        val r = idx * maxR * 0.25f + maxR
        // Even rings sweep 120° and odd rings sweep 130°. Each ring's start is rotated 12° further
        // than the ring inside it.
        val sweep = (idx % 2) * 0.5f * 20f + 120f
        // Alpha falls from 0.22 to 0.10 in steps of 0.04, while the stroke width grows from 2 to
        // 5px. As a result, the outer rings are thicker but fainter.
        val alpha = 0.22f - (idx * 0.04f)
        drawArc(
            color = MatchIQColors.electricBlue.copy(alpha = alpha),
            startAngle = -210f + idx * 12f,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(ringCenter.x - r, centerY - r),
            size = androidx.compose.ui.geometry.Size(r * 2f, r * 2f),
            style = Stroke(width = 2f + idx.toFloat())
        )
    }
}
