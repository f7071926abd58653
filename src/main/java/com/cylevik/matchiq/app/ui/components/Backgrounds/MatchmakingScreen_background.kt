/*
 * Draws an animated full-screen matchmaking backdrop and places caller content above it. The
 * layers are a gradient base, two side glows, expanding rings, two orbiting avatars, sweeping
 * light beams, a faint grid, a particle field and a vignette. One infinite transition drives four
 * clocks: rotation every 12 s, waves every 3.8 s, scan every 7.2 s and pulse every 2 s. Their
 * current values are handed to the draw helpers on each frame. Layers are painted back to front,
 * so the Multiply vignette drawn last darkens everything inside the Canvas.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Composable
fun MatchIQMatchmakingBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    val colors = MatchIQColors
    val transition = rememberInfiniteTransition(label = "matchmaking")
    // Each turn restarts at 0 degrees, which looks the same as 360, so the loop shows no jump.
    val rotateDeg by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(12000, easing = LinearEasing)),
        label = "rotate"
    )
    // Restart snaps the value from 1 back to 0, and drawSearchWaves hides that snap by fading each
    // ring out to zero alpha before it wraps.
    val waves by transition.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(3800, easing = LinearEasing), RepeatMode.Restart),
        label = "waves"
    )
    val scan by transition.animateFloat(
        0f, 1f,
        infiniteRepeatable(tween(7200, easing = LinearEasing)),
        label = "scan"
    )
    // Reverse ping-pongs the value between 0.88 and 1.12, and drawAvatarAt multiplies the avatar
    // radius by it.
    val pulse by transition.animateFloat(
        0.88f, 1.12f,
        infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse),
        label = "pulse"
    )

    // remember keeps a single ParticleField instance across recompositions, so it is not rebuilt
    // on every frame.
    val field = remember { ParticleField(2048, 64) }

    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Box(Modifier.fillMaxSize()) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Base background
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(colors.arenaDarker, colors.arenaDark)
                    )
                )

                // Side accent bursts
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(colors.electricBlue.copy(alpha = 0.28f), Color.Transparent),
                        center = Offset(size.width * 0.22f, size.height * 0.55f),
                        radius = min(size.width, size.height) * 0.9f
                    )
                )
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(colors.neonGreen.copy(alpha = 0.24f), Color.Transparent),
                        center = Offset(size.width * 0.78f, size.height * 0.55f),
                        radius = min(size.width, size.height) * 0.9f
                    )
                )

                // The avatars orbit this point at 38% of the height, and the search rings spread
                // from it too.
                val center = Offset(size.width * 0.5f, size.height * 0.38f)
                drawSearchWaves(center, waves)
                drawRotatingAvatars(center, rotateDeg, pulse)
                drawScanningLights(scan)
                // On a 1080×2400 canvas the spacing is 1080/24 = 45 px, giving 24 vertical and 54
                // horizontal lines.
                drawGrid(spacing = min(size.width, size.height) / 24f, alpha = 0.05f)
                field.draw(this, scan)

                // Vignette
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f)),
                        center = Offset(size.width / 2f, size.height / 2f),
                        radius = min(size.width, size.height) * 0.92f
                    ),
                    blendMode = BlendMode.Multiply
                )
            }
            // Content is declared after the Canvas in the Box, so it draws on top and the vignette
            // does not touch it.
            content()
        }
    }
}

/**
 * Lines start at 0 and step by spacing while still inside the canvas, and horizontal lines get 90%
 * of the alpha. Spacing must be positive for either loop to end.
 */
private fun DrawScope.drawGrid(spacing: Float, alpha: Float) {
    var x = 0f
    while (x < size.width) {
        drawLine(Color.White.copy(alpha = alpha), Offset(x, 0f), Offset(x, size.height), 1f)
        x += spacing
    }
    var y = 0f
    while (y < size.height) {
        drawLine(Color.White.copy(alpha = alpha * 0.9f), Offset(0f, y), Offset(size.width, y), 1f)
        y += spacing
    }
}

/**
 * The avatars ride the inner ring at 22% of the shorter side, and the outer ring at 1.26× that
 * radius is decoration only.
 */
private fun DrawScope.drawRotatingAvatars(center: Offset, rotateDeg: Float, pulse: Float) {
    val radius = min(size.width, size.height) * 0.22f
    val colors = MatchIQColors
    drawCircle(
        color = colors.electricBlue.copy(alpha = 0.18f), radius = radius,
        center = center, style = Stroke(width = 2.5f)
    )
    drawCircle(
        color = colors.neonGreen.copy(alpha = 0.14f), radius = radius * 1.26f,
        center = center, style = Stroke(width = 1.8f)
    )
    drawAvatarAt(center, radius, pulse, rotateDeg, color = colors.electricBlue)
    // Adding 180° keeps the green avatar diametrically opposite the blue one as the rotation runs.
    drawAvatarAt(center, radius, pulse, rotateDeg + 180f, color = colors.neonGreen)
}

private fun DrawScope.drawAvatarAt(
    center: Offset,
    radius: Float,
    pulse: Float,
    angleDeg: Float,
    color: Color
) {
    // Because screen y grows downward, rising angles move clockwise. For example, 90° puts the
    // avatar at (center.x, center.y + radius), directly below the center.
    val rad = Math.toRadians(angleDeg.toDouble())
    val x = center.x + radius * cos(rad).toFloat()
    val y = center.y + radius * sin(rad).toFloat()
    // On a 1080-wide portrait screen with pulse 1, r = 1080 × 0.035 = 37.8 px, and the soft glow
    // spans 2.2r ≈ 83 px.
    val r = pulse * min(size.width, size.height) * 0.035f

    // Body
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(color.copy(alpha = 0.35f), Color.Transparent),
            center = Offset(x, y),
            radius = r * 2.2f
        ),
        radius = r * 2.2f,
        center = Offset(x, y)
    )
    drawCircle(color.copy(alpha = 0.85f), radius = r, center = Offset(x, y))

    // Head / jersey accent (minimal)
    drawCircle(color = Color.White.copy(alpha = 0.65f), radius = r * 0.45f, center = Offset(x, y - r * 0.2f))
    // The plate is 1.2r wide and starts at x − 0.6r, so it is centered horizontally under the head
    // circle.
    drawRoundRect(
        color = Color.White.copy(alpha = 0.5f),
        topLeft = Offset(x - r * 0.6f, y - r * 0.05f),
        size = Size(r * 1.2f, r * 0.7f),
        cornerRadius = CornerRadius(r * 0.5f, r * 0.5f)
    )
}

/**
 * As scan goes from 0 to 1, a bright band moves from the top edge to the bottom edge. Its peak
 * sits at scanY and it fades out 6% of the height above and below.
 */
fun DrawScope.drawScanningLights(scan: Float) {
    val scanY = size.height * scan
    val colors = MatchIQColors
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.06f), Color.Transparent),
            startY = scanY - size.height * 0.06f,
            endY = scanY + size.height * 0.06f
        ),
        blendMode = BlendMode.Screen
    )

    // Beams sweep around a pivot below the center
    val pivot = Offset(size.width * 0.5f, size.height * 0.6f)
    val beamLength = size.height * 1.25f
    val beamWidth = size.width * 0.6f
    // One scan cycle swings the beams through a full turn, from −180° to +180°.
    val sweep = 360f * scan - 180f
    val count = 6
    for (i in 0 until count) {
        val side = if (i % 2 == 0) colors.electricBlue else colors.neonGreen
        // Even beams are blue with a −24° offset and odd beams are green with +24°, and each beam
        // adds 6° per index. At sweep 0 the blue beams sit at −24°, −12° and 0°, and the green
        // beams at 30°, 42° and 54°.
        val angle = i * 6f + ((if (i % 2 == 0) -24f else 24f) + sweep)
        // Beam alpha rises from 0.11 for the first beam to 0.21 for the sixth.
        val beamAlpha = i * 0.02f + 0.11f
        // Before rotation the beam is centered on pivot.x and runs from 10% of its length above
        // the top edge down to 125% of the height. It then turns about the pivot, which sits at
        // 60% of the height.
        rotate(degrees = angle, pivot = pivot) {
            drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(side.copy(alpha = 0f), side.copy(alpha = beamAlpha), side.copy(alpha = 0f))
                ),
                topLeft = Offset(pivot.x - beamWidth / 2f, -beamLength * 0.1f),
                size = Size(beamWidth, beamLength),
                cornerRadius = CornerRadius(28f, 28f)
            )
        }
    }
}

private fun DrawScope.drawSearchWaves(center: Offset, progress: Float) {
    val maxRadius = min(size.width, size.height) * 0.9f
    val rings = 4
    repeat(rings) { i ->
        val p = ((i / rings.toFloat()) + progress) % 1f
        // The 40 px offset keeps the newest ring from collapsing to a dot at the center.
        val r = p * maxRadius + 40f
        // Alpha drops linearly to 0 as p nears 1, which makes the wrap back to radius 40
        // invisible.
        val alpha = (0.22f * (1f - p)).coerceAtLeast(0f)
        // Stroke width shrinks from 5 px at birth to 2 px at the outer edge.
        val thickness = 2f + (1f - p) * 3f
        // blue
        drawCircle(
            brush = Brush.radialGradient(
                listOf(MatchIQColors.electricBlue.copy(alpha = alpha), Color.Transparent)
            ),
            radius = r,
            center = center,
            style = Stroke(width = thickness)
        )
        // green
        drawCircle(
            color = MatchIQColors.neonGreen.copy(alpha = alpha * 0.6f),
            radius = r * 0.995f,
            center = center,
            style = Stroke(width = 1.2f)
        )
    }
}
