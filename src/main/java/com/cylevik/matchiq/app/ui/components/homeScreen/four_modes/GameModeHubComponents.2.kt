/*
 * Holds ready-made composable content for the game mode hub. The first lambda draws a header row:
 * a gamepad icon beside a bold title and a dimmed subtitle, with a star icon at the far end. The
 * others are small fixed pieces: a PLAY TODAY label, a green DONE badge and a white close icon
 * taken from a drawable. Each is a val, so the same lambda instance is reused wherever it is
 * passed.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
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
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

object GameModeHubComponents {
    // Content of the game mode hub button: icon and titles on the left, explore icon on the right
    internal val GameModeHubComponentsKtlambda1: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this inner row all the width left once the star icon is measured,
            // which pushes the star to the end; the outer Center arrangement then has no free
            // space to act on.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Gets the same electric blue tint as the star, so the two ends of the header
                // match.
                Icon(
                    painter = painterResource(id = R.drawable.gamepad),
                    contentDescription = "Game Modes",
                    modifier = Modifier.adaptiveSize(24.dp),
                    tint = MatchIQColors.electricBlue
                )
                Column {
                    Text(
                        text = "🎮 GAME MODE HUB",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                    // Plain white at 70% alpha makes the subtitle dimmer than the title above it.
                    Text(
                        text = "Pick your battle mode",
                        color = Color.White.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = "Explore",
                modifier = Modifier.adaptiveSize(20.dp),
                tint = MatchIQColors.electricBlue
            )
        }
    }

    /**
     * The RowScope receiver means this content can only run inside a row scope, such as a Row or a
     * Material3 button's content slot. It sets no style of its own, so the text takes the
     * surrounding defaults.
     */
    internal val GameModeHubComponentsKtlambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "PLAY TODAY"
        )
    }

    /**
     * Padding comes from the theme's appSpacing, medium horizontally and small vertically, so the
     * badge follows the theme's spacing.
     */
    internal val GameModeHubComponentsKtlambda3: @Composable () -> Unit = {
        Text(
            text = "✓ DONE",
            modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium, vertical = MaterialTheme.appSpacing.small),
            color = MatchIQColors.neonGreen,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
    }

    /**
     * No modifier sets a size here, so the Icon uses its own default sizing for the painter.
     */
    internal val GameModeHubComponentsKtlambda4: @Composable () -> Unit = {
        val closePainter = painterResource(id = R.drawable.close_icon)
        Icon(
            painter = closePainter,
            contentDescription = "Close",
            tint = Color.White
        )
    }
}
