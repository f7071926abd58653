/*
 * Shows a claim card for an ad reward. It picks a label and an icon from the reward's type,
 * centres them in a victory-style glowing card, and hands control back through onDismiss when
 * Claim is pressed. A reward whose amount is zero or below never draws the card; instead it calls
 * onDismiss once from an effect. What dismissing does is up to the caller.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.RewardType
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * The caller's modifier is applied to the outer card, with medium app spacing added as padding
 * around it.
 */
@Composable
public fun AdRewardDisplay(
    reward: AdReward,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing to show for an empty reward: dismiss right away
    if (reward.amount <= 0) {
        // onDismiss runs from LaunchedEffect, not directly in the body, so the side effect is kept
        // out of composition. The Unit key makes it run once each time this branch enters
        // composition. The early return then skips the card entirely.
        LaunchedEffect(Unit) { onDismiss() }
        return
    }

    // 1. Get Palette
    val colors = MatchIQColors

    // 2. Define Gradient Colors
    val gradientColors = listOf(
        colors.victoryGold,
        colors.victoryGold,
        colors.victoryGold.copy(alpha = 0.5f),
        colors.victoryGold.copy(alpha = 0.5f)
    )

    // 3. Main Content
    val mainTextColor = Color.Unspecified
    // The label is built from the amount and the type. For example, amount 3 with COINS gives "+3
    // coins" and the coins drawable. Any other type falls to the else branch, which shows "Invalid
    // Reward" with the coins icon.
    val (amountText, iconPainter) = when (reward.type) {
        RewardType.COINS -> "+${reward.amount} coins" to painterResource(R.drawable.coins)
        RewardType.FIFTY_FIFTY_BOOSTER -> "+${reward.amount} 50/50 Booster" to painterResource(R.drawable.fifty_fifty_icon)
        RewardType.TWO_XP_BOOSTER -> "+${reward.amount} 2XP Booster" to painterResource(R.drawable.two_xp_icon)
        else -> "Invalid Reward" to painterResource(R.drawable.coins)
    }

    // 4. Use GlowingCard with Victory variant for reward view
    GlowingCard(
        modifier.padding(MaterialTheme.appSpacing.medium),
        GlowingCardVariant.Victory,
        true
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.appSpacing.large, vertical = MaterialTheme.appSpacing.extraLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because mainTextColor is Color.Unspecified, the text takes its colour from the
            // surrounding content colour or style rather than a fixed one.
            Text(
                text = amountText,
                color = mainTextColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displaySmall
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

            // The box sets a 64 dp adaptive height across the full width, so the 48 dp icon sits
            // centred with room around it.
            Box(
                modifier = Modifier
                    .adaptiveSize(height = 64.dp)
                    .fillMaxWidth()
            ) {
                // An Unspecified tint leaves the painter's own colours untouched.
                Icon(
                    painter = iconPainter,
                    contentDescription = "Reward Icon",
                    modifier = Modifier
                        .adaptiveSize(48.dp)
                        .align(Alignment.Center),
                    tint = mainTextColor
                )
            }

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

            // Claim calls the same onDismiss the caller passed in, so closing the card is left
            // entirely to the caller.
            MatchIQButtonMaxWidth(
                onClick = onDismiss,
                variant = MatchIQButtonVariant.Primary,
                size = MatchIQButtonSize.Default
            ) {
                Text(text = "Claim")
            }
        }
    }
}
