package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

/**
 * Calm practice backdrop drawn over the screen's own gradient: two slowly breathing glows, a light
 * band drifting down and the practice particle field.
 */
@Composable
fun MatchIQPracticeBackground(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "practice-bg")

    // The particle field wraps each dot vertically, so a long 0..10 run over two minutes keeps the
    // restart rare.
    val drift by infiniteTransition.animateFloat(
        0f, 10f,
        infiniteRepeatable(tween(120_000, easing = LinearEasing)),
        label = "drift"
    )

    // Glow alpha breathes between 0.10 and 0.22, 3.2 s each way.
    val glow by infiniteTransition.animateFloat(
        0.10f, 0.22f,
        infiniteRepeatable(tween(3200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "glow"
    )

    // Band position from -0.3 to 1.3 of the height, so it starts and ends off screen.
    val band by infiniteTransition.animateFloat(
        -0.3f, 1.3f,
        infiniteRepeatable(tween(14_000, easing = LinearEasing)),
        label = "band"
    )

    // One field for the life of the composable; only the drift value changes per frame.
    val particleField = remember { PracticeScreenParticleField(4242, 64) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .drawBehind {
                drawRect(
                    brush = Brush.radialGradient(
                        listOf(MatchIQColors.ElectricBlue.copy(alpha = glow), Color.Transparent),
                        center = Offset(size.width * 0.2f, size.height * 0.18f),
                        radius = size.minDimension * 0.7f
                    ),
                    size = size
                )
                drawRect(
                    brush = Brush.radialGradient(
                        listOf(MatchIQColors.NeonGreen.copy(alpha = glow * 0.8f), Color.Transparent),
                        center = Offset(size.width * 0.85f, size.height * 0.78f),
                        radius = size.minDimension * 0.65f
                    ),
                    size = size
                )

                val bandTop = (band - 0.1f) * size.height
                val bandBottom = (band + 0.1f) * size.height
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, Color.White.copy(alpha = 0.035f), Color.Transparent),
                        startY = bandTop,
                        endY = bandBottom
                    ),
                    size = size
                )

                particleField.draw(this, drift)
            }
    )
}
