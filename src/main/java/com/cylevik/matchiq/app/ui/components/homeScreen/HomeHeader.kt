/*
 * Draws the home screen's top bar from one UserData snapshot. The left group shows the avatar, the
 * name and a league badge with a level label and an XP bar, and the right group shows a coin
 * button and an optional premium pill. Every value is read from userData when the function runs,
 * so the header changes only when the caller passes new data. Taps are passed out through the
 * callbacks; the header keeps no state.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.data.model.getLeagueInfo
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.formatNumber

/**
 * Clicks are passed straight to the callbacks, and coinsTargetModifier goes only onto the coin
 * icon, not onto the whole button. With hidePremiumBanner set to true, the premium pill is not
 * drawn and onNavigateToPremium can't be reached from here.
 */
@Composable
fun HomeHeader(
    userData: UserData,
    onNavigateToProfile: () -> Unit,
    onNavigateToPremium: () -> Unit,
    count: Int,
    modifier: Modifier = Modifier,
    onCoinsClick: () -> Unit = {},
    coinsTargetModifier: Modifier = Modifier,
    hidePremiumBanner: Boolean = false
) {
    // Read once so the avatar frame and the name colour use the same premium flag.
    val isPremium = userData.isPremium
    val league = userData.league
    // The league's colour and icon come from this one lookup, which themes the badge fill, the
    // level text and both layers of the XP bar.
    val leagueInfo = getLeagueInfo(league)
    val colors = MatchIQColors

    // SpaceBetween pushes the coin and premium controls to the far end whatever width the left
    // group ends up with.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.extraSmall),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weighted child in a Row is measured after its unweighted siblings. The right-hand
        // buttons keep their natural width, and this group gets whatever is left, so a long name
        // is cut short instead of pushing the buttons off screen.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The avatar also opens the profile, and it gets isPremium so its look can follow the
            // same premium state as the name.
            PlayerAvatar(
                name = userData.name,
                avatar = userData.avatar,
                size = PlayerAvatarSize.Large,
                showName = false,
                highlighted = false,
                isPremium = isPremium,
                onClick = onNavigateToProfile
            )

            // This weight gives the name and badge the space the avatar leaves, which lets the
            // single-line ellipsis on the name take effect.
            Column(modifier = Modifier.weight(1f)) {
                // The start padding lines the name up with the badge's inner content, and premium
                // users see their name in the gold accent.
                Text(
                    text = userData.name,
                    modifier = Modifier.padding(start = MaterialTheme.appSpacing.small),
                    color = if (isPremium) colors.victoryGold else colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // League badge with icon, level and XP bar
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)))
                            .background(leagueInfo.color.copy(alpha = 0.2f))
                            .padding(horizontal = MaterialTheme.appSpacing.small)
                    ) {
                        // The Box around this row has only horizontal padding, so the badge height
                        // comes from the 24dp icon.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Color.Unspecified keeps the drawable's own colours instead of
                            // tinting it with the content colour.
                            Icon(
                                painter = painterResource(id = leagueInfo.iconResId),
                                contentDescription = null,
                                modifier = Modifier.adaptiveSize(24.dp),
                                tint = Color.Unspecified
                            )

                            // xpProgress is split into the XP earned so far and the XP the bar is
                            // measured against.
                            val (currentXp, requiredXp) = userData.xpProgress
                            val levelNumber = userData.calculateLevel()

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "Lv.$levelNumber",
                                    color = leagueInfo.color,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelSmall
                                )

                                // The raw ratio is clamped so the fill never leaves the track. For
                                // example, 150 of 600 gives 0.25 and fills 15dp of the 60dp track,
                                // and 700 of 600 gives about 1.17, which is clamped to 1 for a
                                // full bar.
                                val progress = (currentXp.toFloat() / requiredXp).coerceIn(0f, 1f)
                                // This is the track: a fixed 60 by 4dp strip in the league colour
                                // at 20% alpha, clipped to rounded ends so the fill inside can't
                                // draw past the corners.
                                Box(
                                    modifier = Modifier
                                        .adaptiveSize(width = 60.dp, height = 4.dp)
                                        .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(2.dp)))
                                        .background(leagueInfo.color.copy(alpha = 0.2f))
                                ) {
                                    // fillMaxWidth(progress) takes that fraction of the parent
                                    // track's width, and fillMaxHeight matches the 4dp track
                                    // height.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth(progress)
                                            .fillMaxHeight()
                                            .background(leagueInfo.color, RoundedCornerShape(2.dp))
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Spacing with Alignment.End keeps the buttons against the right edge when the row has
        // spare room.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The coin button only forwards taps; with the default empty lambda it does nothing.
            MatchIQButton(
                onClick = onCoinsClick,
                variant = MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Small
            ) {
                Row(
                    modifier = Modifier.padding(MaterialTheme.appSpacing.extraSmall),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // coinsTargetModifier is chained after the size, so whatever the caller
                    // attaches works on this 18dp icon itself and not on the button around it.
                    Icon(
                        painter = painterResource(id = R.drawable.coins),
                        contentDescription = "Friends",
                        modifier = Modifier.adaptiveSize(18.dp).then(coinsTargetModifier),
                        tint = Color.Unspecified
                    )
                    // The coin count is shown through formatNumber instead of as a raw integer.
                    Text(
                        text = formatNumber(userData.coins),
                        color = colors.victoryGold,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
            // The right-hand group then holds just the coin button, still placed at the end.
            if (!hidePremiumBanner) {
                // The modifier order matters here. Clipping comes first, so the gradient, the
                // border and the press ripple all stay inside the 20dp rounded shape. The padding
                // comes after clickable, so the padded margin is part of the touch target.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)))
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    colors.victoryGold.copy(alpha = 0.3f),
                                    colors.victoryGold.copy(alpha = 0.2f)
                                )
                            )
                        )
                        .border(
                            1.dp,
                            colors.victoryGold,
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                        )
                        .clickable(onClick = onNavigateToPremium)
                        .padding(
                            horizontal = MaterialTheme.appSpacing.medium,
                            vertical = MaterialTheme.appSpacing.small
                        )
                ) {
                    // Icon and label sit close together with the smaller spacing, so the pill
                    // reads as one control.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.premium_vip_icon),
                            contentDescription = "Premium",
                            modifier = Modifier.adaptiveSize(18.dp),
                            tint = Color.Unspecified
                        )
                        // The label uses the same gold as the border, and the gradient behind it
                        // is that gold at 30% to 20% alpha.
                        Text(
                            text = "Premium",
                            color = colors.victoryGold,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
