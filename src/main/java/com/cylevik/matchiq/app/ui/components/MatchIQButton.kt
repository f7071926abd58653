/*
 * Renders the app's standard button by wrapping a Material3 Button in a Box that shrinks briefly
 * on each press and, while loading and enabled, draws a pulsing outline around it. The variant is
 * turned into a ButtonColors triple by getButtonColors, and the size into scaled ButtonDimensions
 * by getButtonDimensions. Both results feed the Button's container, content, border, shape and
 * padding. Press feedback runs in a fixed order: the isPressed flag is set, optional haptics and a
 * click sound play, the caller's onClick runs, and a LaunchedEffect clears the flag again.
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.AdaptiveDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay

/**
 * The app's standard button: a variant picks the colors, a size picks the height, paddings and
 * corner radius. Text and subtitle, when given, replace the content lambda.
 */
@Composable
fun MatchIQButton(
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
    // The adaptive dimensions are read once here and used both for the size lookup and for stroke
    // widths further down.
    val appDimensions = MaterialTheme.appDimensions
    val colors = getButtonColors(variant)
    val dimensions = getButtonDimensions(size, appDimensions)
    val haptics = LocalHapticManager.current
    val soundManager = LocalSoundManager.current

    // Press animation
    var isPressed by remember { mutableStateOf(false) }
    // Scales to 0.95 while isPressed is true, over 100 ms, which is the same length as the reset
    // delay below, so the shrink has time to finish before it springs back.
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = tween(100),
        label = "pressScale"
    )

    // Glow animation for loading: pulses between alpha 0.3 and 0.8 while loading and enabled.
    val infiniteTransition = rememberInfiniteTransition(label = "glow")
    // When not loading, both ends are 0, so the transition has nothing to animate. The
    // glowingBorder modifier is only attached while loading and enabled anyway.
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
            // Setting the flag first starts the shrink animation and arms the LaunchedEffect
            // reset.
            isPressed = true
            // Apply haptic feedback if enabled in settings
            if (AppSettings.isHapticFeedbackEnabled()) {
                // Haptics depend on the global setting, but the click sound below plays on every
                // enabled click.
                haptics.performClickHaptic()
            }
            soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
            // The caller's handler runs last, after all feedback has started.
            onClick()
        }
    }

    // Scale and glow sit on this outer Box rather than on the Button, so the glow outline shrinks
    // together with the button. Because glowingBorder draws outside its bounds, it also needs a
    // wrapper to draw around.
    Box(
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
            .scale(pressScale)
            .then(
                if (loading && enabled) {
                    // The glow uses the variant's background color at the animated alpha, and
                    // follows the same corner radius as the button's shape.
                    Modifier.glowingBorder(
                        colors.background,
                        glowAlpha,
                        dimensions.cornerRadius,
                        appDimensions
                    )
                } else {
                    Modifier
                }
            )
    ) {
        // Disabled state keeps the variant colors at half alpha instead of the Material defaults.
        // The border width goes through scaledStrokeWidth, like the glow.
        Button(
            onClick = onClickWithFeedback,
            modifier = Modifier
                .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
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
            border = BorderStroke(appDimensions.scaledStrokeWidth(2.dp), colors.border),
            contentPadding = PaddingValues(
                horizontal = dimensions.contentPadding,
                vertical = dimensions.verticalPadding
            )
        ) {
            MatchIQButtonContent(text, subtitle, size, colors, content)
        }
    }

    // Reset the pressed state shortly after a press
    LaunchedEffect(isPressed) {
        // The effect restarts each time isPressed changes. It only waits and clears the flag when
        // the flag is true, so clearing it does not loop.
        if (isPressed) {
            delay(100)
            // Returning to false drives pressScale back to 1 over another 100 ms.
            isPressed = false
        }
    }
}

/**
 * Colors for each button variant. Secondary is the neutral card look; the others fill with their
 * theme color.
 */
internal fun getButtonColors(variant: MatchIQButtonVariant): ButtonColors = when (variant) {
    // Primary pairs a solid electric blue fill with white text.
    MatchIQButtonVariant.Primary -> ButtonColors(
        background = MatchIQColors.electricBlue,
        content = Color.White,
        border = MatchIQColors.electricBlueVariant
    )
    MatchIQButtonVariant.Secondary -> ButtonColors(
        background = MatchIQColors.cardBackground,
        content = MatchIQColors.textPrimary,
        border = MatchIQColors.borderDefault
    )
    MatchIQButtonVariant.Success -> ButtonColors(
        background = MatchIQColors.neonGreenVariant,
        content = Color.Black,
        border = MatchIQColors.neonGreen
    )
    MatchIQButtonVariant.Danger -> ButtonColors(
        background = MatchIQColors.fireRed,
        content = Color.White,
        border = MatchIQColors.FireRedVariant
    )
    MatchIQButtonVariant.Warning -> ButtonColors(
        background = MatchIQColors.fireOrange,
        content = Color.White,
        border = MatchIQColors.FireOrangeVariant
    )
    // ElectricBlue is the one variant with a translucent fill: the same blue at 15% alpha behind
    // blue text and a blue border.
    MatchIQButtonVariant.ElectricBlue -> ButtonColors(
        background = MatchIQColors.electricBlue.copy(alpha = 0.15f),
        content = MatchIQColors.electricBlue,
        border = MatchIQColors.electricBlue
    )
}

/**
 * Height, paddings and corner radius for each button size, scaled to the screen.
 */
internal fun getButtonDimensions(size: MatchIQButtonSize, appDimensions: AdaptiveDimensions): ButtonDimensions {
    // Destructures a five-element List<Dp> by position, in the order height, horizontal, vertical,
    // content, corner padding and radius. Reordering a row's values silently changes which
    // dimension gets them.
    val (height, horizontal, vertical, content, corner) = when (size) {
        MatchIQButtonSize.VerySmall -> listOf(28.dp, 2.dp, 4.dp, 8.dp, 8.dp)
        MatchIQButtonSize.Small -> listOf(36.dp, 4.dp, 6.dp, 12.dp, 10.dp)
        // Default: 48 dp height, 8 dp horizontal, 10 dp vertical, 16 dp content padding, and a 12
        // dp corner radius before scaling.
        MatchIQButtonSize.Default -> listOf(48.dp, 8.dp, 10.dp, 16.dp, 12.dp)
        MatchIQButtonSize.Large -> listOf(56.dp, 8.dp, 12.dp, 20.dp, 14.dp)
        MatchIQButtonSize.ExtraLarge -> listOf(64.dp, 12.dp, 14.dp, 24.dp, 16.dp)
    }
    // Height, paddings and radius each go through their own scaling function on appDimensions.
    return ButtonDimensions(
        height = appDimensions.scaledSize(height),
        horizontalPadding = appDimensions.scaledPadding(horizontal),
        verticalPadding = appDimensions.scaledPadding(vertical),
        contentPadding = appDimensions.scaledPadding(content),
        cornerRadius = appDimensions.scaledCornerRadius(corner)
    )
}

/**
 * A rounded glow drawn just outside the button's bounds, in [color] at [alpha].
 */
internal fun Modifier.glowingBorder(
    color: Color,
    alpha: Float,
    cornerRadius: Dp,
    appDimensions: AdaptiveDimensions
): Modifier = drawBehind {
    val strokeWidth = appDimensions.scaledStrokeWidth(4.dp).toPx()
    // The stroke is centered on its path, so half its width is added to the corner radius to keep
    // the outer curve concentric with the button's own corner.
    val radius = cornerRadius.toPx() + strokeWidth / 2
    // The rectangle is pushed out by half a stroke on every side, so the stroke lies wholly
    // outside the button. For example, an 8 px stroke spans from −8 px to 0 px at the top edge,
    // with its path at −4 px and a corner radius of cornerRadius + 4 px.
    drawRoundRect(
        color = color.copy(alpha = alpha),
        topLeft = Offset(-strokeWidth / 2, -strokeWidth / 2),
        size = Size(size.width + strokeWidth, size.height + strokeWidth),
        cornerRadius = CornerRadius(radius, radius),
        style = Stroke(width = strokeWidth)
    )
}
