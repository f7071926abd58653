/*
 * Draws a width-filling MatchIQ button with animated scaling, press feedback and an optional
 * glowing border, and lays out its inside through MatchIQButtonContent. Colors and dimensions come
 * from the variant and size, and each part of the styling reads from them. A click passes through
 * onClickWithFeedback, which runs only when enabled: it plays a haptic if the setting allows,
 * plays a sound, sets isPressed and then calls onClick. isPressed drives pressScale, and a
 * LaunchedEffect resets it after 100 ms. The breathing pulse runs only when fullWidth and enabled
 * are both true, and the glow only when loading and enabled are both true.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay

/**
 * MatchIQButton that fills the maximum available width
 */
@Composable
fun MatchIQButtonMaxWidth(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: MatchIQButtonVariant = MatchIQButtonVariant.Primary,
    size: MatchIQButtonSize = MatchIQButtonSize.Default,
    enabled: Boolean = true,
    loading: Boolean = false,
    fullWidth: Boolean = false,
    text: String? = null,
    subtitle: String? = null,
    content: @Composable RowScope.() -> Unit
) {
    val appDimensions = MaterialTheme.appDimensions
    val colors = getButtonColors(variant)
    // These dimensions feed the outer padding, minimum height, corner radius and content padding
    // used below.
    val dimensions = getButtonDimensions(size, appDimensions)
    val haptics = LocalHapticManager.current
    val soundManager = LocalSoundManager.current

    // Breathing animation for full-width buttons
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    // When fullWidth && enabled, the scale swings from 1 to 1.05 over 1000 ms and back again.
    // Otherwise both ends are 1, so the scale stays at 1. It is multiplied by pressScale, so a
    // press at the peak gives 1.05 * 0.95 = 0.9975.
    val breatheScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = if (fullWidth && enabled) 1.05f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    // Press animation
    var isPressed by remember { mutableStateOf(false) }
    // The 100 ms tween matches the delay in the LaunchedEffect below, so the scale reaches 0.95
    // just as isPressed is reset and then animates back to 1.
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(100),
        label = "pressScale"
    )

    // Glow animation for loading
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = if (loading && enabled) 0.3f else 0f,
        targetValue = if (loading && enabled) 0.8f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )

    // Handle click with feedback
    val onClickWithFeedback: () -> Unit = {
        if (enabled) {
            // Apply haptic feedback if enabled in settings
            if (AppSettings.isHapticFeedbackEnabled()) {
                // Only the haptic is gated by the app setting in this function; the sound on the
                // next step is played without any check here.
                haptics.performClickHaptic()
            }

            // Apply sound feedback
            soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)

            // Drive the press scale animation
            isPressed = true

            // Execute the original click action
            onClick()
        }
    }

    // Container for both button and glow effect
    Box(
        modifier = modifier
            .fillMaxWidth()
            .scale(breatheScale * pressScale)
            .padding(horizontal = dimensions.horizontalPadding)
            .then(
                if (loading && enabled) {
                    // The glow uses the button's background color with the animated alpha, which
                    // swings between 0.3 and 0.8 every 1500 ms. It is added only while loading &&
                    // enabled.
                    Modifier.glowingBorder(
                        colors.background,
                        glowAlpha,
                        dimensions.cornerRadius,
                        appDimensions
                    )
                } else {
                    // The empty Modifier leaves the chain unchanged, so no border is drawn.
                    Modifier
                }
            )
    ) {
        // When disabled, the container and content colors drop to half alpha. The border width
        // comes from 2.dp scaled by the app dimensions. The extra clickable has no indication and
        // only sets isPressed; it does not call onClick.
        Button(
            onClick = onClickWithFeedback,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = dimensions.height)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { isPressed = true }
                ),
            enabled = enabled,
            shape = RoundedCornerShape(dimensions.cornerRadius),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.background,
                contentColor = colors.content,
                disabledContainerColor = colors.background.copy(alpha = 0.5f),
                disabledContentColor = colors.content.copy(alpha = 0.5f)
            ),
            border = BorderStroke(MaterialTheme.appDimensions.scaledStrokeWidth(2.dp), colors.border),
            contentPadding = PaddingValues(
                horizontal = dimensions.contentPadding,
                vertical = dimensions.verticalPadding
            )
        ) {
            // Whether the custom content is used at all depends on text and subtitle, as decided
            // inside MatchIQButtonContent.
            MatchIQButtonContent(text, subtitle, size, colors, content)
        }
    }

    // Reset the pressed state shortly after a press
    LaunchedEffect(isPressed) {
        // The effect restarts whenever isPressed changes. A false value does nothing, so each
        // press causes exactly one reset. A second press within the 100 ms finds isPressed already
        // true, so the effect does not restart and the reset still follows the first press.
        if (isPressed) {
            delay(100)
            isPressed = false
        }
    }
}

/**
 * The inside of a MatchIQ button: the text and subtitle styled by size, or else the custom content.
 */
@Composable
internal fun RowScope.MatchIQButtonContent(
    text: String?,
    subtitle: String?,
    size: MatchIQButtonSize,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit
) {
    // The custom content is shown only when both text and subtitle are null. If either one is
    // given, content is ignored.
    if (text == null && subtitle == null) {
        // Without text or subtitle, the custom content is shown with a size-based text style
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.labelLarge.copy(
                fontSize = when (size) {
                    // The font size scales with the button size, and SemiBold is applied on top.
                    // For example, Small takes labelMedium's size.
                    MatchIQButtonSize.VerySmall -> MaterialTheme.typography.labelSmall.fontSize
                    MatchIQButtonSize.Small -> MaterialTheme.typography.labelMedium.fontSize
                    MatchIQButtonSize.Default -> MaterialTheme.typography.labelLarge.fontSize
                    MatchIQButtonSize.Large -> MaterialTheme.typography.bodyMedium.fontSize
                    MatchIQButtonSize.ExtraLarge -> MaterialTheme.typography.titleLarge.fontSize
                },
                fontWeight = FontWeight.SemiBold
            )
        ) {
            // Text inside content inherits the provided LocalTextStyle unless it sets its own
            // style.
            content()
        }
    } else {
        // Text and subtitle take precedence over content
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Primary text
            if (text != null) {
                // VerySmall and Small both map to labelSmall here, while the custom-content branch
                // above gives Small labelMedium's size instead.
                Text(
                    text = text,
                    color = colors.content,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = when (size) {
                        MatchIQButtonSize.VerySmall -> MaterialTheme.typography.labelSmall
                        MatchIQButtonSize.Small -> MaterialTheme.typography.labelSmall
                        MatchIQButtonSize.Default -> MaterialTheme.typography.labelLarge
                        MatchIQButtonSize.Large -> MaterialTheme.typography.bodyMedium
                        MatchIQButtonSize.ExtraLarge -> MaterialTheme.typography.titleLarge
                    }
                )
            }

            // Subtitle if provided
            if (subtitle != null) {
                // The subtitle is drawn at 80% of the content color's alpha. For Default, Large
                // and ExtraLarge it uses a style one step below the primary text. For example,
                // Default pairs labelLarge text with a labelMedium subtitle.
                Text(
                    text = subtitle,
                    color = colors.content.copy(alpha = 0.8f),
                    textAlign = TextAlign.Center,
                    style = when (size) {
                        MatchIQButtonSize.VerySmall -> MaterialTheme.typography.labelSmall
                        MatchIQButtonSize.Small -> MaterialTheme.typography.labelSmall
                        MatchIQButtonSize.Default -> MaterialTheme.typography.labelMedium
                        MatchIQButtonSize.Large -> MaterialTheme.typography.labelLarge
                        MatchIQButtonSize.ExtraLarge -> MaterialTheme.typography.bodyMedium
                    }
                )
            }
        }
    }
}
