package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import arrangements.inlineArrangement
import arrangements.sectionArrangement
import spacing.stackArrangement

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.AppTypo
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
internal fun AllFeaturesSection() {
    Column(verticalArrangement = MaterialTheme.sectionArrangement) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This heading and the swipe hint sit at opposite ends of the row because of
            // SpaceBetween.
            Text(
                text = "âœ¨ All Premium Benefits",
                style = MaterialTheme.typography.titleLarge,
                color = MatchIQColors.ElectricBlue,
                fontWeight = FontWeight.Bold
            )
            Row(
                horizontalArrangement = MaterialTheme.inlineArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Swipe",
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White.copy(alpha = 0.5f)
                )
                // The hint icon is sized to match the small label beside it and uses the same 50%
                // white.
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = "Scroll",
                    tint = Color.White.copy(alpha = 0.5f),
                    modifier = Modifier.adaptiveSize(14.dp)
                )
            }
        }
        // The list is built inside composition because painterResource is a composable call and
        // cannot run in a top-level constant.
        val allBenefits = listOf(
            PremiumBenefit(
                icon = painterResource(R.drawable.ad_free_icon),
                textTitle = "Ad-Free",
                description = "Zero interruptions, pure quiz battles",
                color = MatchIQColors.VictoryGold
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.heart_logo),
                textTitle = "Unlimited Hearts",
                description = "Practice endlessly without limits",
                color = MatchIQColors.VictoryGold
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.fifty_coins),
                textTitle = "Daily Coin Bonus",
                description = "+50 coins for every day login",
                color = MatchIQColors.VictoryGold
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.two_xp_icon),
                textTitle = "2x XP Multiplier",
                description = "Level up twice as fast",
                color = MatchIQColors.NeonGreen
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.answer_reveal_icon),
                textTitle = "Answer Reveals",
                description = "Learn from every mistake",
                color = MatchIQColors.VictoryGold
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.match_analytics_icon),
                textTitle = "Match Analytics",
                description = "Detailed performance stats",
                color = MatchIQColors.ElectricBlue
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.priority_queue_icon),
                textTitle = "Priority Queue",
                description = "Faster matchmaking times",
                color = MatchIQColors.NeonGreen
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.exclusive_emote_icon),
                textTitle = "Exclusive Emotes",
                description = "Premium reactions & animations",
                color = MatchIQColors.VictoryGold
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.early_accesss_icon),
                textTitle = "Early Access",
                description = "Try new features first",
                color = MatchIQColors.ElectricBlue
            ),
            PremiumBenefit(
                icon = painterResource(R.drawable.bonus_boosters_icon),
                textTitle = "Bonus Boosters",
                description = "Free boosters every month",
                color = MatchIQColors.NeonGreen
            )
        )
        // The start and end padding keep the first and last cards off the screen edges. Gaps
        // between cards come from the arrangement.
        LazyRow(
            contentPadding = PaddingValues(
                start = MaterialTheme.appSpacing.extraSmall,
                end = MaterialTheme.appSpacing.extraSmall
            ),
            horizontalArrangement = MaterialTheme.sectionArrangement
        ) {
            // Cards have a fixed size, so descriptions of different lengths still line up in the
            // row.
            items(allBenefits) { benefit ->
                PremiumFeatureCard(benefit, modifier = Modifier.width(160.dp).height(180.dp))
            }
        }
    }
}

@Composable
private fun PlanToggleCard(
    selectedPlan: String,
    onPlanSelected: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(50) is a percentage, so the track always has fully round ends. The 4
        // dp inner padding keeps the selected segment inside the outline.
        Row(
            modifier = Modifier
                .border(
                    1.dp,
                    MatchIQColors.ElectricBlueLight.copy(0.3f),
                    RoundedCornerShape(50)
                )
                .background(
                    Color.Black.copy(0.4f),
                    RoundedCornerShape(50)
                )
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // These labels also serve as plan keys. selectedPlan must match one of them exactly to
            // highlight it, and onPlanSelected receives the same string back.
            listOf("Monthly", "Yearly").forEach { label ->
                val selected = selectedPlan == label
                // An unselected card's container is fully transparent, so the dark pill background
                // behind it shows through.
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(44.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (selected) MatchIQColors.ElectricBlue else MatchIQColors.ElectricBlue.copy(alpha = 0f)
                    )
                ) {
                    // Clip comes before background and clickable, so both the gradient and the
                    // ripple follow the rounded corners. Clickable comes before padding, so the
                    // padding area is also tappable.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(
                                brush = if (selected) Brush.linearGradient(
                                    listOf(
                                        MatchIQColors.ElectricBlue,
                                        MatchIQColors.ElectricBlue.copy(0.8f)
                                    )
                                ) else Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
                            )
                            .clickable { onPlanSelected(label) }
                            .padding(horizontal = 28.dp, vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = label,
                            style = MaterialTheme.typography.titleSmall.copy(
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                                fontSize = 15.sp
                            ),
                            color = if (selected) Color.White else MatchIQColors.ElectricBlue
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ComparisonFeatureRow(
    feature: ComparisonFeature,
    isFree: Boolean
) {
    // The free tier's value may be a Boolean or a String. Only a Boolean true counts as included;
    // a String counts as not included and is shown as a subtitle below. The premium tier is a
    // plain Boolean.
    val isIncluded = if (isFree) (feature.free as? Boolean) ?: false else feature.premium
    Box(
        modifier = Modifier.fillMaxWidth().background(
            brush = if (isIncluded) {
                Brush.linearGradient(
                    listOf(
                        MatchIQColors.ElectricBlue.copy(if (isFree) 0.15f else 0.15f),
                        Color.Transparent
                    )
                )
            } else {
                Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
            },
            shape = RoundedCornerShape(12.dp)
        ).padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(
                imageVector = feature.icon,
                contentDescription = feature.title,
                tint = if (isIncluded) (if (isFree) MatchIQColors.SuccessGreen else MatchIQColors.NeonOrange) else MatchIQColors.TextSecondary.copy(0.4f),
                modifier = Modifier.adaptiveSize(20.dp)
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = feature.title,
                    style = AppTypo.current.bodyMedium,
                    color = if (isIncluded) Color.White else MatchIQColors.TextSecondary.copy(0.5f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = if (isIncluded) FontWeight.SemiBold else FontWeight.Normal
                )
                // There is no else branch. A free feature whose value is a Boolean, or a premium
                // feature that is not included, gets only the title line.
                when {
                    isFree && feature.free is String ->
                        Text(
                            text = feature.free,
                            style = AppTypo.current.bodySmall,
                            color = MatchIQColors.TextSecondary.copy(0.8f)
                        )

                    !isFree && feature.premium ->
                        Text(
                            text = "Unlimited access",
                            style = AppTypo.current.bodySmall,
                            color = MatchIQColors.TextSecondary.copy(0.8f)
                        )
                }
            }
        }
    }
}

@Composable
private fun CoinsAndCrownAnimation() {
    // Dims the whole parent to 50% black. The coins are drawn after the text column, so they pass
    // over it.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(0.5f)),
        contentAlignment = Alignment.Center
    ) {
        // Keyed by its label. The transition keeps running for as long as this overlay stays in
        // composition.
        val infinite = rememberInfiniteTransition(label = "crownAnim")
        // Pulses between 80% and 120% size. Each leg takes 600 ms and Reverse plays it back, so
        // one full grow-and-shrink takes 1.2 s.
        val scale by infinite.animateFloat(initialValue = 0.8f, targetValue = 1.2f, infiniteRepeatable(animation = tween(durationMillis = 600), repeatMode = RepeatMode.Reverse), label = "crownAnimScale")
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = MaterialTheme.stackArrangement
        ) {
            // The tint recolours the crown drawable to gold. The scale is applied after the size,
            // so it grows and shrinks the 80 dp icon around its centre.
            Icon(
                painter = painterResource(R.drawable.premium_vip),
                contentDescription = "Crown",
                tint = MatchIQColors.VictoryGold,
                modifier = Modifier.adaptiveSize(80.dp).scale(scale)
            )
            Text(
                text = "Premium Unlocked!",
                style = MaterialTheme.typography.headlineMedium,
                color = MatchIQColors.VictoryGold,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Welcome to premium experience",
                style = MaterialTheme.typography.labelLarge,
                color = Color.White.copy(0.8f),
                fontWeight = FontWeight.Medium
            )
        }
        // Each coin floats upward on its own transition, staggered by index
        repeat(8) { index ->
            val coinOffsetY by rememberInfiniteTransition(label = "coin_$index").animateFloat(initialValue = 100f, targetValue = -150f, infiniteRepeatable(animation = tween(durationMillis = index * 100 + 1500), repeatMode = RepeatMode.Restart), label = "coinY_$index")
            // Color.Unspecified draws the coin drawable in its own colours rather than a tint.
            Icon(
                painter = painterResource(R.drawable.coins),
                contentDescription = "Coin",
                tint = Color.Unspecified,
                modifier = Modifier.adaptiveSize(16.dp).offset(x = (index * 30 - 105).dp, y = coinOffsetY.dp).scale(0.8f)
            )
        }
    }
}
