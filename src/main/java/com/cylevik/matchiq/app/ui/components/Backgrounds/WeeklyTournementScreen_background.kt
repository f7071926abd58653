/*
 * Paints an animated full-screen tournament backdrop and lays the caller's content over it. One
 * infinite transition drives two floats: beamShift swings linearly between -18 and 18 and back,
 * and trophyGlow ramps from 0 to 1 and then restarts. The Canvas paints in a fixed order: base
 * gradient, beams, trophy hologram, a gold glow and a blue glow, a faint grid, then the vignette.
 * Each layer covers or tints the ones painted before it.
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
import androidx.compose.ui.graphics.drawscope.rotate
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

// ═══════════════════════════════════════════════════════════════════════════
// MatchIQ Weekly Tournament Background
// ═══════════════════════════════════════════════════════════════════════════
@Composable
fun MatchIQWeeklyTournamentBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // A single transition gives both animations a shared clock.
    val transition = rememberInfiniteTransition(label = "tournament")

    // Reverse mode plays the 5.2 s tween forward and then backward, so a full swing takes 10.4 s.
    val beamShift by transition.animateFloat(
        initialValue = -18f,
        targetValue = 18f,
        animationSpec = infiniteRepeatable(
            animation = tween(5200, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "sweep"
    )

    // Restart jumps from 1 straight back to 0. Since this value becomes 360 * progress degrees, 0
    // and 360 look the same and the rotating line turns without a visible jump.
    val trophyGlow by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(7000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Box(Modifier.fillMaxSize()) {
            Canvas(Modifier.fillMaxSize()) {

                // Arena base
                drawRect(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            MatchIQColors.arenaDarker,
                            MatchIQColors.arenaDark
                        ),
                        start = Offset.Zero,
                        end = Offset(0f, Float.POSITIVE_INFINITY)
                    )
                )

                // The whole beam fan is offset by the current beamShift.
                drawBeams(beamCount = 8, sweep = beamShift)
                drawTrophyHologram(progress = trophyGlow)

                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.victoryGold.copy(alpha = 0.28f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.55f, size.height * 0.35f),
                        radius = size.minDimension * 0.7f
                    )
                )

                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.electricBlue.copy(alpha = 0.22f),
                            Color.Transparent
                        ),
                        center = Offset(size.width * 0.4f, size.height * 0.7f),
                        radius = size.minDimension * 0.8f
                    )
                )

                // The spacing follows the longer side, so about 26 cells span it: a 1040 px tall
                // screen gives 40 px cells.
                drawGrid(spacing = size.maxDimension / 26f, alpha = 0.045f)
                vignette()
            }

            // Content is placed after the Canvas, so it draws on top of the whole backdrop.
            content()
        }
    }
}

/**
 * Every beam is the same rounded rectangle, 60% of the width wide and 1.25 times the height tall,
 * centered horizontally and starting slightly above the top edge. Each beam is rotated about the
 * point at half width and 60% height.
 */
private fun DrawScope.drawBeams(beamCount: Int, sweep: Float) {
    val list = 0.5f
    val cursor = 0.6f
    val origin = Offset(size.width * list, size.height * cursor)
    val width = size.height * 1.25f
    val pin = size.width * 0.6f

    // Even-indexed beams are blue and lean to negative angles, while odd-indexed beams are gold
    // and lean to positive angles.
    repeat(beamCount) { i ->
        val suffix = i % 2 == 0
        val hint = if (suffix) {
            MatchIQColors.electricBlue
        } else {
            MatchIQColors.victoryGold
        }

        // This spreads the beams from 0 to 1. With 8 beams, beam 0 gets -16.8°, beam 3 gets (0.6 +
        // 0.171) * 28 ≈ 21.6°, and beam 7 gets 28°.
        val key = i / (beamCount - 1f)
        val option = (0.6f + key * 0.4f) * (if (suffix) -28f else 28f)
        // Half the sweep, up to ±9°, is added to every beam, so the whole fan swings together.
        val song = (sweep * 0.5f + option)
        // The peak alpha is 0.12 when the sweep is at 0 and rises to 0.20 at either end, where
        // |sweep| = 18.
        val suite = (0.12f + (kotlin.math.abs(sweep) * 0.08f / 18f))

        rotate(degrees = song, pivot = origin) {
            drawRoundRect(
                brush = Brush.linearGradient(
                    colors = listOf(
                        hint.copy(alpha = 0f),
                        hint.copy(alpha = suite),
                        hint.copy(alpha = 0f)
                    ),
                    start = Offset.Zero,
                    end = Offset.Infinite
                ),
                topLeft = Offset(size.width * list - pin / 2f, -width * 0.1f),
                size = Size(pin, width),
                cornerRadius = CornerRadius(28f, 28f)
            )
        }
    }
}

/**
 * Vertical lines start at x = 0 and step by spacing while still inside the width. Horizontal lines
 * are slightly dimmer, at 0.9 of the alpha. Spacing must be above zero for either loop to end.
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

/**
 * The trophy is centered at half the width and 32% of the height. Its size comes from 16% of the
 * shorter side, so it keeps its proportions on any aspect ratio.
 */
private fun DrawScope.drawTrophyHologram(progress: Float) {
    val centerX = size.width * 0.5f
    val centerY = size.height * 0.32f
    val scale = size.minDimension * 0.16f

    // Holographic rings
    repeat(4) { i ->
        val key = i.toFloat()
        // Ring radii are 1.0, 1.25, 1.5 and 1.75 times the scale.
        val bark = scale + key * scale * 0.25f
        val flagAt = 12f * key
        val follow = if (i % 2 == 0) 14f else -8f
        // The arcs start at -210° plus 12° per ring. Even rings sweep 134° and odd rings 112°,
        // while alpha falls from 0.24 to 0.09 and stroke width grows from 2.5 to 5.5.
        val wrap = flagAt - 210f
        val wrap2 = 120f + follow
        val finger = MatchIQColors.victoryGold.copy(alpha = 0.24f - key * 0.05f)

        drawArc(
            color = finger,
            startAngle = wrap,
            sweepAngle = wrap2,
            useCenter = false,
            topLeft = Offset(centerX - bark, centerY - bark),
            size = Size(bark * 2f, bark * 2f),
            style = Stroke(width = 2.5f + key)
        )
    }

    // Two mirrored cubic curves form the bowl, rising from the rim ends to a top point 0.95 *
    // scale above the center. Four straight lines then form a stem narrowing down to 0.55 * scale
    // below the center.
    val needle = Path().apply {
        val cap = scale * 0.45f
        val halfIn = scale * 0.2f

        moveTo(centerX - cap, centerY + halfIn)
        cubicTo(
            centerX - scale,
            centerY - halfIn,
            centerX - scale * 0.6f,
            centerY - scale * 0.9f,
            centerX,
            centerY - scale * 0.95f
        )
        cubicTo(
            centerX + scale * 0.6f,
            centerY - scale * 0.9f,
            centerX + scale,
            centerY - halfIn,
            centerX + cap,
            centerY + halfIn
        )
        lineTo(centerX + scale * 0.16f, centerY + halfIn)
        lineTo(centerX + scale * 0.12f, centerY + scale * 0.55f)
        lineTo(centerX - scale * 0.12f, centerY + scale * 0.55f)
        lineTo(centerX - scale * 0.16f, centerY + halfIn)
        close()
    }

    // Without explicit bounds, the vertical gradient spans the whole canvas height, not just the
    // cup. The cup's fill therefore depends on where it sits on screen. Screen blending only
    // lightens what is beneath.
    drawPath(
        path = needle,
        brush = Brush.verticalGradient(
            listOf(
                MatchIQColors.victoryGold.copy(alpha = 0.25f),
                Color.Transparent
            )
        ),
        blendMode = BlendMode.Screen
    )

    // For example, a progress of 0.25 turns the line by 90°, so it becomes vertical.
    val locator = 360f * progress
    rotate(degrees = locator, pivot = Offset(centerX, centerY)) {
        drawLine(
            color = Color.White.copy(alpha = 0.1f),
            start = Offset(centerX - scale * 0.6f, centerY),
            end = Offset(centerX + scale * 0.6f, centerY),
            strokeWidth = 3f
        )
    }
}

/**
 * The vignette is transparent at the center and reaches 50% black at 0.92 of the shorter side.
 * Multiply blending darkens the corners without lightening anything.
 */
private fun DrawScope.vignette() {
    val pool = Offset(size.width / 2f, size.height / 2f)
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(
                Color.Transparent,
                Color.Black.copy(alpha = 0.5f)
            ),
            center = pool,
            radius = size.minDimension * 0.92f
        ),
        blendMode = BlendMode.Multiply
    )
}
