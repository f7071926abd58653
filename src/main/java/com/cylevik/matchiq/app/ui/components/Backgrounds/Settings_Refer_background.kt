package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

/**
 * Settings backdrop: the arena gradient with faint horizontal circuit lines that drift sideways
 * and a slow glow pulse.
 */
@Composable
fun MatchIQSettingsBackground(modifier: Modifier = Modifier) {
    val infiniteTransition = rememberInfiniteTransition(label = "settings_bg")

    val drift = infiniteTransition.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(12000, easing = LinearEasing), RepeatMode.Restart),
        label = "circuitDrift"
    )
    val glow = infiniteTransition.animateFloat(
        0.05f, 0.15f,
        infiniteRepeatable(tween(3000), RepeatMode.Reverse),
        label = "circuitGlow"
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark, MatchIQColors.ArenaDarker)
                )
            )
    ) {
        Canvas(Modifier.fillMaxSize()) {
            drawSettingsCanvas(drift.value, glow.value)
        }
    }
}

private fun DrawScope.drawSettingsCanvas(drift: Float, glow: Float) {
    val lineCount = 12
    val spacing = size.height / lineCount
    for (i in 0 until lineCount) {
        val y = spacing * (i + 0.5f)
        // Alternate lines run in opposite directions.
        val shift = computeCircuitOffset(size.width, if (i % 2 == 0) drift else 1f - drift)
        drawLine(
            color = MatchIQColors.ElectricBlue.copy(alpha = glow),
            start = Offset(shift - size.width * 0.3f, y),
            end = Offset(shift, y),
            strokeWidth = 2f
        )
        drawCircle(
            color = MatchIQColors.ElectricBlue.copy(alpha = glow * 2f),
            radius = 3f,
            center = Offset(shift, y)
        )
    }
}

/**
 * Head position of a segment along a line of the given length for a progress of 0 to 1. It runs
 * to 1.3 times the length, so the 0.3-long segment slides fully out before it restarts.
 */
internal fun computeCircuitOffset(amount: Float, offset: Float): Float = amount * offset * 1.3f
