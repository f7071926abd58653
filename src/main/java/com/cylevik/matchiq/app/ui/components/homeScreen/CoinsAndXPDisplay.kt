/*
 * Shows the user's coin and XP totals side by side on the home screen as two equal-width glowing
 * cards. Both totals are read from the given UserData and formatted with formatNumber. Nothing is
 * stored here, so the row redraws whenever the caller passes new data. Only the coins card
 * forwards taps, to the navigation callback. Both cards share one layout: a tinted 48dp badge
 * holding a 32dp icon, then a bold value above a muted label.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.formatNumber

/**
 * The caller owns userData and decides what onNavigateToCoinHistory does; this function only
 * invokes it when the coins card is clicked.
 */
@Composable
fun CoinsAndXPDisplay(
    userData: UserData,
    onNavigateToCoinHistory: () -> Unit
) {
    // weight(1f) on each card splits the width left after the medium spacing equally between them,
    // and Top alignment keeps their top edges level if their heights differ.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        verticalAlignment = Alignment.Top
    ) {
        // Coins Card
        GlowingCard(
            modifier = Modifier.weight(1f),
            variant = GlowingCardVariant.Victory,
            enabled = true,
            onClick = onNavigateToCoinHistory
        ) {
            // Padding is applied before fillMaxWidth, so the row fills the card inside that
            // padding and Center arrangement puts the badge and text group in the card's middle.
            Row(
                modifier = Modifier
                    .padding(MaterialTheme.appSpacing.medium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val colors = MatchIQColors

                // The badge uses the card's accent colour at 20% opacity as its background. Its
                // 48dp size and 12dp corner radius go through the adaptive helpers rather than
                // being used as fixed sizes.
                Box(
                    modifier = Modifier
                        .adaptiveSize(48.dp)
                        .background(
                            colors.victoryGold.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Color.Unspecified draws the coins image in its own colours instead of
                    // tinting it.
                    Icon(
                        painter = painterResource(R.drawable.coins),
                        contentDescription = "Coins",
                        modifier = Modifier.adaptiveSize(32.dp),
                        tint = Color.Unspecified
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The value is read from userData on each recomposition, so a changed coin
                    // count shows once the caller supplies new data.
                    Text(
                        text = formatNumber(userData.coins),
                        color = colors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = "Coins",
                        color = colors.textMuted,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        }

        // XP Card
        GlowingCard(
            modifier = Modifier.weight(1f),
            variant = GlowingCardVariant.Electric,
            enabled = true
        ) {
            // Repeats the coins layout so the two cards line up. Only the accent colour, icon,
            // value and label differ.
            Row(
                modifier = Modifier
                    .padding(MaterialTheme.appSpacing.medium)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val colors = MatchIQColors

                Box(
                    modifier = Modifier
                        .adaptiveSize(48.dp)
                        .background(
                            colors.electricBlue.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike the coins icon, this one is tinted electricBlue, so the drawable
                    // shows in a single colour that matches the value text.
                    Icon(
                        painter = painterResource(R.drawable.xp_icon),
                        contentDescription = "XP",
                        modifier = Modifier.adaptiveSize(32.dp),
                        tint = colors.electricBlue
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = formatNumber(userData.xp),
                        color = colors.electricBlue,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Text(
                        text = "XP",
                        color = colors.textMuted,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
