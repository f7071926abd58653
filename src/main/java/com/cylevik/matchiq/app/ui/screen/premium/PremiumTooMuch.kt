/*
 * Renders parts of a premium upgrade screen with Jetpack Compose: a free-versus-premium feature
 * table, a top bar that gives click feedback and pops the navigation back stack, and a hero card
 * with a pulsing border and a launch-offer countdown. The table composes a header row, then one
 * row per feature entry. Both use the same 1.5/0.75/0.75 column weights so their cells line up.
 * The hero card keeps its glow animation and countdown as local state, while plan selection is
 * passed straight through. Sizes go through appDimensions, appSpacing and adaptiveSize rather than
 * raw dp.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay

/**
 * Comparative table showing features of Free Plan vs Premium Plan.
 */
@Composable
private fun ComparativeTable() {
    // spacedBy puts a medium gap between the title, the header row and the feature list, so the
    // header and list are separate blocks rather than one joined card.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
    ) {
        Text(
            text = "\u00f0\u0178\u201c\u0160 Feature Comparison",
            color = MatchIQColors.neonGreen,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )

        // One radius, scaled through scaledCornerRadius, is reused for the header's top corners
        // and the list's bottom corners, so the table's outer corners match while the edges facing
        // each other stay square.
        val cornerRadius = 12
        // Runs left to right from the Free label's red to the Premium label's green, both at 20%
        // alpha.
        val headerBrush = Brush.horizontalGradient(
            listOf(
                MatchIQColors.fireRed.copy(alpha = 0.2f),
                MatchIQColors.neonGreen.copy(alpha = 0.2f)
            )
        )

        // Header Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    headerBrush,
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                        topEnd = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                    )
                )
                .border(
                    MaterialTheme.appDimensions.scaledSize(2.dp),
                    MatchIQColors.victoryGold.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                        topEnd = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                    )
                )
                .padding(MaterialTheme.appSpacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights 1.5, 0.75 and 0.75 sum to 3, giving the feature name half the row width and
            // each plan column a quarter. ComparisonFeatureRow uses the same weights, and changing
            // one without the other puts the icons out of line with these labels.
            Text(
                text = "Feature",
                modifier = Modifier.weight(1.5f),
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = "Free",
                modifier = Modifier.weight(0.75f),
                color = MatchIQColors.fireRed,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = "Premium",
                modifier = Modifier.weight(0.75f),
                color = MatchIQColors.neonGreen,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Features List
        val features = listOf(
            ComparisonFeature("Ad-Free Experience", false, true),
            ComparisonFeature("Unlimited Hearts", false, true),
            ComparisonFeature("Daily Coin Bonus", true, true),
            ComparisonFeature("Basic Matchmaking", true, true),
            ComparisonFeature("2x XP Multiplier", false, true),
            ComparisonFeature("Answer Reveals", false, true),
            ComparisonFeature("Match Analytics", false, true),
            ComparisonFeature("Priority Queue", false, true),
            ComparisonFeature("Exclusive Emotes", false, true),
            ComparisonFeature("Early Access", false, true),
            ComparisonFeature("Bonus Boosters", false, true),
        )

        // The background and border use only rounded bottom corners, mirroring the header's top
        // corners. This border is 1.5dp before scaling, against the header's 2dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MatchIQColors.cardBackground.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(
                        bottomEnd = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                        bottomStart = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                    )
                )
                .border(
                    MaterialTheme.appDimensions.scaledSize(1.5f.dp),
                    MatchIQColors.borderDefault,
                    shape = RoundedCornerShape(
                        bottomEnd = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                        bottomStart = MaterialTheme.appDimensions.scaledCornerRadius(cornerRadius.dp),
                    )
                ),
        ) {
            // Rows are emitted in list order, so the features list above sets the on-screen order.
            features.forEachIndexed { index, feature ->
                ComparisonFeatureRow(
                    feature = feature,
                    isLast = index == features.size - 1,
                )

                // Dividers go only between rows. With the 11 entries above, indices 0 to 9 each
                // get one, giving 10 dividers and none under the last row, which ends at the
                // list's own border.
                if (index < features.size - 1) {
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.appSpacing.medium),
                        thickness = MaterialTheme.appDimensions.scaledSize(1.dp),
                        color = MatchIQColors.borderDefault.copy(alpha = 0.3f),
                    )
                }
            }
        }
    }
}

/**
 * Single row in comparison table.
 */
@Composable
private fun ComparisonFeatureRow(
    feature: ComparisonFeature,
    isLast: Boolean,
) {
    // Medium padding on all sides matches the header row's padding, so the weighted columns start
    // at the same horizontal offsets as the header labels.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1.5f must match the header's Feature label so names sit under it.
        Text(
            text = feature.name,
            modifier = Modifier.weight(1.5f),
            color = Color.White,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium,
        )

        // The Free column draws its check or cross at 20dp and 60% alpha, slightly smaller and
        // dimmer than the Premium column's 22dp full-strength icons.
        Box(
            modifier = Modifier.weight(0.75f),
            contentAlignment = Alignment.Center,
        ) {
            // freeHas alone picks both the icon and its contentDescription, so screen readers hear
            // the same answer the icon shows.
            if (feature.freeHas) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Included in Free",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = MatchIQColors.neonGreen.copy(alpha = 0.6f),
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Not in Free",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = MatchIQColors.fireRed.copy(alpha = 0.6f),
                )
            }
        }

        // Weight 0.75f matches the header's Premium label.
        Box(
            modifier = Modifier.weight(0.75f),
            contentAlignment = Alignment.Center,
        ) {
            // Both outcomes are drawn, so an entry whose premiumHas is false renders a red cross
            // in this column.
            if (feature.premiumHas) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Included in Premium",
                    modifier = Modifier.adaptiveSize(22.dp),
                    tint = MatchIQColors.neonGreen,
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Not in Premium",
                    modifier = Modifier.adaptiveSize(22.dp),
                    tint = MatchIQColors.fireRed,
                )
            }
        }
    }
}

/**
 * Top bar with a circular back button at the start edge and a centered title. Both are children of
 * one full-width Box with contentAlignment Center, so the title is centered across the whole width
 * regardless of the button beside it.
 */
@Composable
internal fun PremiumHeaderSection(navController: NavController) {
    // Both managers are read from composition locals at composition time and captured by the click
    // lambda below.
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.appSpacing.medium),
        contentAlignment = Alignment.Center
    ) {
        // Back button
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .adaptiveSize(48.dp)
                .background(MatchIQColors.victoryGold.copy(alpha = 0.3f), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Feedback runs before navigation. The haptic is played only when the
                    // AppSettings flag is on, and the flag is checked on every click. Then the
                    // click sound plays, then the back stack pops. indication = null means no
                    // ripple is drawn on the circle.
                    if (AppSettings.isHapticFeedbackEnabled()) {
                        hapticManager.performClickHaptic()
                    }
                    // This sound call sits outside the haptic setting check.
                    soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                    // Returns to the previous destination. The Boolean result of popBackStack is
                    // not used.
                    navController.popBackStack()
                },
            contentAlignment = Alignment.Center
        ) {
            // The AutoMirrored arrow flips in right-to-left layouts, so it keeps pointing toward
            // the start edge where the button sits.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Go Back",
                modifier = Modifier.adaptiveSize(24.dp),
                tint = MatchIQColors.victoryGold
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified as tint leaves the drawable's own colors untouched instead of
            // recoloring it.
            Icon(
                painter = painterResource(R.drawable.premium_vip_icon),
                contentDescription = "Premium",
                modifier = Modifier.adaptiveSize(24.dp),
                tint = Color.Unspecified
            )
            Text(
                "Premium Upgrade",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}

/**
 * Hero card holding two pieces of local state: an infinite animation that drives the border's
 * alpha, and a per-second countdown to the end of the launch offer. selectedPlan and
 * onPlanSelected are handed to PlanToggleCard unchanged. subscriberCount is only shown as text.
 */
@Composable
internal fun PremiumHeroSection(
    selectedPlan: String,
    onPlanSelected: (String) -> Unit,
    subscriberCount: Int
) {
    // glowAlpha moves from 0.4 to 0.9 over 1600ms and then reverses, so one full pulse takes
    // 3200ms. It is read in the border modifier below, so that border updates every frame while
    // the card is shown.
    val heroGlow = rememberInfiniteTransition(label = "heroGlow")
    val glowAlpha by heroGlow.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(1600), RepeatMode.Reverse),
        label = "heroGlowAlpha"
    )

    // Checked once when the card enters composition and kept by remember. If the offer ends while
    // the card is shown, this value stays as it was.
    val isOfferActive = remember { PremiumLaunchConfig.isLaunchOfferActive() }

    // Seconds left until the launch offer ends
    var timeRemaining by remember {
        // The starting seconds are (end millis − now) / 1000 with integer division, then clamped
        // to zero. For example, 90,750 ms left gives 90. An end time already past gives a negative
        // number that is clamped to 0. An inactive offer starts at 0.
        mutableIntStateOf(
            if (isOfferActive) {
                val now = System.currentTimeMillis()
                (
                    (
                        PremiumLaunchConfig.OFFER_END_DATE.timeInMillis
                            - now
                        ) / 1000
                    ).toInt().coerceAtLeast(0)
            } else 0
        )
    }

    // Keyed on Unit, so the loop starts once when the card enters composition and is cancelled
    // when it leaves. On re-entry, remember rebuilds timeRemaining from the clock.
    LaunchedEffect(Unit) {
        // At 0, including the inactive-offer case, the loop never runs and the value stays 0.
        while (timeRemaining > 0) {
            delay(1000)
            // Each decrement is a state write, so the banner text recomposes once per tick. The
            // count advances by loop iterations, not by rereading the clock.
            timeRemaining--
        }
    }

    // The fill is a fixed, faint gold gradient. Only the border reads glowAlpha, and its blue end
    // uses 0.6 of it, which ranges from 0.24 to 0.54 alpha. Fill and border share the same scaled
    // 24dp corner shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        MatchIQColors.victoryGold.copy(alpha = 0.15f),
                        MatchIQColors.victoryGold.copy(alpha = 0.08f),
                        MatchIQColors.victoryGold.copy(alpha = 0.15f)
                    )
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(24.dp))
            )
            .border(
                MaterialTheme.appDimensions.scaledSize(2.5.dp),
                Brush.linearGradient(
                    listOf(
                        MatchIQColors.victoryGold.copy(alpha = glowAlpha),
                        MatchIQColors.electricBlue.copy(
                            alpha = glowAlpha * 0.6f
                        )
                    )
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(24.dp))
            )
            .padding(MaterialTheme.appSpacing.extraLarge)
    ) {
        // Children are centered horizontally with medium spacing between them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Unlock Premium",
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.ExtraBold,
                color = Color.White,
                style = MaterialTheme.typography.headlineLarge
            )

            Text(
                "Elevate your quiz experience with exclusive benefits",
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium,
                color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.labelLarge
            )

            // This card keeps no plan selection of its own. The current plan and the change
            // callback are passed through as received.
            PlanToggleCard(selectedPlan, onPlanSelected)

            // Launch offer countdown banner
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MatchIQColors.fireRed.copy(alpha = 0.12f),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(12.dp))
                    )
                    .border(
                        MaterialTheme.appDimensions.scaledSize(1.5.dp),
                        MatchIQColors.fireRed.copy(alpha = 0.5f),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(12.dp))
                    )
                    .padding(MaterialTheme.appSpacing.medium)
            ) {
                // The icon and text are centered as a group, with small spacing between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(
                        MaterialTheme.appSpacing.small,
                        Alignment.CenterHorizontally
                    )
                ) {
                    // 16.sp.value.dp takes the raw number 16 from the sp value and reuses it as
                    // dp. The icon size therefore ignores the user's font scale and only follows
                    // adaptiveSize.
                    Icon(
                        painter = painterResource(R.drawable.timer_logo),
                        contentDescription = "Countdown",
                        modifier = Modifier.adaptiveSize(16.sp.value.dp),
                        tint = MatchIQColors.fireRed
                    )
                    // The banner shows whether or not the offer is active. formatTime receives the
                    // remaining seconds, which are 0 once the countdown ends or when no offer is
                    // active.
                    Text(
                        text = "\u00f0\u0178\u017d\u2030 LAUNCH SPECIAL: ${formatTime(timeRemaining)} remaining",
                        fontWeight = FontWeight.Bold,
                        color = MatchIQColors.fireRed,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }

            // subscriberCount is inserted exactly as given, with no number formatting or plural
            // handling.
            Text(
                "Over $subscriberCount players upgraded this month",
                fontWeight = FontWeight.SemiBold,
                color = MatchIQColors.neonGreen,
                style = MaterialTheme.typography.labelMedium
            )

            // Social proof
            SocialProofBar()
        }
    }
}
