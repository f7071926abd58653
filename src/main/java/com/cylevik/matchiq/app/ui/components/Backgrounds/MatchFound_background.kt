/*
 * Draws an animated full-screen backdrop on a Compose Canvas and lays caller content on top of it.
 * A single infinite transition drives four floats: rotation, pulse, burst and scan. The Canvas
 * lambda reads them, so each frame repaints the layers in a fixed order: base gradient, side
 * glows, energy burst, rotating rings with link path, scan lights, grid, sparks, then a multiplied
 * vignette. Each private DrawScope extension paints one layer from the current canvas size and the
 * animated values it is given.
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
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun MatchIQMatchFoundBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // All four animations hang off one transition, so they start together and keep running for as
    // long as this composable stays in composition.
    val transition = rememberInfiniteTransition(label = "found")
    // Runs 0 to 360 linearly every 8000 ms; infiniteRepeatable restarts by default, so the value
    // jumps from 360 back to 0.
    val rotateDeg by transition.animateFloat(
        initialValue = 0.0f,
        targetValue = 360.0f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 8000,
                easing = LinearEasing
            )
        ),
        label = "rotate"
    )
    // Reverse mode ping-pongs between 0.88 and 1.12 every 1600 ms, so the burst radius breathes by
    // up to 12% either way.
    val pulse by transition.animateFloat(
        initialValue = 0.88f,
        targetValue = 1.12f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 1600,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )
    // Restarts from 0 every 2400 ms; used as a fraction of a full turn for the rays, as the glow
    // growth factor and as the spark phase.
    val burst by transition.animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 2400,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "burst"
    )
    // A 6800 ms linear 0-to-1 sweep, mapped by drawScanLights onto canvas height and width.
    val scan by transition.animateFloat(
        initialValue = 0.0f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            tween(
                durationMillis = 6800,
                easing = LinearEasing
            )
        ),
        label = "scan"
    )
    // remember keeps one SparkField instance across recompositions, so it is built only once per
    // composition.
    val sparks = remember { SparkField(777, 56) }
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Reading the delegated animation states inside the draw lambda makes the Canvas
            // redraw every frame; call order here is paint order, so later layers cover earlier
            // ones.
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Arena base with two side glows
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark)
                    ),
                    size = size
                )
                // The blue glow sits at 18% width and the green one at 82%, both at 55% height,
                // mirrored about the centre.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(MatchIQColors.ElectricBlue.copy(alpha = 0.3f), Color.Transparent),
                        center = Offset(size.width * 0.18f, size.height * 0.55f),
                        radius = size.minDimension * 0.9f
                    ),
                    size = size
                )
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(MatchIQColors.NeonGreen.copy(alpha = 0.26f), Color.Transparent),
                        center = Offset(size.width * 0.82f, size.height * 0.55f),
                        radius = size.minDimension * 0.9f
                    ),
                    size = size
                )
                // Shared centre at 42% height keeps the burst and the rings concentric.
                val center = Offset(size.width * 0.5f, size.height * 0.42f)
                drawEnergyBurst(center, pulse, burst)
                drawConnectionLinks(center, rotateDeg)
                drawScanLights(scan)
                // Grid spacing follows the short side: a 1080 px short side gives 45 px cells.
                drawGrid(size.minDimension / 24.0f, 0.05f)
                sparks.draw(this, burst)
                // Vignette
                drawRect(
                    brush = Brush.radialGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f)),
                        center = Offset(size.width / 2.0f, size.height / 2.0f),
                        radius = size.maxDimension * 0.92f
                    ),
                    size = size,
                    blendMode = BlendMode.Multiply
                )
            }
            // Composed after the Canvas inside the Box, so content draws above every background
            // layer.
            content()
        }
    }
}

private fun DrawScope.drawConnectionLinks(center: Offset, rotateDeg: Float) {
    // With a 1080 px short side, baseRadius is 237.6 px; every ring radius and path point scales
    // from it.
    val baseRadius = size.minDimension * 0.22f
    // Three dashed rings, each rotating a little slower than the previous one
    for (i in 0 until 3) {
        // Index parity gives blue, green, blue for rings 0, 1 and 2.
        val color = if (i % 2 == 0) MatchIQColors.ElectricBlue else MatchIQColors.NeonGreen
        // Alpha steps 0.22, 0.17, 0.12, so outer rings are fainter.
        val alpha = 0.22f - 0.05f * i
        // Radii are 1.0, 1.18 and 1.36 times baseRadius.
        val radius = i * baseRadius * 0.18f + baseRadius
        // Speed factors are 1.0, 0.85 and 0.70 of rotateDeg, so the rings drift apart in phase as
        // the rotation advances.
        rotate(degrees = (1.0f - 0.15f * i) * rotateDeg, pivot = center) {
            // Ten 8-degree dashes start 18 degrees apart from -20 degrees, covering -20 to 150
            // before rotation; stroke width grows 2, 3, 4 px with the ring index.
            for (segment in 0 until 10) {
                drawArc(
                    color = color.copy(alpha = alpha),
                    startAngle = 180.0f / 10 * segment - 20.0f,
                    sweepAngle = 8.0f,
                    useCenter = false,
                    topLeft = Offset(center.x - radius, center.y - radius),
                    size = Size(2 * radius, 2 * radius),
                    style = Stroke(width = i + 2.0f)
                )
            }
        }
    }
    // A six-point zigzag spanning plus or minus 0.9 baseRadius horizontally, crossing the centre
    // between two arcs.
    val path = Path().apply {
        moveTo(center.x - 0.9f * baseRadius, center.y - 0.1f * baseRadius)
        lineTo(center.x - 0.45f * baseRadius, center.y + baseRadius * 0.05f)
        lineTo(center.x - baseRadius * 0.15f, center.y - baseRadius * 0.15f)
        lineTo(center.x + baseRadius * 0.15f, center.y + 0.12f * baseRadius)
        lineTo(center.x + 0.55f * baseRadius, center.y - 0.02f * baseRadius)
        lineTo(center.x + 0.9f * baseRadius, center.y - baseRadius * 0.22f)
    }
    // Without start and end, linearGradient spans the whole drawing area diagonally, not just the
    // path bounds.
    drawPath(
        path = path,
        brush = Brush.linearGradient(
            listOf(MatchIQColors.ElectricBlue, MatchIQColors.VictoryGold, MatchIQColors.NeonGreen)
        ),
        style = Stroke(width = 6.0f, cap = StrokeCap.Round, join = StrokeJoin.Round),
        blendMode = BlendMode.Screen
    )
    drawCircle(
        brush = Brush.radialGradient(listOf(Color.White.copy(alpha = 0.08f), Color.Transparent)),
        radius = baseRadius * 1.35f,
        center = center
    )
}

private fun DrawScope.drawEnergyBurst(center: Offset, pulse: Float, burst: Float) {
    // The pulse scales the base size: a 1080 px short side gives 410.4 px times 0.88 to 1.12.
    val radius = size.minDimension * 0.38f * pulse
    // The glow radius grows from 0.55 to 0.8 of radius over each burst cycle, then snaps back when
    // burst restarts.
    drawCircle(
        brush = Brush.radialGradient(
            listOf(
                MatchIQColors.VictoryGold.copy(alpha = 0.35f),
                MatchIQColors.ElectricBlue.copy(alpha = 0.18f),
                Color.Transparent
            )
        ),
        radius = (burst * 0.25f + 0.55f) * radius,
        center = center
    )
    // Rays spinning outward from the center
    for (i in 0 until 18) {
        // Eighteen rays 20 degrees apart fill exactly 360 degrees, so the jump from burst 1 back
        // to 0 lands on the same ray positions.
        val angle = Math.toRadians((360.0f * burst + i * 20.0f).toDouble())
        // Ray lengths cycle 0.35, 0.43 and 0.51 of radius by index modulo 3.
        val length = ((i % 3) * 0.08f + 0.35f) * radius
        // Rays begin at 10% of radius from the centre and end at radius plus length; the gradient
        // fades from gold at the start point to transparent at the tip.
        val start = Offset(
            cos(angle).toFloat() * radius * 0.1f + center.x,
            sin(angle).toFloat() * radius * 0.1f + center.y
        )
        val end = Offset(
            cos(angle).toFloat() * (length + radius) + center.x,
            sin(angle).toFloat() * (length + radius) + center.y
        )
        drawLine(
            brush = Brush.linearGradient(
                colors = listOf(MatchIQColors.VictoryGold.copy(alpha = 0.35f), Color.Transparent),
                start = start,
                end = end
            ),
            start = start,
            end = end,
            strokeWidth = 3.0f,
            cap = StrokeCap.Round,
            blendMode = BlendMode.Screen
        )
    }
}

private fun DrawScope.drawGrid(step: Float, alpha: Float) {
    // Guards the loops below, which would never advance with a zero or negative step.
    if (step <= 0.0f) return
    var x = 0.0f
    while (x < size.width) {
        drawLine(
            color = Color.White.copy(alpha = alpha),
            start = Offset(x, 0.0f),
            end = Offset(x, size.height),
            strokeWidth = 1.0f
        )
        x += step
    }
    var y = 0.0f
    while (y < size.height) {
        // Horizontal lines use 90% of the vertical lines' alpha.
        drawLine(
            color = Color.White.copy(alpha = 0.9f * alpha),
            start = Offset(0.0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1.0f
        )
        y += step
    }
}

private fun DrawScope.drawScanLights(progress: Float) {
    // The band centre travels from top to bottom, and the gradient spans 7% of height either side
    // of it.
    val scanY = size.height * progress
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.07f), Color.Transparent),
            startY = scanY - size.height * 0.07f,
            endY = scanY + size.height * 0.07f
        ),
        size = size,
        blendMode = BlendMode.Screen
    )
    // Diagonal light sweep moving across the screen
    val sweepStart = Offset(
        size.width * progress * 1.8f - size.width * 0.4f,
        -size.height * 0.2f
    )
    // As progress runs 0 to 1, the sweep start x moves from -0.4 to 1.4 of width, so the light
    // enters and leaves off screen; the gradient axis runs 0.45 width right and 0.7 height down.
    val sweepEnd = Offset(
        sweepStart.x + size.width * 0.45f,
        sweepStart.y + size.height * 0.7f
    )
    drawRect(
        brush = Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.White.copy(alpha = 0.06f), Color.Transparent),
            start = sweepStart,
            end = sweepEnd
        ),
        size = size,
        blendMode = BlendMode.Screen
    )
}

/**
 * Draws a glowing head-and-body figure at 28% width when isLeft, otherwise at 72%, at 46% height,
 * sized by scale times 0.2 of the short side.
 */
private fun DrawScope.drawSilhouette(isLeft: Boolean, scale: Float) {
    val centerX = if (isLeft) size.width * 0.28f else size.width * 0.72f
    val centerY = size.height * 0.46f
    val radius = size.minDimension * 0.2f * scale
    val color = if (isLeft) MatchIQColors.ElectricBlue else MatchIQColors.NeonGreen
    drawCircle(
        brush = Brush.radialGradient(listOf(color.copy(alpha = 0.35f), Color.Transparent), center = Offset(centerX, centerY - 0.2f * radius), radius = radius * 1.4f),
        radius = radius * 1.4f,
        center = Offset(centerX, centerY - 0.2f * radius)
    )
    val headOffset = 0.55f * radius
    drawCircle(
        color = color.copy(alpha = 0.9f),
        radius = radius * 0.28f,
        center = Offset(centerX, centerY - headOffset)
    )
    // The body is centred on centerX: width is 2 × headOffset = 1.1 radius and height is 0.25 +
    // 0.35 = 0.6 radius.
    val bodyLeft = centerX - headOffset
    val bodyTop = centerY - 0.25f * radius
    val corner = 0.35f * radius
    drawRoundRect(
        brush = Brush.verticalGradient(listOf(color.copy(alpha = 0.22f), color.copy(alpha = 0.08f))),
        topLeft = Offset(bodyLeft, bodyTop),
        size = Size(headOffset + centerX - bodyLeft, centerY + corner - bodyTop),
        cornerRadius = CornerRadius(corner, corner)
    )
    // The sign mirrors the white stroke so it runs from 0.12 to 0.28 radius toward the screen
    // centre, near head height.
    val direction = if (isLeft) 1.0f else -1.0f
    val facing = direction * radius
    drawLine(
        color = Color.White.copy(alpha = 0.45f),
        start = Offset(0.12f * facing + centerX, centerY - 0.48f * radius),
        end = Offset(facing * 0.28f + centerX, centerY - radius * 0.42f),
        strokeWidth = 2.0f
    )
}
