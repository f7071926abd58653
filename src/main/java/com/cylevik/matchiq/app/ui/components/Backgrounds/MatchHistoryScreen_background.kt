/*
 * Paints an animated full-screen backdrop and lays caller content on top of it. One infinite
 * transition drives the phase values, and the Canvas repaints each frame in a fixed back-to-front
 * order: vertical base gradient, two radial blooms, a sweeping scanline band, a faint grid from
 * drawGrid, then the darkening vignette. The private DrawScope helpers read only the scope's size
 * and their own arguments, so they keep no state between frames. drawBeams and drawHistoryCards
 * take their phase or time value from the caller rather than reading the transition themselves.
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
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * MatchIQ — Match History Screen Background
 * ------------------------------------------------------------
 * Layers:
 *  - Charcoal arena gradient with blue and green blooms
 *  - Moving scanline + faint data grid
 *  - Vignette around the edges
 *
 *
 * Usage (Compose):
 * ```kotlin
 * MatchIQMatchHistoryBackground {
 *   // Content drawn above background
 * }
 * ```
 */
@Composable
fun MatchIQMatchHistoryBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Both animations below share this one transition, so they start together and run while this
    // composable stays in composition.
    val infinite = rememberInfiniteTransition(label = "history")

    // Climbs linearly from 0 to 1 over 8000 ms, then jumps back to 0 and repeats.
    val ribbonPhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(8000, easing = LinearEasing)),
        label = "float"
    )

    // Reverse mode takes the value from 0 to 1 over 9500 ms and back again, so the scanline sweeps
    // down and then up without a jump.
    val scanlinePhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(9500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scan"
    )

    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Box(Modifier.fillMaxSize()) {
            Canvas(Modifier.fillMaxSize()) {
                // Base charcoal arena gradient
                val base = Brush.verticalGradient(
                    listOf(MatchIQColors.arenaDarker, MatchIQColors.arenaDark)
                )
                // Layer order matters: each later draw sits over this opaque base, so moving it
                // further down would hide the blooms and grid.
                drawRect(base, topLeft = Offset.Zero, size = size)

                // Cool blue bloom (left)
                val cool = Brush.radialGradient(
                    listOf(
                        MatchIQColors.electricBlue.copy(alpha = .28f),
                        Color.Transparent
                    ),
                    center = Offset(size.width * .35f, size.height * .35f),
                    radius = size.minDimension * .7f
                )
                // On a 1080x2400 canvas the blue bloom centres at (378, 840) with radius 756 and
                // fades to transparent, so pixels outside that radius keep the base colour.
                drawRect(cool, Offset.Zero, size)

                // Warm green bloom (right)
                val warm = Brush.radialGradient(
                    listOf(
                        MatchIQColors.neonGreen.copy(alpha = .18f),
                        Color.Transparent
                    ),
                    center = Offset(size.width * .7f, size.height * .7f),
                    radius = size.minDimension * .7f
                )
                drawRect(warm, Offset.Zero, size)

                // Moving scanline
                val scanY = size.height * scanlinePhase
                // The band spans 7% of the height above and below scanY, e.g. 168 px each way on a
                // 2400 px screen; at phase 0 or 1, half of it falls off the edge.
                val scan = Brush.verticalGradient(
                    listOf(Color.Transparent, Color.White.copy(alpha = .06f), Color.Transparent),
                    startY = scanY - size.height * .07f,
                    endY = scanY + size.height * .07f
                )
                // Screen blend only lightens, so the band brightens the layers beneath without
                // covering them.
                drawRect(scan, size = size, blendMode = BlendMode.Screen)

                // Data grid
                drawGrid(size.maxDimension / 24f, alpha = .05f)

                // Vignette
                vignette()
            }

            // Content is placed after the Canvas in the Box, so it draws on top of every
            // background layer.
            content()
        }
    }
}

/**
 * Draws count rotated gradient ribbons around a pivot 60% down the centre line; even indices are
 * blue and lean negative, odd ones gold and lean positive. The angle scale runs from 0.6 at index
 * 0 to 1.0 at the last index, and phase adds up to half a degree; with count 5, index 0 gets
 * -16.8°, index 1 gets 19.6° and index 4 gets -28°.
 */
private fun DrawScope.drawBeams(count: Int, phase: Float) {
    val centerX = size.width * .5f
    val pivot = Offset(centerX, size.height * .6f)
    val len = size.height * 1.25f
    val width = size.width * .6f

    repeat(count) { i ->
        val isWin = i % 2 == 0
        val c = if (isWin) MatchIQColors.electricBlue else MatchIQColors.victoryGold

        val baseAngle = if (isWin) -28f else 28f
        val angle = baseAngle * (0.6f + ((i / (count - 1f)) * 0.4f)) + phase * 0.5f

        withTransform({ rotate(angle, pivot) }) {
            // For phase in 0..1 this adds at most about 0.0044, so the peak alpha stays near 0.12.
            val a = .12f + (abs(phase) * .08f) / 18f
            val ribbon = Brush.linearGradient(
                listOf(c.copy(alpha = 0f), c.copy(alpha = a), c.copy(alpha = 0f))
            )
            // Each ribbon is 60% of the width, centred on the pivot, and starts 10% of its length
            // above the top edge.
            drawRoundRect(
                brush = ribbon,
                topLeft = Offset(pivot.x - width / 2, -len * .1f),
                size = Size(width, len),
                cornerRadius = CornerRadius(28f, 28f)
            )
        }
    }
}

/**
 * Lines start at 0 and repeat every step while below the edge, so a 1080x2400 canvas with step 100
 * gets 11 vertical and 24 horizontal lines; step must be above zero for the loops to end.
 */
private fun DrawScope.drawGrid(step: Float, alpha: Float) {
    var x = 0f
    while (x < size.width) {
        drawLine(Color.White.copy(alpha = alpha), Offset(x, 0f), Offset(x, size.height), 1f)
        x += step
    }
    var y = 0f
    while (y < size.height) {
        // Horizontal lines use 90% of the given alpha, so they read slightly fainter than vertical
        // ones.
        drawLine(Color.White.copy(alpha = alpha * .9f), Offset(0f, y), Offset(size.width, y), 1f)
        y += step
    }
}

/**
 * Lays out a 2-column, 5-row stack of translucent cards between 22% and 88% of the height, each
 * bobbing up to 6 px as t changes.
 */
private fun DrawScope.drawHistoryCards(t: Float) {
    // Faint glass cards in a two-column grid
    val cols = 2
    val rows = 5
    val gap = size.width * .05f
    val vGap = size.height * .02f
    // Three gaps of 5% width leave 85%, so each card is 42.5% of the width.
    val cardW = (size.width - gap * (cols + 1)) / cols
    // The 66% band minus six 2% gaps leaves 54%, giving each card 10.8% of the height.
    val cardH = (size.height * .66f - vGap * (rows + 1)) / rows
    val top = size.height * .22f

    for (r in 0 until rows) {
        for (c in 0 until cols) {
            val left = gap + c * (cardW + gap)
            // The sine phase shifts by 0.2 per column and 0.1 per row, so neighbouring cards bob
            // out of step.
            val y = top + vGap + r * (cardH + vGap) + sin((c * .2f + r * .1f + t) * PI).toFloat() * 6f
            val rect = Rect(left, y, left + cardW, y + cardH)

            // Card fill
            drawRoundRect(
                color = Color.White.copy(alpha = .05f),
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(18f, 18f)
            )

            // Card border
            drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(MatchIQColors.electricBlue.copy(alpha = .22f), Color.Transparent)
                ),
                topLeft = rect.topLeft,
                size = rect.size,
                cornerRadius = CornerRadius(18f, 18f),
                style = Stroke(width = 1.5f)
            )

            // Top gradient strip
            drawRoundRect(
                brush = Brush.horizontalGradient(
                    listOf(
                        MatchIQColors.electricBlue.copy(alpha = .14f),
                        MatchIQColors.neonGreen.copy(alpha = .08f)
                    )
                ),
                topLeft = Offset(left, y),
                size = Size(rect.width, rect.height * .18f),
                cornerRadius = CornerRadius(18f, 18f)
            )
        }
    }
}

/**
 * Transparent at the centre and 50% black at 92% of the shorter side; on a tall screen the corners
 * lie past that radius and take the full edge colour.
 */
private fun DrawScope.vignette() {
    val vize = Brush.radialGradient(
        listOf(Color.Transparent, Color.Black.copy(alpha = .5f)),
        center = Offset(size.width / 2f, size.height / 2f),
        radius = size.minDimension * .92f
    )
    // Multiply darkens toward the edges, and because it is drawn last it also dims the grid and
    // scanline.
    drawRect(vize, size = size, blendMode = BlendMode.Multiply)
}
