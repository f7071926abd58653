/*
 * Draws a card whose background is a diagonal gradient from a shared card colour to a variant
 * tint, with an optional pulsing radial glow painted behind it. The variant is mapped to a colour
 * set: the glow colour feeds the glow layer and the two background colours feed the inner
 * gradient. Corner radius, minimum height and glow radius all go through the adaptive dimension
 * scaling. A click gives haptics only when the app setting allows it, always plays the button
 * sound, and then calls the caller's handler.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager

/**
 * Card with a gradient background and an optional animated glow.
 *
 * @param modifier Modifier to be applied to the card
 * @param variant Card style variant
 * @param glow Whether to apply animated glow effect
 * @param onClick Optional click callback
 * @param enabled Whether the card reacts to clicks
 * @param content Content to be displayed inside the card
 */
@Composable
fun GlowingCard(
    modifier: Modifier = Modifier,
    variant: GlowingCardVariant = GlowingCardVariant.Default,
    glow: Boolean = false,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    content: @Composable BoxScope.() -> Unit
) {
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    val dimensions = MaterialTheme.appDimensions
    val spacing = MaterialTheme.appSpacing

    // This one scaled radius shapes the outer layer, the Card and the gradient background, so
    // their corners line up.
    val cornerRadius = dimensions.scaledCornerRadius(16.dp)
    val shape = RoundedCornerShape(cornerRadius)

    // Every variant keeps the same base background and differs only in the gradient's end tint,
    // the border and the glow colour; tinted variants end the gradient at their accent with 10%
    // alpha.
    val cardColors = when (variant) {
        GlowingCardVariant.Default -> CardColors(
            background = MatchIQColors.cardBackground,
            backgroundVariant = MatchIQColors.cardBackgroundVariant,
            border = MatchIQColors.borderDefault,
            glowColor = MatchIQColors.electricBlue
        )
        GlowingCardVariant.Electric -> CardColors(
            background = MatchIQColors.cardBackground,
            backgroundVariant = MatchIQColors.electricBlue.copy(alpha = 0.1f),
            border = MatchIQColors.electricBlue.copy(alpha = 0.3f),
            glowColor = MatchIQColors.electricBlue
        )
        GlowingCardVariant.Neon -> CardColors(
            background = MatchIQColors.cardBackground,
            backgroundVariant = MatchIQColors.neonGreen.copy(alpha = 0.1f),
            border = MatchIQColors.neonGreen.copy(alpha = 0.3f),
            glowColor = MatchIQColors.neonGreen
        )
        GlowingCardVariant.Fire -> CardColors(
            background = MatchIQColors.cardBackground,
            backgroundVariant = MatchIQColors.fireOrange.copy(alpha = 0.1f),
            border = MatchIQColors.fireOrange.copy(alpha = 0.3f),
            glowColor = MatchIQColors.fireOrange
        )
        GlowingCardVariant.Victory -> CardColors(
            background = MatchIQColors.cardBackground,
            backgroundVariant = MatchIQColors.victoryGold.copy(alpha = 0.1f),
            border = MatchIQColors.victoryGold.copy(alpha = 0.3f),
            glowColor = MatchIQColors.victoryGold
        )
        // Unlike Victory, the gradient ends in fully opaque gold, so the lower-right of the card
        // is solid gold.
        GlowingCardVariant.VictoryToast -> CardColors(
            background = MatchIQColors.cardBackground,
            backgroundVariant = MatchIQColors.victoryGold.copy(alpha = 1f),
            border = MatchIQColors.victoryGold.copy(alpha = 0.3f),
            glowColor = MatchIQColors.victoryGold
        )
    }

    // Animated glow
    val infiniteTransition = rememberInfiniteTransition(label = "cardGlow")

    // The transition runs even without glow, so the composable calls stay the same on every
    // recomposition; with glow off both ends are 0. With glow on, the value moves linearly from
    // 0.4 to 0.6 over 2000 ms and then back, e.g. 0.5 at 1000 ms, 0.6 at 2000 ms and 0.4 again at
    // 4000 ms.
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = if (glow) 0.4f else 0f,
        targetValue = if (glow) 0.6f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )

    // With no shadow and no clipping, this layer does not cut children to the rounded shape.
    val cardModifier = modifier
        .graphicsLayer {
            shadowElevation = 0f
            this.shape = shape
            clip = false
        }

    Box(modifier = cardModifier) {
        // Glow effect (if enabled)
        if (glow) {
            // The glow fills the outer box behind the card and fades from the animated glow colour
            // at its centre to transparent at a scaled 500 dp, converted to pixels. Its corners
            // are the card radius plus a scaled 4 dp, e.g. 20 dp if scaling leaves 16 dp and 4 dp
            // unchanged.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        brush = Brush.radialGradient(
                            colors = listOf(
                                cardColors.glowColor.copy(alpha = glowAlpha),
                                Color.Transparent
                            ),
                            radius = with(LocalDensity.current) { dimensions.scaledSize(500.dp).toPx() }
                        ),
                        shape = RoundedCornerShape(dimensions.scaledSize(4.dp) + cornerRadius)
                    )
            )
        }

        // Card content
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensions.scaledSize(64.dp))
                .then(
                    if (onClick != null) {
                        // This is attached only when a handler exists, so a card without onClick
                        // has no click behaviour; enabled set to false keeps the modifier but
                        // blocks clicks.
                        Modifier.clickable(enabled = enabled) {
                            // Play haptic feedback if enabled in settings
                            if (AppSettings.isHapticFeedbackEnabled()) {
                                // Haptics depend on the global setting, while the sound below
                                // always plays; the handler runs after both.
                                hapticManager.performClickHaptic()
                            }
                            soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                            onClick()
                        }
                    } else {
                        Modifier
                    }
                ),
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = Color.Transparent
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // The Card is transparent with zero elevation, so this gradient is the visible
            // background; going from Offset.Zero to Offset.Infinite runs it diagonally from the
            // top-left to the bottom-right.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                cardColors.background,
                                cardColors.backgroundVariant
                            ),
                            start = Offset.Zero,
                            end = Offset.Infinite
                        ),
                        shape = shape
                    )
                    .padding(
                        horizontal = spacing.medium,
                        vertical = spacing.small
                    ),
                content = content
            )
        }
    }
}
