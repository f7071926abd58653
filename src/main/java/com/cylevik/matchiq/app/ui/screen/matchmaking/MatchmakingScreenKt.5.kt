package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.getLeagueInfo
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import java.util.Locale

/**
 * A card with the player's avatar, name, level, league and win rate, drawn with a rounded
 * electric-blue outline over a faint blue fill. The caller's modifier sets the card's size.
 */
@Composable
fun PlayerStatsCard(
    name: String,
    avatar: String,
    level: Int,
    league: String,
    winRate: Int,
    isLowEnd: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Resolve the league's display info
    val leagueInfo = getLeagueInfo(league)

    // Used both as the outline's corner radius and as the clip shape's radius, so the stroke and
    // the clipped background share the same curve.
    val skewness = 24.dp
    val borderWidth = 2.dp
    val colors = MatchIQColors
    val spacing = MaterialTheme.appSpacing

    Box(
        modifier = modifier
            .drawWithCache {
                // These are pixels of the final box, which already include the outer padding
                // applied further down the chain.
                val width = this.size.width
                val height = this.size.height

                val skewPx = skewness.toPx()
                val strokePx = borderWidth.toPx()

                // Rounded outline drawn behind the card content
                val strokePath = Path().apply {

                    // The path is built in the cache block, so it is rebuilt only when the size
                    // changes, not on every draw.
                    addRoundRect(
                        RoundRect(
                            rect = Rect(
                                0f,
                                0f,
                                width,
                                height
                            ), cornerRadius = CornerRadius(
                                skewPx, skewPx
                            )
                        )
                    )
                }

                // drawWithCache comes before clip in the chain, so this outline is not cut by the
                // rounded clip. The stroke is centred on the bounds, so about half of the 2dp
                // width lies outside the box.
                onDrawBehind {
                    drawPath(
                        path = strokePath,
                        color = colors.electricBlue,
                        style = Stroke(width = strokePx)
                    )
                }
            }
            .clip(RoundedCornerShape(skewness))
            .then(
                Modifier.background(
                    color = colors.electricBlue.copy(alpha = 0.1f),
                    shape = RectangleShape
                )
            )
            .padding(spacing.ex_traSmall)
    ) {
        // fillMaxSize fills whatever bounds the caller's modifier gives the Box. It does not grow
        // the card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Avatar Section
            PlayerAvatar(
                playerName = name.uppercase(Locale.ROOT),
                avatarUrl = avatar,
                size = PlayerAvatarSize.Large,
                showOnlineStatus = true,
                showCrownIfRanked = false,
                isLowEnd = isLowEnd,
            )

            Spacer(modifier = Modifier.height(spacing.small))

            // The name stays on one line and ends in an ellipsis when too long, so the rows below
            // keep their places.
            Text(
                text = name,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(spacing.extraSmall))

            Column(
                modifier = Modifier.padding(horizontal = spacing.extraSmall),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // Level Label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.flag_icon),
                        contentDescription = "Level",
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = colors.victoryGold
                    )
                    // For example, a level of 7 shows as "Level 7".
                    Text(
                        text = "Level $level",
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // League Label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(leagueInfo.iconResId),
                        contentDescription = "Level",
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = Color.Cyan
                    )
                    // The name and icon both come from getLeagueInfo, keyed by the league string.
                    Text(
                        text = leagueInfo.name,
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // Win rate Label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.win_rate),
                        contentDescription = "Win rate",
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = colors.neonGreen
                    )
                    // winRate is printed as given, with no clamping. For example, 63 shows as
                    // "W/R: 63%".
                    Text(
                        text = "W/R: $winRate%",
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
