/*
 * Full-screen reward preview for a single achievement. The dialog is drawn as a dark scrim that
 * swallows taps, with a centred glowing card on top. The card shows the achievement icon and name,
 * a thin divider, and then either a "no rewards" message or one row for each positive reward kind.
 * The only exit the code wires up is the Close button, which calls onDismiss. Visibility is left
 * to the caller, which decides when invoke is composed.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

internal class EnhancedRewardPreviewDialogLambda(
    private val achievement: Achievement,
    private val onDismiss: () -> Unit
) {
    /**
     * Compose this only while the preview should be visible. Tapping the scrim does nothing, so
     * the dialog stays open until onDismiss is triggered from the Close button.
     */
    @Composable
    fun invoke() {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.7f))
                // Consumes taps on the scrim without dismissing the dialog
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
            contentAlignment = Alignment.Center
        ) { 
            // The card takes 85% of the available width and wraps its height to the content, so
            // the scrim stays visible around it.
            GlowingCard(
                modifier = Modifier
                    .fillMaxWidth(0.85f)
                    .wrapContentHeight(),
                variant = GlowingCardVariant.Electric,
                true
            ) { 
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.appSpacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) { 
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon string is rendered as text. Color.Unspecified leaves its colour
                        // to the style or the surrounding content colour instead of forcing white
                        // like the name.
                        Text(
                            text = achievement.icon,
                            color = Color.Unspecified,
                            style = MaterialTheme.typography.displaySmall
                        )
                        Text(
                            text = achievement.name,
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineSmall
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(MaterialTheme.appSpacing.small)
                    )
                    // This is a 1 dp full-width line at 20% white, used as a divider between the
                    // title row and the rewards section.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(Color.White.copy(alpha = 0.2f))
                    )
                    Spacer(
                        modifier = Modifier.height(MaterialTheme.appSpacing.medium)
                    )
                    // The fallback text shows only when every reward field is zero or negative, so
                    // negative values count as no reward. For example, coins 0, 50/50 0 and 2XP -1
                    // gives the message; coins 50, 50/50 0 and 2XP 2 gives two rows.
                    if (achievement.rewardCoins <= 0 && achievement.rewardFiftyFiftyBoosters <= 0 && achievement.rewardTwoXpBoosters <= 0) { 
                        Text(
                            text = "No rewards for this achievement",
                            color = MatchIQColors.textMuted,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else { 
                        androidx.compose.foundation.layout.Column(
                            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                            modifier = Modifier.fillMaxWidth()
                        ) { 
                            // Each reward kind is checked on its own, so zero to three rows
                            // appear, always in the order coins, 50/50, 2XP. Coins 50 with 2XP 2
                            // gives the rows "+50 Coins" and "+2 2XP Boosters".
                            if (achievement.rewardCoins > 0) { 
                                // The arguments are positional: an icon drawable, a label, then
                                // two colours. Every row passes Color.Cyan as the first colour and
                                // a different theme colour as the second.
                                EnhancedRewardRow(
                                    R.drawable.coins,
                                    "+${achievement.rewardCoins} Coins",
                                    Color.Cyan,
                                    MatchIQColors.victoryGold
                                )
                            }
                            if (achievement.rewardFiftyFiftyBoosters > 0) { 
                                EnhancedRewardRow(
                                    R.drawable.fifty_fifty_icon,
                                    "+${achievement.rewardFiftyFiftyBoosters} 50/50 Boosters",
                                    Color.Cyan,
                                    MatchIQColors.neonGreen
                                )
                            }
                            if (achievement.rewardTwoXpBoosters > 0) { 
                                EnhancedRewardRow(
                                    R.drawable.two_xp_icon,
                                    "+${achievement.rewardTwoXpBoosters} 2XP Boosters",
                                    Color.Cyan,
                                    MatchIQColors.fireOrange
                                )
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(MaterialTheme.appSpacing.large)
                    )
                    // This button is the only place onDismiss is called in this dialog.
                    MatchIQButtonMaxWidth(
                        onClick = onDismiss,
                        modifier = Modifier.fillMaxWidth(),
                        variant = MatchIQButtonVariant.Secondary,
                        size = MatchIQButtonSize.Default
                    ) { 
                        Text("Close")
                    }
                }
            }
        }
    }
}
