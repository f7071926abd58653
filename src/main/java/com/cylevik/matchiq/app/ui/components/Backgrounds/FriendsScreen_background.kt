/*
 * Paints an animated backdrop and lays the caller's content over it. One infinite transition
 * drives two values: drift runs from 0 to 1 linearly over 40 s and then restarts, and shimmer
 * swings from -0.3 to 1.3 and back. A single Canvas paints the layers from bottom to top: a
 * vertical gradient, two tinted radial glows, a faint grid, a moving shimmer band, a remembered
 * particle field advanced by drift, and a vignette. The private DrawScope helpers size everything
 * from the current DrawScope, so each layer scales with the canvas.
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
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

import com.cylevik.matchiq.app.ui.theme.MatchIQColors

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Animated arena backdrop for the friends screen.
 *
 * [content] is drawn on top of the animated canvas inside a full-size Box.
 */
@Composable
fun MatchIQFriendsBackground(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Both animations share this one transition and last 40 s each. With Reverse, a full shimmer
    // cycle out and back takes 80 s, while drift jumps from 1 back to 0 every 40 s.
    val infinite = rememberInfiniteTransition(label = "friends")

    // Slow drift for far field
    val drift by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(40_000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "drift",
    )

    // Light shimmer sweeping back and forth
    val shimmer by infinite.animateFloat(
        initialValue = -.3f,
        targetValue = 1.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(40_000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "shimmer",
    )

    // Particle field is remembered so it stays stable across recompositions
    val field = remember {
        // remember has no keys, so this field and the colors passed to it are fixed for as long as
        // this composable stays in the composition. Only the progress passed to draw changes from
        // frame to frame.
        FriendsScreenParticleField(
            seed = 321,
            count = 70,
            colorA = MatchIQColors.electricBlue,
            colorB = MatchIQColors.neonGreen,
        )
    }

    // The Surface fills the given modifier's bounds and supplies the theme background behind the
    // canvas.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        // Box children stack in order, so content(), called after the Canvas, is drawn above every
        // backdrop layer.
        Box(modifier = Modifier.fillMaxSize()) {
            // drift and shimmer are delegated State, and they are read only inside onDraw.
            // Animation ticks therefore invalidate the draw phase instead of recomposing. Each
            // drawRect with no bounds covers the whole canvas, and later calls paint over earlier
            // ones. With TileMode.Clamp, the area beyond each glow's radius keeps the last stop,
            // which is transparent. The shimmer band spans shimmerX ± 0.08w. Since shimmer ranges
            // from -0.3 to 1.3, the band goes from -0.38w..-0.22w to 1.22w..1.38w, so it starts
            // and ends fully off-screen.
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = {
                    val w = size.width
                    val h = size.height

                    // ── 1. Base gradient (dark arena backdrop) ───────────────────
                    drawRect(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MatchIQColors.arenaDarker,
                                MatchIQColors.arenaDark,
                            ),
                        ),
                    )

                    // ── 2. Colored radial glows ──────────────────────────────────
                    drawRect(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                MatchIQColors.electricBlue.copy(alpha = 0.28f),
                                Color.Transparent,
                            ),
                            center = Offset(w * 0.3f, h * 0.35f),
                            radius = size.minDimension * 0.7f,
                            tileMode = TileMode.Clamp,
                        ),
                    )
                    drawRect(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                MatchIQColors.neonGreen.copy(alpha = 0.22f),
                                Color.Transparent,
                            ),
                            center = Offset(w * 0.75f, h * 0.65f),
                            radius = size.minDimension * 0.75f,
                            tileMode = TileMode.Clamp,
                        ),
                    )

                    // ── 3. Grid pattern ──────────────────────────────────────────
                    drawGrid(
                        cellSize = size.minDimension / 26f,
                        alpha = .045f,
                    )

                    // ── 4. Horizontal light shimmer sweep ────────────────────────
                    val shimmerX = shimmer * w
                    drawRect(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = .06f),
                                Color.Transparent,
                            ),
                            startX = shimmerX - 0.08f * w,
                            endX = shimmerX + 0.08f * w,
                        ),
                        blendMode = BlendMode.Screen,
                    )

                    // ── 5. Particle field (network of dots & lines) ──────────────
                    field.draw(
                        scope = this,
                        progress = drift,
                    )

                    // ── 6. Vignette (subtle edge darkening) ──────────────────────
                    vignette()
                },
            )

            // Foreground content
            content()
        }
    }
}

// ============================================================================
// Drawing helpers
// ============================================================================

private fun DrawScope.drawGrid(cellSize: Float, alpha: Float) {
    // Lines start at the left or top edge and step by cellSize. The last line is the final
    // multiple that is strictly less than the width or height. For example, width 1000 with
    // cellSize 40 gives lines at 0, 40, …, 960.
    var x = 0f
    while (x < size.width) {
        drawLine(
            color = Color.White.copy(alpha = alpha),
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = 1f,
        )
        x += cellSize
    }
    // Horizontal lines use 0.9 × alpha, which makes them slightly fainter than the vertical ones.
    var y = 0f
    while (y < size.height) {
        drawLine(
            color = Color.White.copy(alpha = alpha * .9f),
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1f,
        )
        y += cellSize
    }
}

/**
 * Panels are placed as fractions of the canvas. The two top panels span 0.06w–0.42w and
 * 0.58w–0.94w, from 0.62h to 0.73h. The lower panel starts 0.03h below them, at 0.76h, reaches
 * 0.87h, and spans 0.06w–0.56w.
 */
private fun DrawScope.drawChatPanels(pulse: Float) {
    // Messenger-style chat panels
    val panelH = size.height * 0.11f
    val leftX = size.width * 0.06f
    val rightX = size.width * 0.58f
    val topY = size.height * 0.62f
    val lowerY = topY + panelH + size.height * 0.03f

    // This local helper captures panelH and the DrawScope, so each call only needs a position and
    // a width.
    fun panel(x: Float, y: Float, width: Float) {
        val rect = Rect(
            left = x,
            top = y,
            right = x + width,
            bottom = y + panelH,
        )

        // Panel background
        drawRoundRect(
            brush = Brush.verticalGradient(
                listOf(
                    Color.White.copy(alpha = .06f),
                    Color.White.copy(alpha = .02f),
                ),
            ),
            topLeft = rect.topLeft,
            size = rect.size,
            cornerRadius = CornerRadius(22f, 22f),
        )

        // Border
        drawRoundRect(
            brush = Brush.linearGradient(
                listOf(
                    MatchIQColors.electricBlue.copy(alpha = .22f),
                    MatchIQColors.neonGreen.copy(alpha = .22f),
                ),
                start = rect.topLeft,
                end = rect.bottomLeft,
            ),
            topLeft = rect.topLeft,
            size = rect.size,
            cornerRadius = CornerRadius(22f, 22f),
            style = Stroke(width = 1.5f),
        )

        // Thread line (vertical connector) moving across the panel
        val threadX = x + (rect.right - x) * ((x / size.width + pulse) % 1f)
        // The line's position within the panel is the fractional part of (x / canvas width +
        // pulse). For the left panels, x is 0.06w, so with pulse 0.5 the line sits 56% of the way
        // across the panel. Panels that share an x move in step.
        drawLine(
            color = Color.White.copy(alpha = .06f),
            start = Offset(threadX, y),
            end = Offset(threadX, rect.bottom),
            strokeWidth = 2f,
            blendMode = BlendMode.Clear,
        )
    }

    panel(leftX, topY, size.width * 0.36f)
    panel(rightX, topY, size.width * 0.36f)
    panel(leftX, lowerY, size.width * 0.5f)
}

/**
 * Each beam is one rounded rect, 0.6w wide and 1.25h tall. It is centred on the pivot's x and
 * spans -0.1h to 1.15h, then is rotated about the pivot at (0.5w, 0.6h).
 */
private fun DrawScope.drawBeams(beams: Int, shift: Float) {
    val pivot = Offset(size.width * .50f, size.height * .60f)
    val beamH = size.height * 1.25f
    val beamW = size.width * .60f

    repeat(beams) { i ->
        val even = i % 2 == 0
        // Even-indexed beams are blue and tilt by a negative angle. Odd-indexed beams are gold and
        // tilt by a positive angle, so the beams fan out to both sides.
        val color = if (even) MatchIQColors.electricBlue else MatchIQColors.victoryGold
        // The base tilt grows with the index from 0.6 to 1.0 of 28°, and shift adds half its value
        // on top. With 3 beams and shift 0, the angles are -16.8°, 22.4° and -28°.
        val angle = shift * .5f + (i / (beams - 1f) * .4f + .6f) * (if (even) -28f else 28f)
        // Peak alpha rises with the size of shift, from 0.12 at shift 0 to 0.20 at shift ±18.
        val alpha = abs(shift) * .08f / 18f + .12f

        rotate(degrees = angle, pivot = pivot) {
            drawRoundRect(
                brush = Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0f),
                        color.copy(alpha = alpha),
                        color.copy(alpha = 0f),
                    ),
                ),
                topLeft = Offset(pivot.x - beamW / 2f, -beamH * .1f),
                size = Size(beamW, beamH),
                cornerRadius = CornerRadius(28f, 28f),
            )
        }
    }
}

private fun DrawScope.drawAvatarSilhouetteGrid(shift: Float) {
    // Generic silhouettes of friends (not real people)
    val padX = size.width * .04f
    val padY = size.height * .06f

    val rows = 3
    val cols = 5
    // Five columns share the width after six gaps of padX. That gives (w - 0.24w) / 5 = 0.152w per
    // silhouette, so column 4 ends at 0.96w, leaving exactly padX as the right margin.
    val silW = (size.width - padX * (cols + 1)) / cols
    val silH = size.height * .14f

    for (row in 0 until rows) {
        for (col in 0 until cols) {
            val x = padX + col * (silW + padX)
            // Rows start at 0.18h and step by silH + padY = 0.20h, which places them at 0.18h,
            // 0.38h and 0.58h.
            val y = size.height * .18f + row * (silH + padY)
            val cx = x + silW / 2f
            val cy = y + silH / 2f

            // Pulsing fade per silhouette
            val wobble = abs(
                sin((col * .11f + (row * .17f + shift)) * PI),
            ).toFloat() * .06f
            // |sin| keeps wobble between 0 and 0.06, so fade stays between 0.12 and 0.18. Shift
            // moves every silhouette's phase equally, and the row and column terms offset
            // neighbours from one another.
            val fade = .12f + wobble

            // Head
            drawCircle(
                color = MatchIQColors.electricBlue.copy(alpha = fade + .10f),
                radius = silH * .22f,
                center = Offset(cx, cy - silH * .14f),
            )
            // Shoulders
            drawRoundRect(
                color = MatchIQColors.electricBlue.copy(alpha = fade * .8f + .08f),
                topLeft = Offset(cx - silW * .22f, cy - silH * .02f),
                size = Size(silW * .44f, silH * .28f),
                cornerRadius = CornerRadius(28f, 28f),
            )
        }
    }
}

/**
 * Multiply darkens whatever is already drawn. The edge darkness is reached only at 0.92 ×
 * maxDimension from the centre. On a 1000 × 2000 canvas, the radius is 1840, so the corners, about
 * 1118 away, reach only about 0.3 black.
 */
private fun DrawScope.vignette() {
    drawRect(
        brush = Brush.radialGradient(
            colors = listOf(
                Color.Transparent,
                Color.Black.copy(alpha = .5f),
            ),
            center = Offset(size.width / 2f, size.height / 2f),
            radius = size.maxDimension * .92f,
        ),
        blendMode = BlendMode.Multiply,
    )
}
