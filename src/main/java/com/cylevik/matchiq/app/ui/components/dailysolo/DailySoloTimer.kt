/*
 * Draws a circular countdown dial whose ring length, colours and pulse all come from the
 * `timeRemaining` and `isTimeout` values the caller passes in on each recomposition; it keeps no
 * timer state of its own. `timeRemaining` is divided by 15 to get the share of the ring to draw.
 * At 10 seconds and below the colours switch to orange and gold, and at 5 and below they switch to
 * red. In that last band one infinite transition also pulses the dial's scale and the alpha of a
 * red radial glow. The ring, the glow and the number with its label are stacked in one centred
 * box.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun DailySoloTimer(
    timeRemaining: Int,
    isTimeout: Boolean,
    modifier: Modifier = Modifier
) {
    // The fraction assumes a 15-second round: for example, 6 seconds gives 0.4, which becomes a
    // 144-degree arc.
    val timerFraction = timeRemaining.toFloat() / 15f
    // The check is inclusive, so 5 seconds already counts as urgent.
    val isUrgent = timeRemaining <= 5
    val infiniteTransition = rememberInfiniteTransition(label = "timerPulse")
    // When not urgent, the start and target values are both 1f, so the animation holds still. With
    // Reverse repeat, each 500 ms tween grows the dial and the next shrinks it, giving a
    // one-second pulse cycle.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (isUrgent) 1.15f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )
    // While urgent, the alpha swings between 0.3 and 0.8 on the same rhythm as the scale.
    // Otherwise it stays at 0, leaving the glow transparent.
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = if (isUrgent) 0.3f else 0f,
        targetValue = if (isUrgent) 0.8f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseAlpha"
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.large),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .adaptiveSize(120.dp)
                .scale(if (isUrgent) pulseScale else 1f),
            contentAlignment = Alignment.Center
        ) {
            // Pulsing red glow while time is running out
            if (isUrgent && !isTimeout) {
                // The glow is declared before the Canvas, so it is drawn beneath the ring. Its
                // gradient radius is a fixed 300 pixels rather than being sized from the box, and
                // CircleShape clips it to the box outline.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    MatchIQColors.fireRed.copy(alpha = pulseAlpha),
                                    Color.Transparent
                                ),
                                radius = 300f
                            ),
                            shape = CircleShape
                        )
                )
            }
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(MaterialTheme.appSpacing.small)
            ) {
                // The stroke is centred on the circle's path, so half of the 12 dp width lies
                // outside the `diameter / 2` radius and spills into the Canvas padding.
                val strokeWidth = 12.dp.toPx()
                // Using the smaller side keeps the ring circular when the Canvas is not square.
                val diameter = size.minDimension
                // Background track
                drawCircle(
                    color = Color.White.copy(alpha = 0.1f),
                    radius = diameter / 2,
                    style = Stroke(width = strokeWidth)
                )
                // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. For
                // example, 15 seconds gives 360, a full ring.
                val sweepAngle = 360 * timerFraction
                // Progress arc with gradient
                val gradientColors = if (isUrgent) {
                    listOf(MatchIQColors.fireRed, MatchIQColors.fireOrange)
                } else if (timeRemaining <= 10) {
                    listOf(MatchIQColors.fireOrange, MatchIQColors.victoryGold)
                } else {
                    listOf(MatchIQColors.neonGreen, MatchIQColors.electricBlue)
                }
                // `topLeft` offsets the square bounds of the arc so it is centred inside a
                // non-square Canvas, lining it up with the track circle, which drawCircle centres
                // by default.
                drawArc(
                    brush = Brush.sweepGradient(colors = gradientColors),
                    startAngle = -90f,
                    sweepAngle = sweepAngle,
                    useCenter = false,
                    topLeft = Offset(
                        (size.width - diameter) / 2,
                        (size.height - diameter) / 2
                    ),
                    size = Size(diameter, diameter),
                    style = Stroke(
                        width = strokeWidth,
                        cap = StrokeCap.Round
                    )
                )
            }
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The raw integer is shown as it is, with no clamping or formatting.
                Text(
                    text = timeRemaining.toString(),
                    color = when {
                        isUrgent -> MatchIQColors.fireRed
                        timeRemaining <= 10 -> MatchIQColors.victoryGold
                        else -> MatchIQColors.neonGreen
                    },
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displaySmall
                )
                Text(
                    text = "seconds",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
