/*
 * Draws an animated referral backdrop: a dark radial fill, a green radar sweep turning about a hub
 * at 40% of the height, and gold rings expanding out from that hub. The composable runs infinite
 * animations and passes the current angle and progress into a DrawScope extension that does all
 * the painting. Because the values are read inside the Canvas lambda, they are read at draw time,
 * so the canvas is redrawn as they change.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

@Composable
fun ReferralBackgroundEffects() 
{
    val infiniteTransition = rememberInfiniteTransition("referral_bg_infinite")
    val easing = LinearEasing

    // Linear easing with Restart jumps from 360 back to 0, which is the same angle, so the sweep
    // turns with no visible jerk every 8 seconds.
    val rotationAngle = infiniteTransition.animateFloat(
        0f, 360f,
        infiniteRepeatable(tween(8000, easing = easing), RepeatMode.Restart),
        "radarAngle"
    )

    infiniteTransition.animateFloat(
        1f, 1.2f,
        infiniteRepeatable(tween(1500, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        "hubPulse"
    )

    // This 4-second 0 to 1 cycle sets the phase of the expanding rings.
    val signalProgress = infiniteTransition.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(4000, easing = easing), RepeatMode.Restart),
        "signalTime"
    )

    Canvas(Modifier.fillMaxSize()) {
        drawReferralCanvas(rotationAngle.value, signalProgress.value)
    }
}

private fun DrawScope.drawReferralCanvas(radarAngle: Float, signalTime: Float)
{
    val width = size.width
    val height = size.height
    val centerX = width / 2f
    val hubY = height * 0.4f
    val center = Offset(centerX, hubY)

    // The fill is centred on the hub with a radius of the full width, darkening outward to black.
    drawRect(
        Brush.radialGradient(
            listOf(
                MatchIQColors.arenaDark,
                MatchIQColors.arenaDarker,
                Color.Black
            ), center, width
        ))

    // Declared outside the rotation so the rings below reuse the sweep's reach without the
    // rotation.
    val sweepRadius = width * 0.8f
    // rotate the radar sweep around the hub; the transform ends with the block
    rotate(radarAngle, center) {
        // The sweep gradient runs clear for half its turn and then brightens, so a green wedge
        // trails the rotation.
        val sweep = Brush.sweepGradient(
            listOf(
                Color.Transparent,
                Color.Transparent,
                MatchIQColors.neonGreen.copy(alpha = 0.05f),
                MatchIQColors.neonGreen.copy(alpha = 0.15f)
            ),
            center
        )
        drawCircle(sweep, sweepRadius, center)
    }

    // Three rings are staggered by a third of the cycle; at signalTime 0.8 their phases are 0.8,
    // 0.13 and 0.46 after % 1f, so they sit at different distances from the hub.
    for (i in 0 until 3)
    {
        val offset = i * 0.33f
        val currentTime = (signalTime + offset) % 1f
        val radius = currentTime * sweepRadius

        // Alpha falls linearly with the phase, so a ring fades out as it reaches sweepRadius and
        // is already invisible when it wraps back to radius 0.
        drawCircle(
            MatchIQColors.victoryGold.copy(alpha = 0.3f * (1f - currentTime)),
            radius,
            center,
            style = Stroke(2.dp.toPx())
        )
    }
}
