/*
 * Paints an animated store backdrop: one infinite transition drives three looping values (glow
 * pulse, wedge rotation, wave phase), which the Canvas reads while drawing. A remembered particle
 * system is stepped once per frame by a coroutine loop and drawn near the end. Layers are painted
 * back to front (gradient base, rotating light wedges, pulsing gold glow, bottom waves, particles,
 * edge vignette), so each later layer tints the ones beneath it. Particles move a fixed step per
 * frame, not per elapsed time.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.runtime.withFrameNanos
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

/**
 * particleCount is read only on the first composition, because the remember below has no key;
 * passing a different count later does not rebuild the particles.
 */
@Composable
fun StoreVaultBackground(
    modifier: Modifier = Modifier,
    particleCount: Int = 35
) {
    val infiniteTransition = rememberInfiniteTransition("store_bg_infinite")

    // 1. Glowing Pulse
    val glowPulse by infiniteTransition.animateFloat(
        initialValue = 0.8f, targetValue = 1.2f,
        animationSpec = infiniteRepeatable(tween(4000, easing = LinearEasing), RepeatMode.Reverse),
        label = "glowPulse"
    )

    // Restarting from 360 back to 0 degrees gives the same angle, so the loop shows no jump.
    val rayRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(60000, easing = LinearEasing), // Very slow: 60 seconds per rotation
            repeatMode = RepeatMode.Restart
        ),
        label = "rayRotation"
    )

    // The wave phase is later multiplied by 2π, so the restart from 1 to 0 lands on the same sine
    // phase and the waves flow on without a visible jump.
    val waveProgress by infiniteTransition.animateFloat(
        initialValue = 0f, targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(10000, easing = LinearEasing), RepeatMode.Restart),
        label = "waveProgress"
    )
    // Remembered so the particle positions survive recomposition instead of being reseeded with
    // new random values.
    val system = remember { StoreParticleSystem(particleCount) }
    // The effect starts once and is cancelled when this composable leaves composition;
    // withFrameNanos suspends until the next frame, so update runs once per frame. Particle fields
    // are plain vars, so the Canvas redraws only because it reads animated values that change
    // every frame.
    LaunchedEffect(Unit) { while (true) { withFrameNanos { frameTimeNanos -> system.update(frameTimeNanos) } } }

    Canvas(modifier = modifier.fillMaxSize()) {
        val w = size.width
        val h = size.height
        val colors = MatchIQColors

        // 1. Base: Deep Obsidian
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(colors.arenaDarker, colors.arenaDark, Color(0xFF0F1218))
            )
        )

        // Wedges are drawn around the canvas centre, then moved to the point at half width, 10%
        // height, and doubled and turned about it.
        withTransform({
            rotate(rayRotation, pivot = Offset(w / 2f, h * 0.1f))
            scale(2f, 2f, pivot = Offset(w / 2f, h * 0.1f))
            // Worked example with h = 1000: the canvas centre at y 500 is shifted up to y 100,
            // which is where the rotate and scale pivots sit.
            translate(left = 0f, top = h * 0.1f - h / 2f)
        }) {
            // Slowly rotating fan of light wedges near the top center
            drawRadialGradientMesh(colors.electricBlue.copy(alpha = 0.08f), w * 1.5f)
        }

        // 3. Atmospheric Gold Rift (The "Treasure" energy)
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    colors.victoryGold.copy(alpha = 0.15f * glowPulse),
                    colors.victoryGold.copy(alpha = 0.02f),
                    Color.Transparent
                ),
                center = Offset(w / 2f, h * 0.4f),
                radius = w * 0.8f
            )
        )

        // 5. Liquid Gold "Pool" (Bottom Reflective Layer)
        translate(0f, h * 0.85f) {
            // This draws the "Gold Reflection" at the bottom of the screen
            drawLiquidGold(w, h * 0.2f, waveProgress, colors.victoryGold)
        }

        // Drawn after the gold pool and before the vignette, so particles pass over the waves and
        // are also darkened near the edges.
        system.draw(this)

        // Final vignette darkening the edges
        drawRect(
            brush = Brush.radialGradient(
                listOf(Color.Transparent, Color.Transparent, Color.Black.copy(alpha = 0.6f)),
                center = Offset(w / 2f, h / 2f),
                radius = w * 1.2f
            )
        )
    }
}

/**
 * Stacks three translucent waves. Their phases are spread 0.3 and 0.6 of a cycle apart, and their
 * baselines are shifted by 0, 20 and 10 px, so the crests never line up.
 */
private fun DrawScope.drawLiquidGold(w: Float, h: Float, progress: Float, color: Color) {
    val fullCycle = 2 * Math.PI.toFloat()
    drawWave(w, 40f, 1.5f, progress * fullCycle, color.copy(alpha = 0.10f), 0f)
    drawWave(w, 30f, 2.0f, (progress + 0.3f) * fullCycle, MatchIQColors.electricBlue.copy(alpha = 0.1f), 20f)
    drawWave(w, 25f, 1.2f, (progress + 0.6f) * fullCycle, color.copy(alpha = 0.15f), 10f)
}

/**
 * Draws twelve wedges spaced 30 degrees apart. Each is 0.2 rad (about 11.5 degrees) wide, so dark
 * gaps remain between them.
 */
private fun DrawScope.drawRadialGradientMesh(color: Color, radius: Float) {
    val sides = 12
    val angleStep = 360f / sides
    for (i in 0 until sides) {
        // Note: Using standard Kotlin cos/sin functions
        val angle1 = Math.toRadians((i * angleStep).toDouble())
        // Wedge width of 0.2 radians
        val angle2 = angle1 + 0.2

        val p1 = Offset(
            x = center.x + kotlin.math.cos(angle1).toFloat() * radius,
            y = center.y + kotlin.math.sin(angle1).toFloat() * radius
        )
        val p2 = Offset(
            x = center.x + kotlin.math.cos(angle2).toFloat() * radius,
            y = center.y + kotlin.math.sin(angle2).toFloat() * radius
        )

        val path = Path().apply {
            moveTo(center.x, center.y)
            lineTo(p1.x, p1.y)
            lineTo(p2.x, p2.y)
            close()
        }
        // The radial gradient is centred on the draw area and fades out at 0.8 of the radius, so
        // each wedge's outer tip is already transparent.
        drawPath(path, brush = Brush.radialGradient(colors = listOf(color, Color.Transparent), radius = radius * 0.8f))
    }
}

/**
 * Samples the sine every 10 px. With frequency 1.5, for example, 1.5 full periods span the width.
 * If w is not a multiple of 10 (say 1085), the last sample is at 1080 and the following lineTo
 * reaches w. The shape is then closed 500 px down in local coordinates, filling the area under the
 * wave.
 */
private fun DrawScope.drawWave(w: Float, amplitude: Float, frequency: Float, offset: Float, color: Color, vOffset: Float) {
    val path = Path().apply {
        moveTo(0f, amplitude)
        for (x in 0..w.toInt() step 10) {
            val y = Math.sin((x.toFloat() / w) * 2 * Math.PI * frequency + offset).toFloat() * amplitude
            lineTo(x.toFloat(), y + vOffset)
        }
        lineTo(w, 500f)
        lineTo(0f, 500f)
        close()
    }
    drawPath(path, color = color)
}
