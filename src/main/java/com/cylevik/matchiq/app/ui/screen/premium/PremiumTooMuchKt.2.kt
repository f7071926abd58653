package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Monthly/yearly plan toggle with the matching price cards.
 */
@Composable
private fun PlanToggleCard(
    selectedPlan: String,
    onPlanSelect: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
    ) {
        // Monthly/Yearly pill toggle
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MatchIQColors.ArenaDark,
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                )
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(1.dp),
                    color = MatchIQColors.BorderDefault,
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                )
                .padding(MaterialTheme.appSpacing.extraSmall),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        ) {
            // These keys must equal the literals compared in both price cards' borders. Any other
            // selectedPlan value, including an empty string, leaves both pills unselected and both
            // cards with the default border.
            listOf("monthly" to "Monthly", "yearly" to "Yearly").forEach { (plan, label) ->
                val isSelected = selectedPlan == plan

                // Clip comes before background so the fill follows the rounded corners. Clickable
                // comes before padding so the whole padded pill is tappable, not just the label.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(10.dp)))
                        .background(
                            if (isSelected) MatchIQColors.ElectricBlue
                            else Color.Transparent
                        )
                        // No ripple on the pills
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onPlanSelect(plan) }
                        .padding(vertical = MaterialTheme.appSpacing.small),
                ) {
                    Text(
                        text = label,
                        color = if (isSelected) Color.Black else Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }

        // Price cards
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Monthly card
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        MatchIQColors.CardBackground,
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                    )
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(1.5.dp),
                        color = if (selectedPlan == "monthly") MatchIQColors.ElectricBlue else MatchIQColors.BorderDefault,
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                    )
                    .padding(MaterialTheme.appSpacing.medium),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                ) {
                    // Prices are fixed text, not read from a billing source, so they must be
                    // edited together with the savings badge.
                    Text(
                        text = "\u00e2\u201a\u00b969",
                        color = MatchIQColors.VictoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text = "/month",
                        color = Color.White.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            // Yearly card
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        MatchIQColors.CardBackground,
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                    )
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(1.5.dp),
                        color = if (selectedPlan == "yearly") {
                            // The selected yearly border uses the same green as the yearly price
                            // and badge, not the blue used for the monthly card.
                            MatchIQColors.NeonGreen
                        } else {
                            MatchIQColors.BorderDefault
                        },
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                    )
                    .padding(MaterialTheme.appSpacing.medium),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                ) {
                    // Savings badge
                    Box(
                        modifier = Modifier
                            .background(
                                MatchIQColors.NeonGreen,
                                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp)),
                            )
                            .padding(
                                horizontal = MaterialTheme.appSpacing.small,
                                vertical = MaterialTheme.appSpacing.ex_traSmall,
                            ),
                    ) {
                        // Fixed text that must track both prices: 12 × 69 = 828, and 555 / 828 ≈
                        // 0.67, which is about 33% off.
                        Text(
                            text = "SAVE 33%",
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }

                    Text(
                        text = "\u00e2\u201a\u00b9555",
                        color = MatchIQColors.NeonGreen,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text = "/year",
                        color = Color.White.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * Decorative floating particles drawn behind the premium screen.
 */
@Composable
private fun PremiumBackgroundEffects1() {
    // Animated particles for subtle motion
    for (i in 0..14) {
        // Subtle floating animation per particle
        val transition = rememberInfiniteTransition(label = "bgParticle_$i")
        // Each particle gets its own transition, so the 15 particles drift out of step. Duration
        // grows 400 ms per index, from 3000 ms at i = 0 to 8600 ms at i = 14. Reverse mode makes
        // each particle rise 40 dp and then sink back, so one full cycle takes twice the duration.
        val floatAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = -40f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = i * 400 + 3000),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "bgFloat_$i"
        )

        // absoluteOffset ignores RTL layout direction, so particles sit at the same left-based x
        // in every locale. x runs 15, 45, … 435 dp. Base y runs 0, 60, … 840 dp, shifted up by as
        // much as 40 dp from the animation. Particles past the parent's bounds are drawn only if
        // the parent does not clip.
        Box(
            modifier = Modifier
                .absoluteOffset(
                    x = (i * 30 + 15).dp,
                    y = (i * 60 + floatAnim).dp
                )
                .adaptiveSize(4.dp)
                .alpha(0.15f)
                .background(
                    when (i % 3) {
                        // Colors cycle by index modulo 3, so indices 0, 3, 6, 9 and 12 are gold,
                        // giving five particles of each color.
                        0 -> MatchIQColors.VictoryGold
                        1 -> MatchIQColors.ElectricBlue
                        else -> MatchIQColors.NeonGreen
                    },
                    CircleShape,
                )
        )
    }
}
