/*
 * Shows a full-screen reward overlay for an unlocked Achievement. A dimmed backdrop takes every
 * tap, and a centred card shows the achievement's pulsing icon, its name and description, a
 * REWARDS banner, and one row for each reward count above zero. Tapping Claim Rewards calls the
 * caller's onClaim. The composable holds no visibility or claimed state, so hiding it after the
 * claim is up to the caller. If all the reward counts are zero or negative, the banner still
 * appears, above an empty column.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.ui.unit.dp

/**
 * The output depends only on the achievement passed in and the running pulse animation. The same
 * achievement always produces the same layout apart from the icon's scale.
 */
@Composable
fun EnhancedRewardClaimDialog(
    achievement: Achievement,
    onClaim: () -> Unit
) {
    // Full screen overlay to darken background
    val bg = Color.Black.copy(alpha = 0.7f)
    // This is remembered so one interaction source lasts across recompositions. It is paired with
    // indication = null on the backdrop's empty click handler.
    val interactionSource = remember() { MutableInteractionSource() }
    Box(
        // Swallows clicks on the overlay without any visual feedback
        modifier = Modifier.fillMaxSize().background(bg).clickable(interactionSource = interactionSource, indication = null) { }, contentAlignment = Alignment.Center
    ) {
        // The card takes 90% of the overlay's width, so it is 324dp wide on a 360dp-wide screen.
        // Its height follows the column inside it. There is no scroll modifier, so content taller
        // than the screen cannot be scrolled into view.
        GlowingCard(
            modifier = Modifier.fillMaxWidth(0.9f).wrapContentHeight(), variant = GlowingCardVariant.Victory, glow = true) {
            Column(
                Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // -- ACHIEVEMENT ICON --
                Box(
                    modifier = Modifier.adaptiveSize(80.dp)
                        .background(MatchIQColors.VictoryGold.copy(alpha = 0.2f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The scale runs from 1 to 1.1 over 1000 ms and then back, repeating for as
                    // long as this dialog stays in composition. Reading .value during composition
                    // makes the surrounding content recompose on every animation frame.
                    val scale = rememberInfiniteTransition(label = "icon_pulse").animateFloat(
                            1f, 1.1f, infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Reverse), label = "icon_pulse" // animation
                        ).value
                    // Scaling in graphicsLayer changes only how the icon is drawn, not its
                    // measured size. The pulse therefore never moves the circle or the text below
                    // it.
                    Text(achievement.icon, Modifier.graphicsLayer(
                            scaleY = scale, scaleX = scale
                        ), style = MaterialTheme.typography.displayLarge)
                }
                Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
                Text(
                    "Achievement Unlocked!", color = MatchIQColors.VictoryGold, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall
                )
                Spacer(Modifier.height(MaterialTheme.appSpacing.small))
                Text(
                    achievement.name, color = Color.White, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(MaterialTheme.appSpacing.extraSmall))
                Text(
                    achievement.description, color = Color.White.copy(alpha = 0.8f), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(MaterialTheme.appSpacing.large))
                // The banner background uses the same gold at 20% alpha as the icon circle. The
                // 8dp corner radius goes through scaledCornerRadius instead of being used
                // directly.
                Box(
                    modifier = Modifier.fillMaxWidth().background(MatchIQColors.VictoryGold.copy(alpha = 0.2f), RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))).padding(horizontal = MaterialTheme.appSpacing.medium, vertical = MaterialTheme.appSpacing.small)
                ) {
                    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
                        // The null content description marks the trophy icon as decorative. The
                        // REWARDS text beside it carries the meaning.
                        Icon(painterResource(R.drawable.achievements), null, Modifier.adaptiveSize(20.dp), MatchIQColors.VictoryGold)
                        Spacer(Modifier.width(MaterialTheme.appSpacing.small))
                        Text(
                            "REWARDS", color = MatchIQColors.VictoryGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
                Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
                // Each reward type gets a row only when its count is above zero, always in the
                // order coins, 50/50, then 2XP. For example, rewardCoins = 50 with the other
                // counts at 0 gives a single row, "+50 Coins". spacedBy places gaps only between
                // the rows that are drawn, so skipped rewards leave no blank space.
                Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                    if (achievement.rewardCoins > 0) EnhancedRewardRow(R.drawable.coins, "+${achievement.rewardCoins} Coins", Color.Cyan, MatchIQColors.VictoryGold)
                    if (achievement.rewardFiftyFiftyBoosters > 0) EnhancedRewardRow(
                        R.drawable.fifty_fifty_icon, "+${achievement.rewardFiftyFiftyBoosters} 50/50 Boosters", Color.Cyan, MatchIQColors.NeonGreen
                    )
                    if (achievement.rewardTwoXpBoosters > 0) EnhancedRewardRow(
                        R.drawable.two_xp_icon, "+${achievement.rewardTwoXpBoosters} 2XP Boosters", Color.Cyan, MatchIQColors.FireOrange
                    )
                }
                Spacer(Modifier.height(MaterialTheme.appSpacing.large))
                // onClaim goes to the button unchanged. Granting the rewards and closing the
                // dialog are left to whatever the caller does in that callback.
                MatchIQButtonMaxWidth(
                    onClick = onClaim, modifier = Modifier.fillMaxWidth(), variant = MatchIQButtonVariant.Primary, size = MatchIQButtonSize.Large
                ) {
                    Text(
                        "Claim Rewards"
                    )
                }
            }
        }
    }
}
