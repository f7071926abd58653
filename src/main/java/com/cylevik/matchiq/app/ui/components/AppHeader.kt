/*
 * Draws a full-width header with a bold title centered across it and a circular back button in its
 * start corner. Pressing the button gives haptic feedback when the setting allows it, then plays a
 * click sound, then calls the caller's callback.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
fun AppHeader(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    gradientColors: List<Color> = listOf(
        Color(0xFF090C11),
        Color(0xFF0F131A),
        Color(0xFF090C11)
    ),
    titleColor: Color = MatchIQColors.electricBlue,
    buttonBackground: Color = MatchIQColors.electricBlue.copy(alpha = 0.3f),
    iconTint: Color = MatchIQColors.electricBlue
) {
    // The haptic and sound managers are read from composition locals, so they come from whatever
    // an ancestor provides.
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    val spacing = MaterialTheme.appSpacing

    // The interaction source is remembered so that clickable keeps the same one across
    // recompositions. With indication set to null, no ripple or press highlight is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    // The click lambda is rebuilt only when one of these three keys changes. A caller that passes
    // a new onBackClick instance on each recomposition gets a new lambda each time.
    val onClick = remember(hapticManager, soundManager, onBackClick) {
        {
            // The setting is checked on each click, not at composition, so a change to it applies
            // to the next press.
            if (AppSettings.isHapticFeedbackEnabled()) {
                hapticManager.performClickHaptic()
            }
            soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
            // The caller's callback runs last, after both feedback effects.
            onBackClick()
        }
    }

    // The title is centered over the full width, while the button sits at the Box's default
    // top-start. A long title can therefore run under the button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.medium, vertical = spacing.small)
    ) {
        // Title
        Text(
            text = title,
            color = titleColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.align(Alignment.Center)
        )

        // Back button
        Box(
            modifier = Modifier
                .adaptiveSize(48.dp)
                .background(buttonBackground, CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Go Back",
                modifier = Modifier.adaptiveSize(24.dp),
                tint = iconTint
            )
        }
    }
}
