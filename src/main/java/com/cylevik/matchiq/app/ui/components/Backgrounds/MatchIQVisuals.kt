/*
 * Provides shared visual building blocks for the app's screens: a tappable category card, a
 * glowing dialog frame, a shimmering call-to-action button, an animated section title with an
 * intro wrapper, and two modifiers that the other pieces reuse. Most of the components get their
 * neon look from matchIQNeonGlow, which clips to a rounded shape and draws a screen-blended radial
 * glow and a gradient edge stroke over the content. The CTA also layers matchIQPulse, which scales
 * in a loop driven by a coroutine that flips a target. The infinite transitions are read inside
 * draw lambdas, so their frames only trigger redraws.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

// ========================================
// MatchIQ Visual Components
// ========================================

@Composable
fun MatchIQCategoryCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: Painter,
    title: String,
    subtitle: String? = null,
    accent: Color = MatchIQColors.electricBlue
) {
    val interactionSource = remember { MutableInteractionSource() }
    var pressed by remember { mutableStateOf(false) }
    val scale by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (pressed) 0.98f else 1f,
        label = "card-scale"
    )

    // The 18.dp corner matches the radius passed to matchIQNeonGlow and the sheen, so the card
    // shape, glow clip and sheen outline all line up.
    val shape = RoundedCornerShape(18.dp)
    Card(
        shape = shape,
        modifier = modifier
            .matchIQNeonGlow(
                radius = 18.dp,
                color = accent,
                innerAlpha = 0.18f,
                outerAlpha = 0.25f
            )
            .drawWithCache {
                // Faint white sheen over the card
                val sheen = Brush.linearGradient(
                    listOf(Color.White.copy(alpha = 0.06f), Color.Transparent)
                )
                // The sheen is drawn after drawContent, so it lies over the card's children. The
                // brush is built once per size in the drawWithCache block, and only this lambda
                // runs on each frame.
                onDrawWithContent {
                    drawContent()
                    drawRoundRect(
                        brush = sheen,
                        cornerRadius = CornerRadius(18.dp.toPx())
                    )
                }
            },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        enabled = true,
        onClick = onClick,
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(28.dp)
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) makes the text column take the remaining width, which pushes the accent
            // bar to the trailing edge whatever the title length.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                // With a null subtitle the spacer is skipped too, so a title-only card has no
                // stray 2.dp gap.
                if (subtitle != null) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        subtitle,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                    )
                }
            }
            // Neon accent bar
            Canvas(Modifier.height(36.dp).width(4.dp)) {
                // Fills the 4×36 dp canvas with the accent colour, fading from 0.8 alpha at the
                // top to 0.2 at the bottom.
                drawRect(
                    brush = Brush.verticalGradient(
                        listOf(
                            accent.copy(alpha = 0.8f),
                            accent.copy(alpha = 0.2f),
                        )
                    )
                )
            }
        }
    }
}

@Composable
fun MatchIQDialogFrame(
    modifier: Modifier = Modifier,
    color: Color = MatchIQColors.electricBlue,
    radius: Dp = 22.dp,
    content: @Composable BoxScope.() -> Unit
) {
    // The blurred glow sits in its own layer behind the content, so only the glow is blurred, and
    // the clip trims everything to the same radius the glow uses.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(radius))
    ) {
        Box(
            Modifier
                .matchParentSize()
                .blur(16.dp, BlurredEdgeTreatment.Unbounded)
                .matchIQNeonGlow(
                    radius = radius,
                    color = color,
                    innerAlpha = 0.22f,
                    outerAlpha = 0.3f
                )
        )
        content()
    }
}

@Composable
fun MatchIQPrimaryCTA(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = MatchIQColors.electricBlue,
    enabled: Boolean = true,
    leadingIcon: Painter? = null
) {
    // Animated gradient shimmer
    val transition = rememberInfiniteTransition(label = "cta")
    // t runs 0→1 over 2.4 s and then back, because of Reverse, so one full back-and-forth cycle
    // takes 4.8 s.
    val t by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2400, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "t"
    )

    // The three stops are the base colour tinted 15% toward gold, the base colour itself, and the
    // base tinted 20% toward green, giving a horizontal gradient.
    val shimmerColors = listOf(
        lerp(color, MatchIQColors.victoryGold, 0.15f),
        color,
        lerp(color, MatchIQColors.neonGreen, 0.2f)
    )
    val brush = Brush.horizontalGradient(shimmerColors)

    // Blurred, pulsing glow behind the button
    Box(
        modifier
            .matchIQNeonGlow(radius = 16.dp, color = color, innerAlpha = 0.25f)
            .matchIQPulse(enabled = enabled, scaleRange = 0.98f..1.02f, durationMs = 1400)
            .blur(8.dp, BlurredEdgeTreatment.Unbounded)
    )

    // containerColor is transparent, so the gradient layers drawn in drawBehind show through as
    // the button's fill.
    Button(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        modifier = modifier
            .drawBehind {
                // A top-to-bottom white wash, 0.08 alpha at the top fading to 0.02, is rebuilt on
                // each draw from the current height.
                val overlay = Brush.linearGradient(
                    listOf(Color.White.copy(alpha = 0.08f), Color.White.copy(alpha = 0.02f)),
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height)
                )
                drawRoundRect(
                    brush = overlay,
                    cornerRadius = CornerRadius(16.dp.toPx())
                )
                // Shimmer layer whose alpha follows t
                val sweepAlpha = kotlin.math.abs(0.5f - t) * 0.12f * 2f + 0.18f
                // sweepAlpha = |0.5 − t| × 0.24 + 0.18, giving 0.30 at t = 0 or 1 and 0.18 at t =
                // 0.5. Reading t only inside this draw lambda means the animation redraws without
                // recomposing the button.
                drawRoundRect(
                    brush = brush,
                    cornerRadius = CornerRadius(16.dp.toPx()),
                    alpha = sweepAlpha,
                    blendMode = BlendMode.Softlight
                )
            }
            .matchIQNeonGlow(
                radius = 16.dp,
                color = color,
                innerAlpha = 0.18f,
                outerAlpha = 0.28f
            ),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        contentPadding = ButtonDefaults.ContentPadding
    ) {
        // When an icon is given, a 20.dp icon and an 8.dp gap come before the label. Otherwise the
        // text sits alone.
        if (leadingIcon != null) {
            Icon(
                painter = leadingIcon,
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
        }
        Text(
            text = text,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
    }
}

@Composable
fun MatchIQSectionTitle(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MatchIQColors.electricBlue
) {
    val transition = rememberInfiniteTransition(label = "title")
    // The default repeat mode restarts, so sweep jumps from 1 back to 0 every 3 s and the
    // highlight always travels left to right.
    val sweep by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(3000, easing = LinearEasing)),
        label = "sweep"
    )

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = text,
            modifier = Modifier.matchIQNeonGlow(
                radius = 18.dp,
                color = color
            ),
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.ExtraBold),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(6.dp))
        // The canvas is a 140×4 dp track. A faint white bar is drawn first, then a moving
        // highlight over it.
        Canvas(modifier = Modifier.height(4.dp).width(140.dp)) {
            // w is the highlight's centre in pixels, for example halfway along the track when
            // sweep = 0.5.
            val w = size.width * sweep
            drawRect(
                color = Color.White.copy(alpha = 0.06f),
                size = size
            )
            // The gradient spans w ± 30% of the width, so at sweep 0.5 on a 140.dp track it goes
            // transparent→colour→transparent from 28 dp to 112 dp. Outside that span the clamped
            // end stops stay transparent. The line's stroke equals the track height, so it fills
            // the track.
            drawLine(
                brush = Brush.horizontalGradient(
                    listOf(Color.Transparent, color, Color.Transparent),
                    startX = w - size.width * 0.3f,
                    endX = w + size.width * 0.3f
                ),
                start = Offset(0f, size.height / 2),
                end = Offset(size.width, size.height / 2),
                strokeWidth = size.height
            )
        }
    }
}

@Composable
fun MatchIQTitleWithIntro(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier
) {
    // Visibility starts false and targets true, so the intro plays once, and the caller's modifier
    // goes to the column rather than the title.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(initialOffsetY = { it / 3 }) + fadeIn(animationSpec = tween(600, easing = LinearEasing)),
        exit = fadeOut() + slideOutVertically()
    ) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title always uses MatchIQSectionTitle's default colour, since no colour is
            // passed here.
            MatchIQSectionTitle(text = title)
            if (subtitle != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f)
                )
            }
        }
    }
}

/**
 * Any modifier placed after this one is also clipped to the rounded shape, because the clip comes
 * first in the chain.
 */
fun Modifier.matchIQNeonGlow(
    radius: Dp = 18.dp,
    color: Color = MatchIQColors.electricBlue,
    innerAlpha: Float = 0.22f,
    outerAlpha: Float = 0.35f,
    spread: Dp = 1.5.dp
): Modifier {
    return this
        .clip(RoundedCornerShape(radius))
        .drawWithCache {
            // Pixel sizes are resolved inside drawWithCache so that they follow the current
            // density.
            val strokePx = spread.toPx()
            val radiusPx = radius.toPx()
            val edgeBrush = Brush.linearGradient(
                listOf(
                    color.copy(alpha = innerAlpha),
                    Color.Transparent,
                    color.copy(alpha = innerAlpha)
                )
            )
            // Outer glow runs from outerAlpha at the centre to transparent. The edge brush goes
            // diagonally colour→clear→colour, so two opposite corners of the stroke glow and the
            // middle fades.
            val glowBrush = Brush.radialGradient(listOf(color.copy(alpha = outerAlpha), Color.Transparent))
            onDrawWithContent {
                // Glow by overdrawing an enlarged radial gradient with a screen blend
                drawContent()
                // The glow rect is grown 20% and shifted back by 10% on each side, for example
                // (−20, −10) with size 240×120 on a 200×100 node. The earlier clip still bounds
                // what becomes visible. The Screen blend only lightens the pixels beneath it.
                drawRoundRect(
                    brush = glowBrush,
                    topLeft = Offset(-size.width * 0.1f, -size.height * 0.1f),
                    size = Size(size.width * 1.2f, size.height * 1.2f),
                    cornerRadius = CornerRadius(radiusPx),
                    blendMode = BlendMode.Screen
                )
                // The stroke is drawn last, so the edge sits over both the content and the glow.
                drawRoundRect(
                    brush = edgeBrush,
                    style = Stroke(width = strokePx),
                    cornerRadius = CornerRadius(radiusPx)
                )
            }
        }
}

/**
 * Being composable, this must be called from composition, and its remembered state belongs to the
 * call site.
 */
@Composable
fun Modifier.matchIQPulse(
    enabled: Boolean = true,
    scaleRange: ClosedFloatingPointRange<Float> = 0.96f..1.04f,
    durationMs: Int = 1600
): Modifier {
    // Returning before remember means that turning enabled off drops the flip state and the loop.
    // Turning it back on starts a fresh pulse from scaleRange.start.
    if (!enabled) return this
    var flip by remember { mutableStateOf(false) }
    // The tween length equals the loop delay, so each leg ends just as the target flips. With
    // 0.98..1.02 and 1400 ms, the scale grows for 1.4 s and then shrinks for 1.4 s.
    val scale by androidx.compose.animation.core.animateFloatAsState(
        targetValue = if (flip) scaleRange.endInclusive else scaleRange.start,
        animationSpec = tween(durationMs, easing = LinearEasing),
        label = "pulse"
    )
    // Keyed on Unit, the loop starts once per call site and is cancelled when it leaves
    // composition. Its first flip happens immediately, so growth starts at once.
    LaunchedEffect(Unit) {
        while (true) {
            flip = !flip
            kotlinx.coroutines.delay(durationMs.toLong())
        }
    }
    // scale is read inside the layer block, so each frame only updates the layer's transform and
    // does not recompose.
    return this.graphicsLayer { scaleX = scale; scaleY = scale }
}
