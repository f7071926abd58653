/*
 * Draws a full-width row of three equal-width buttons that lead to the friends list, the rankings
 * and the match history. Every click handler runs the same steps in order: a click haptic only
 * when AppSettings reports haptic feedback as enabled, then a button-click sound, then the
 * caller's navigation lambda. The numbers shown come straight from the parameters: the friend
 * count from friends.size, the rank and game total from userData, and a gold badge from
 * pendingFriendRequestCount. Sizes, corner radii and stroke widths go through the adaptive theme
 * helpers, so they scale with the app's dimensions.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager

/**
 * Keeps no state of its own, so the counts change only when the caller recomposes it with new
 * arguments. Each navigation callback runs only after the feedback calls in the same click handler
 * have been made.
 */
@Composable
fun QuickActions(
    userData: UserData,
    onNavigateToLeaderboard: () -> Unit,
    onNavigateToMatchHistory: () -> Unit,
    onNavigateToFriends: () -> Unit,
    pendingFriendRequestCount: Int,
    friends: List<com.cylevik.matchiq.app.data.model.Friend>
) {
    // Both managers come from composition locals, so they are whatever the enclosing providers
    // supply. The onClick lambdas below capture them.
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    val spacing = MaterialTheme.appSpacing
    val dims = MaterialTheme.appDimensions
    // colors and MatchIQColors name the same object. The badge code below uses the full name, and
    // the rest of the file uses the alias.
    val colors = MatchIQColors

    // Each Button uses weight(1f), so the three share the width left after spacing equally. For
    // example, with 336dp of inner width and spacing.small at 8dp, each button gets (336 - 2 × 8)
    // / 3 ≈ 106.7dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(spacing.small)
    ) {
        // Friends List Button
        Button(
            onClick = {
                if (AppSettings.isHapticFeedbackEnabled()) {
                    // Only the haptic depends on the user setting. The sound call in this handler
                    // has no such check.
                    hapticManager.performClickHaptic()
                }
                soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                onNavigateToFriends()
            },
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(dims.scaledCornerRadius(12.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.cardBackground,
                contentColor = colors.textPrimary
            ),
            border = BorderStroke(dims.scaledStrokeWidth(2.dp), colors.borderDefault),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The Button's contentPadding is zero, so this Column's medium padding is the only
            // inset between the border and the content.
            Column(
                modifier = Modifier.padding(spacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The content slot is empty, so the only thing drawn here is the badge. When
                // pendingFriendRequestCount is zero or negative, the badge lambda emits nothing
                // and no marker appears above the label.
                BadgedBox(
                    badge = {
                        if (pendingFriendRequestCount > 0) {
                            // Gold glowing circle with the pending request count
                            Box(
                                modifier = Modifier
                                    .adaptiveSize(20.dp)
                                    .graphicsLayer {
                                        // The elevation is converted from dp to pixels with the
                                        // layer's density. Both shadow colours are set to gold so
                                        // that the shadow reads as a glow rather than a dark drop
                                        // shadow.
                                        shadowElevation = 4.dp.toPx()
                                        ambientShadowColor = MatchIQColors.victoryGold
                                        spotShadowColor = MatchIQColors.victoryGold
                                    }
                                    .clip(CircleShape)
                                    .background(MatchIQColors.victoryGold),
                                contentAlignment = Alignment.Center
                            ) {
                                // Shows the raw count, so 3 pending requests display as "3".
                                // includeFontPadding = false removes the extra font padding so the
                                // digits sit centred in the 20dp circle.
                                Text(
                                    text = pendingFriendRequestCount.toString(),
                                    color = Color.Black,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        lineHeight = MaterialTheme.typography.labelSmall.lineHeight,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            }
                        }
                    }
                ) {
                    // You can add a badge/indicator here if you want
                }
                // A fixed label. Unlike the other two buttons, this one has no icon, only the
                // optional badge above it.
                Text(
                    text = "Friends List",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Wrapped in parentheses and dimmed to 70% of onSurface. Five friends display
                    // as "(5)", and an empty list shows "(0)".
                    Text(
                        text = "(${friends.size})",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }


        // Leaderboard Button
        Button(
            onClick = {
                if (AppSettings.isHapticFeedbackEnabled()) {
                    // Same feedback order as the friends button, then navigation to the
                    // leaderboard.
                    hapticManager.performClickHaptic()
                }
                soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                onNavigateToLeaderboard()
            },
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(dims.scaledCornerRadius(12.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.cardBackground,
                contentColor = colors.textPrimary
            ),
            border = BorderStroke(dims.scaledStrokeWidth(2.dp), colors.borderDefault),
            contentPadding = PaddingValues(0.dp)
        ) {
            Column(
                modifier = Modifier.padding(spacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The contentDescription gives screen readers a name for the icon. The gold tint
                // matches the rank text below it.
                Icon(
                    painter = painterResource(id = R.drawable.leaderboard),
                    contentDescription = "Leaderboard",
                    modifier = Modifier.adaptiveSize(24.dp),
                    tint = colors.victoryGold
                )
                Text(
                    text = "Rankings",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The rank is interpolated after a hash sign, so a rank of 12 displays as
                    // "#12".
                    Text(
                        text = "#${userData.rank}",
                        color = colors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }

        // Match History
        Button(
            onClick = {
                if (AppSettings.isHapticFeedbackEnabled()) {
                    // Same feedback order as the other buttons, then navigation to match history.
                    hapticManager.performClickHaptic()
                }
                soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                onNavigateToMatchHistory()
            },
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(dims.scaledCornerRadius(12.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.cardBackground,
                contentColor = colors.textPrimary
            ),
            border = BorderStroke(dims.scaledStrokeWidth(2.dp), colors.borderDefault),
            contentPadding = PaddingValues(0.dp)
        ) {
            Column(
                modifier = Modifier.padding(spacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tinted neon green to match the game-count text beneath it.
                Icon(
                    painter = painterResource(id = R.drawable.match_history),
                    contentDescription = "History",
                    modifier = Modifier.adaptiveSize(24.dp),
                    tint = colors.neonGreen
                )
                Text(
                    text = "History",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The total is interpolated before a fixed suffix, so 42 games display as "42
                    // games".
                    Text(
                        text = "${userData.totalGames} games",
                        color = colors.neonGreen,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
