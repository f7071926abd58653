package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Looping burst of gold, blue and green particles flying out from the upper centre and fading as
 * they go. It fills its parent and draws only, so it sits behind whatever comes after it.
 */
@Composable
fun VictoryParticleBurst1(modifier: Modifier = Modifier, count: Int = 48) {
    val progress by rememberInfiniteTransition(label = "victoryBurst").animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(2600, easing = LinearEasing), RepeatMode.Restart),
        label = "burstProgress"
    )
    // Fixed seed, so every frame rebuilds the same particles and only the progress moves them.
    val seed = remember { Random.nextInt() }
    Canvas(modifier.fillMaxSize()) {
        val rnd = Random(seed)
        val center = Offset(size.width * 0.5f, size.height * 0.3f)
        val reach = size.minDimension * 0.6f
        val colors = listOf(MatchIQColors.VictoryGold, MatchIQColors.ElectricBlue, MatchIQColors.NeonGreen)
        repeat(count) { i ->
            val angle = rnd.nextFloat() * 2f * Math.PI.toFloat()
            // Each particle runs on its own phase, so the burst never empties all at once.
            val phase = (progress + rnd.nextFloat()) % 1f
            val distance = reach * (0.3f + rnd.nextFloat() * 0.7f) * phase
            val radius = 2f + rnd.nextFloat() * 3f
            drawCircle(
                color = colors[i % colors.size].copy(alpha = (1f - phase) * 0.8f),
                radius = radius,
                center = Offset(center.x + cos(angle) * distance, center.y + sin(angle) * distance)
            )
        }
    }
}
