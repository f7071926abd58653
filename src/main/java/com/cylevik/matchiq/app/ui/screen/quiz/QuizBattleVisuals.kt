/*
 * Decorative animated effects for the quiz battle screen: falling confetti, a light sheen that
 * sweeps across a rounded area, a pulsing scale modifier and a gradient outline. Each animated
 * effect owns its own infinite transition. The animated value is read only inside draw or
 * graphics-layer lambdas, so the effect redraws every frame without changing the layout.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

@Composable
fun ConfettiLayer(count: Int = 106) {
    val t by rememberInfiniteTransition(label = "confetti").animateFloat(
        0f, 1f, infiniteRepeatable(tween(4600, easing = LinearEasing), RepeatMode.Restart), label = "confettiT",
    )
    // Fixed seed so every frame regenerates the same pieces, only moved by the animation progress.
    val seed = remember { Random.nextInt() }
    Canvas(Modifier.fillMaxSize()) {
        // Each piece takes five floats from rnd in a fixed order (x0, y0, fall, sway phase,
        // radius), so adding or reordering calls reshuffles every piece.
        val rnd = Random(seed)
        val w = size.width
        val h = size.height
        repeat(count) { i ->
            val x0 = rnd.nextFloat() * w
            // Pieces start up to 20% of the height above the top edge, so they enter the screen
            // staggered.
            val y0 = -rnd.nextFloat() * h * 0.2f
            // Each piece falls between 35% and 100% of the height per cycle, which gives the
            // pieces different speeds.
            val fall = (0.35f + rnd.nextFloat() * 0.65f) * h
            // The sway is ±60 px with one full swing per cycle, and the index plus a random
            // fraction offsets its phase.
            val sway = sin(t * 2 * PI + i + rnd.nextFloat()).toFloat() * 60f
            val x = x0 + sway
            // Wraps around so pieces that leave the bottom reappear at the top.
            val y = (y0 + t * fall) % (h + 40f)
            val colors = listOf(MatchIQColors.VictoryGold, MatchIQColors.ElectricBlue, MatchIQColors.NeonGreen)
            // Colors rotate by index (0 gold, 1 blue, 2 green). Radii range from 4 to 7 px.
            drawCircle(colors[i % 3].copy(alpha = 0.9f), radius = 4f + rnd.nextFloat() * 3f, center = Offset(x, y))
        }
    }
}

@Composable
fun SheenSweep(modifier: Modifier = Modifier, radius: Dp = 16.dp, alpha: Float = 0.15f) {
    // The range runs past 0..1 so the band, half-width 0.12 of the width, starts and ends fully
    // off the shape. At t=-0.3 it spans -0.42w to -0.18w.
    val t by rememberInfiniteTransition(label = "sheen").animateFloat(
        -0.3f, 1.3f, infiniteRepeatable(tween(2200, easing = LinearEasing), RepeatMode.Restart), label = "sheenX",
    )
    // Spacer has no content size, so the caller's modifier must give it one.
    Spacer(
        modifier.drawBehind {
            val x = size.width
            val start = (t - 0.12f) * x
            val end = (t + 0.12f) * x
            drawRoundRect(
                Brush.horizontalGradient(listOf(Color.Transparent, Color.White.copy(alpha), Color.Transparent), start, end),
                cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
            )
        },
    )
}

@Composable
fun Modifier.matchIQPulse(
    enabled: Boolean = true,
    scaleRange: ClosedFloatingPointRange<Float> = 0.98f..1.02f,
    durationMillis: Int = 1400,
    delayMillis: Int = 0,
): Modifier {
    // Returning early skips creating the transition, so a disabled pulse costs nothing per frame.
    if (!enabled) return this
    val scale by rememberInfiniteTransition(label = "pulse").animateFloat(
        scaleRange.start,
        scaleRange.endInclusive,
        infiniteRepeatable(tween(durationMillis, delayMillis, FastOutSlowInEasing), RepeatMode.Reverse),
        label = "pulseAnim",
    )
    // graphicsLayer scales around the center and leaves the measured size unchanged, so
    // neighbouring layout does not shift.
    return this.graphicsLayer {
        scaleX = scale
        scaleY = scale
    }
}

fun Modifier.neonBorder(brush: Brush, width: Dp = 1.5.dp, radius: Dp = 16.dp): Modifier = this.drawBehind {
    // The stroke is centered on the bounds, so half of its width falls outside the composable.
    drawRoundRect(
        brush,
        style = Stroke(width.toPx(), cap = StrokeCap.Round),
        cornerRadius = CornerRadius(radius.toPx(), radius.toPx()),
    )
}
