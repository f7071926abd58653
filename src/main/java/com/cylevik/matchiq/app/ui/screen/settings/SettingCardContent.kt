/*
 * Draws one settings card: a thin, rounded, translucent white outline around a row of three parts.
 * The row holds a tinted circular icon, a title with its description, and a trailing element
 * chosen by the setting's type. The whole card is clickable and sends taps through onItemClick,
 * which switches on the same type as the trailing element. A tap anywhere on a Toggle card
 * therefore goes to the same onToggle that the toggle receives, while Selection and Action cards
 * call their onClick. Both functions only read SettingItem and SettingType and keep no state of
 * their own.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Content of a settings card.
 */
@Composable
private fun ColumnScope.SettingCardContent(setting: SettingItem) {
    val colors = MatchIQColors
    val dimensions = MaterialTheme.appDimensions

    // Border width and corner radius go through scaledSize and scaledCornerRadius rather than
    // fixed dp. Clickable comes before padding, so the padded margin is part of the tap target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                dimensions.scaledSize(1.dp),
                Color.White.copy(alpha = 0.1f),
                RoundedCornerShape(dimensions.scaledCornerRadius(12.dp))
            )
            .clickable { onItemClick(setting) }
            .padding(MaterialTheme.appSpacing.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon
            Box(
                modifier = Modifier
                    .adaptiveSize(48.dp)
                    .background(colors.electricBlue.copy(alpha = 0.2f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // At the nominal sizes, the 36dp icon leaves 6dp of the 20%-alpha blue circle on
                // each side of the 48dp box. The title doubles as the accessibility description.
                Icon(
                    painter = painterResource(setting.icon),
                    contentDescription = setting.title,
                    modifier = Modifier.adaptiveSize(36.dp),
                    tint = colors.electricBlue
                )
            }

            // Title and Description
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
            ) {
                // The weight(1f) column takes whatever width the icon and trailing element leave,
                // so long titles and descriptions wrap instead of pushing the trailing element off
                // the card.
                Text(
                    text = setting.title,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = setting.description,
                    color = Color.White.copy(alpha = 0.7f),
                    lineHeight = 18.sp,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // Right Element (Toggle or Selection Value or Action)
            when (val type = setting.type) {
                is SettingType.Toggle -> {
                    // Passes onToggle straight through, so the toggle and a tap on the card body
                    // both end in the same callback.
                    SettingToggle(checked = type.isEnabled, onCheckedChange = type.onToggle)
                }

                is SettingType.Selection -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the current choice in green. The arrow beside it only hints that a
                        // choice opens; the card itself handles the tap.
                        Text(
                            text = type.currentValue,
                            color = colors.neonGreen,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelLarge
                        )
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = "Select",
                            modifier = Modifier.adaptiveSize(16.dp),
                            tint = Color.White.copy(alpha = 0.6f)
                        )
                    }
                }

                is SettingType.Action -> {
                    Icon(
                        imageVector = Icons.Default.ArrowForward,
                        contentDescription = "Open",
                        modifier = Modifier.adaptiveSize(20.dp),
                        tint = Color.White.copy(alpha = 0.6f)
                    )
                }

                is SettingType.AudioExpander -> {
                }
            }
        }
    }
}

/**
 * Maps a card tap to its type's callback. A Toggle with isEnabled true calls onToggle(false), and
 * one with isEnabled false calls onToggle(true). Selection and Action call onClick, and an
 * AudioExpander tap does nothing.
 */
private fun onItemClick(item: SettingItem) {
    when (val type = item.type) {
        is SettingType.Toggle -> type.onToggle(!type.isEnabled)
        is SettingType.Selection -> type.onClick()
        is SettingType.Action -> type.onClick()
        is SettingType.AudioExpander -> {
        }
    }
}
