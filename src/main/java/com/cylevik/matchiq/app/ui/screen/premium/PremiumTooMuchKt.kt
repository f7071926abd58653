/*
 * Builds a premium upsell screen and its parts in Jetpack Compose. PremiumTooMuch collects
 * PremiumViewModel.uiState and keeps three pieces of local state: the selected plan key, whether
 * the confirmation dialog is open, and whether the reward overlay is shown. A purchase goes from
 * StickyUpgradeButton, which opens PremiumUnlockConfirmation1, to the dialog's confirm action,
 * which closes the dialog and calls purchasePremium with the activity and the plan key. A later
 * purchaseSuccess flag drives a timed CoinsAndCrownAnimation overlay, and a later error drives a
 * timed clear. The other composables draw benefit carousels, comparison rows, testimonials and
 * community avatars, and two plain helpers format a countdown and a user count.
 */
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
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.text.style.TextAlign
import com.cylevik.matchiq.app.data.repository.PremiumDisplayUser
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.IconButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel
import kotlinx.coroutines.delay
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import androidx.compose.foundation.layout.fillMaxHeight
import com.cylevik.matchiq.app.util.avatars.avatarDrawableRes
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import com.cylevik.matchiq.app.data.local.AppSettings
import java.util.Calendar
import kotlin.random.Random

/**
 * Draws a header row with a swipe hint above a horizontally scrolling carousel of benefit cards.
 * The carousel order is the order of the list below, and each entry becomes one
 * PremiumBenefitCarouselCard.
 */
@Composable
internal fun AllFeaturesSection() {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "âœ¨ All Premium Benefits",
                style = MaterialTheme.typography.titleLarge,
                color = MatchIQColors.ElectricBlue,
                fontWeight = FontWeight.Bold
            )
            // The hint is only visual. Nothing in this row handles touches, so the carousel
            // scrolls only through its own LazyRow gestures.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Swipe",
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White.copy(alpha = 0.5f)
                )
                // contentDescription "Scroll" is what accessibility services announce for this
                // arrow. The visible "Swipe" text is announced separately.
                Icon(
                    imageVector = Icons.Default.ArrowForward,
                    contentDescription = "Scroll",
                    tint = Color.White.copy(alpha = 0.5f),
                    modifier = Modifier.adaptiveSize(14.dp)
                )
            }
        }
        // The list is built during composition, not as a top-level constant, because
        // painterResource is a composable call and cannot run outside a composable. It is not
        // remembered, so it is rebuilt on each recomposition of this section. The color field
        // tints each card's gradient, border and check mark.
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
        // LazyRow composes only the cards near the viewport. The extraSmall start and end padding
        // keeps the first and last cards off the row edges, and medium spacing separates
        // neighbouring cards.
        LazyRow(
            contentPadding = PaddingValues(
                start = MaterialTheme.appSpacing.extraSmall,
                end = MaterialTheme.appSpacing.extraSmall
            ),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            // No key lambda is given, so item identity is positional. Reordering allBenefits
            // changes which card keeps which remembered glow transition.
            items(allBenefits) { benefit ->
                PremiumBenefitCarouselCard(benefit)
            }
        }
    }
}

/**
 * Draws one feature of a free-versus-premium comparison. isFree picks the column being drawn: the
 * free column reads feature.free and the premium column reads feature.premium.
 */
@Composable
private fun ComparisonFeatureRow(
    feature: ComparisonFeature,
    isFree: Boolean
) {
    // feature.free may hold a Boolean or a String. Only a Boolean true counts as included, because
    // the safe cast yields null for a String and the elvis turns that into false. For example, if
    // free is a text such as a daily limit, the free row is drawn as not included but still shows
    // that text as its subtitle further down. The premium column uses the Boolean feature.premium
    // directly.
    val isIncluded = if (isFree) (feature.free as? Boolean) ?: false else feature.premium
    Box(
        modifier = Modifier.fillMaxWidth().background(
            brush = if (isIncluded) {
                // An included row gets a left-to-right tint that fades from translucent
                // ElectricBlue to transparent. The rounded shape passed below clips the tint to
                // 12dp corners.
                Brush.linearGradient(
                    listOf(
                        MatchIQColors.ElectricBlue.copy(if (isFree) 0.15f else 0.15f),
                        Color.Transparent
                    )
                )
            } else {
                // Excluded rows still pass a Brush, here transparent to transparent, so that both
                // branches give background the same argument type. Nothing visible is painted.
                Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
            },
            shape = RoundedCornerShape(12.dp)
        ).padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon tint encodes three states: included in the free column is NeonGreen,
            // included in the premium column is FireOrange, and not included in either is
            // TextSecondary at 40% alpha.
            Icon(
                imageVector = feature.icon,
                contentDescription = feature.title,
                tint = if (isIncluded) (if (isFree) MatchIQColors.NeonGreen else MatchIQColors.FireOrange) else MatchIQColors.TextSecondary.copy(0.4f),
                modifier = Modifier.adaptiveSize(20.dp)
            )
            // weight(1f) gives the text column all the width left after the icon and spacing.
            // Without that bound, maxLines and ellipsis could not shorten a long title.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = feature.title,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (isIncluded) Color.White else MatchIQColors.TextSecondary.copy(0.5f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    fontWeight = if (isIncluded) FontWeight.SemiBold else FontWeight.Normal
                )
                // The when has no else branch, so most rows get no subtitle. The free column shows
                // one only when free is a String, and the premium column shows the fixed
                // "Unlimited access" only when premium is true.
                when {
                    isFree && feature.free is String ->
                        Text(
                            text = feature.free,
                            style = MaterialTheme.typography.bodySmall,
                            color = MatchIQColors.TextSecondary.copy(0.8f)
                        )

                    !isFree && feature.premium ->
                        Text(
                            text = "Unlimited access",
                            style = MaterialTheme.typography.bodySmall,
                            color = MatchIQColors.TextSecondary.copy(0.8f)
                        )
                }
            }
        }
    }
}

/**
 * Draws a full-screen overlay that dims the content at 50% black and shows a pulsing crown, two
 * lines of text, and eight coins rising in a loop. PremiumTooMuch composes it only while
 * showCoinsAnimation is true, so all of its transitions stop as soon as that flag clears.
 */
@Composable
private fun CoinsAndCrownAnimation() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(0.5f)),
        contentAlignment = Alignment.Center
    ) {
        // The scale runs from 0.8 to 1.2 in 600ms and then reverses, so one full grow-and-shrink
        // pulse takes 1200ms.
        val infinite = rememberInfiniteTransition(label = "crownAnim")
        val scale by infinite.animateFloat(initialValue = 0.8f, targetValue = 1.2f, infiniteRepeatable(animation = tween(durationMillis = 600), repeatMode = RepeatMode.Reverse), label = "crownAnimScale")
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {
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
            // The coins come after the Column in the Box, so they draw on top of the crown and
            // text. Their offsets are measured from the Box's centre alignment. The x offset
            // index*30-105 puts coin 0 at -105dp and coin 7 at +105dp, 30dp apart. Each y value
            // runs from 100 to -150 and then restarts, over 1500ms for coin 0 up to 2200ms for
            // coin 7. repeat(8) has a fixed count, so the remembered transitions keep the same
            // call order on every composition.
            Icon(
                painter = painterResource(R.drawable.coins),
                contentDescription = "Coin",
                tint = Color.Unspecified,
                modifier = Modifier.adaptiveSize(16.dp).offset(x = (index * 30 - 105).dp, y = coinOffsetY.dp).scale(0.8f)
            )
        }
    }
}

/**
 * Monthly/yearly plan toggle with the matching price cards.
 */
@Composable
internal fun PlanToggleCard(
    selectedPlan: String,
    onPlanSelect: (String) -> Unit,
) {
    // The plan selection is held by the caller. This card only reads selectedPlan and reports taps
    // through onPlanSelect. Keys other than "monthly" and "yearly" leave both pills and both price
    // cards unselected.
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
            // Each pair holds the key passed to onPlanSelect and the visible label. The keys must
            // equal the strings compared below, and those PremiumTooMuch forwards to the dialog
            // and the view model.
            listOf("monthly" to "Monthly", "yearly" to "Yearly").forEach { (plan, label) ->
                val isSelected = selectedPlan == plan

                // weight(1f) splits the row into two equal pills. clip comes before background and
                // clickable, so the blue fill and the touch area both follow the 10dp rounded
                // shape.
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
                    // The selected pill shows black text on ElectricBlue and the unselected pill
                    // shows white text on the dark track.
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
                // The price cards have no click handler. Only the pills above change the plan, and
                // these cards react through their border colour alone: ElectricBlue when "monthly"
                // is selected, BorderDefault otherwise.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                ) {
                    // The amount is a fixed literal. It is not derived from the selected plan or
                    // any value passed in.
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
                            // The yearly card is highlighted with NeonGreen, unlike the monthly
                            // card's ElectricBlue, which matches the green savings badge and price
                            // text inside it.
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
                        // The savings figure is a fixed literal. It is not computed from the two
                        // price strings.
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
        // The loop runs for i from 0 to 14, giving 15 particles, each with its own remembered
        // transition in a fixed call order. Particle i rises 40dp and returns over i*400+3000 ms,
        // from 3000ms for i=0 up to 8600ms for i=14, so the particles drift out of phase.
        val floatAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = -40f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = i * 400 + 3000),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "bgFloat_$i"
        )

        // absoluteOffset ignores layout direction, so particles keep the same positions in
        // right-to-left locales. x = i*30+15 spans 15dp to 435dp, and the base y = i*60 spans 0dp
        // to 840dp. Particle 14, for example, sits at x 435dp and between y 800dp and 840dp. alpha
        // comes before background in the chain, so the 15% opacity applies to the drawn dot.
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
                        // Colours cycle by i % 3, so particles 0, 3, 6 and so on are gold, 1, 4, 7
                        // are blue, and the rest are green.
                        0 -> MatchIQColors.VictoryGold
                        1 -> MatchIQColors.ElectricBlue
                        else -> MatchIQColors.NeonGreen
                    },
                    CircleShape,
                )
        )
    }
}

/**
 * Draws one fixed-size 160x180 benefit card with a pulsing border. Each card owns its transition,
 * so cards in the carousel pulse independently. The title in the label only names the transition
 * in tooling and does not share state between cards.
 */
@Composable
fun PremiumBenefitCarouselCard(benefit: PremiumBenefit) {
    // Pulsing alpha for the card's glowing border
    val glowTransition = rememberInfiniteTransition(label = "benefitGlow_${benefit.textTitle}")
    // The border alpha swings between 0.2 and 0.5 over 2000ms each way, so the glow completes one
    // cycle every 4 seconds.
    val glowAlpha by glowTransition.animateFloat(
        initialValue = 0.2f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "benefitGlowAlpha"
    )

    // The radial gradient fades from 15% of the benefit colour at the centre to 5%, and then to
    // cardBackground at the edge. The card therefore blends into the surface behind it.
    Box(
        modifier = Modifier
            .width(MaterialTheme.appDimensions.scaledSize(160.dp))
            .height(MaterialTheme.appDimensions.scaledSize(180.dp))
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(
                        benefit.color.copy(alpha = 0.15f),
                        benefit.color.copy(alpha = 0.05f),
                        MatchIQColors.cardBackground
                    )
                ),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .border(
                width = MaterialTheme.appDimensions.scaledSize(2.dp),
                color = benefit.color.copy(alpha = glowAlpha),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.appSpacing.small),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 56dp circular badge holds the icon. Its fill at 20% and ring at 40% of the benefit
            // colour are fixed and do not follow the pulsing border.
            Box(
                modifier = Modifier
                    .adaptiveSize(56.dp)
                    .background(benefit.color.copy(alpha = 0.2f), CircleShape)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(2.dp),
                        color = benefit.color.copy(alpha = 0.4f),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified leaves the drawable's own colours untouched instead of tinting
                // it with LocalContentColor.
                Icon(
                    painter = benefit.icon,
                    contentDescription = "Benefit Icon",
                    modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(32.dp)),
                    tint = Color.Unspecified
                )
            }

            // This spacer adds to the Column's extraSmall arrangement spacing, so the gap between
            // the icon and the title is twice the usual gap.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

            Text(
                text = benefit.textTitle,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelLarge
            )

            // fontSize 11.sp overrides the size from the labelSmall style, while the other style
            // attributes still apply.
            Text(
                text = benefit.description,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall
            )

            // The card height is fixed, so the Column is bounded. The weighted spacer takes all
            // the leftover height and pins the check icon to the bottom whatever the text lengths.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = "Included",
                modifier = Modifier.adaptiveSize(16.dp),
                tint = benefit.color
            )
        }
    }
}

/**
 * Draws a header, a centred row of avatars and a count line. premiumUserCount is only printed,
 * while the avatars come from processing allUsers.
 */
@Composable
fun PremiumCommunitySection(
    premiumUserCount: Int,
    allUsers: List<PremiumDisplayUser>
) {
    // The generator runs again only when allUsers changes under equals, because it is the remember
    // key. The 5 passed to generateTopUsersWithBots is the requested number of users, and other
    // recompositions reuse the cached list.
    val topUsers = remember(allUsers) {
        PremiumUserGenerator1.generateTopUsersWithBots(allUsers, 5)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
    ) {
        Row {
            Icon(
                painter = painterResource(R.drawable.premium_vip_icon),
                contentDescription = "Premium",
                modifier = Modifier.adaptiveSize(24.dp),
                tint = Color.Unspecified
            )

            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

            Text(
                text = "Premium Players",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every returned user gets one 65dp avatar column, laid out in the centred,
            // non-scrolling Row.
            for (user in topUsers) {
                PremiumUserAvatar(user)
            }
        }

        // The count is inserted as-is with a trailing plus sign, with no digit grouping or
        // rounding.
        Text(
            text = "Join $premiumUserCount+ Premium players dominating the arena",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.7f),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Entry point of the premium screen. It obtains the view model through Hilt and wires the plan
 * selection, the confirmation dialog, the purchase call and the timed success and error handling
 * around uiState.
 */
@Composable
fun PremiumTooMuch(
    navController: NavController,
    premiumViewModel: PremiumViewModel = hiltViewModel()
) {
    // The system back gesture pops the navigation back stack, the same action as the on-screen
    // back arrow.
    BackHandler { navController.popBackStack() }

    // collectAsState recomposes the screen on each new uiState emission. The fields read are
    // purchaseSuccess, error, isPurchasing and premiumUsersThisMonth.
    val premiumUiState by premiumViewModel.uiState.collectAsState()
    // The plan starts as "yearly". The flags are held with remember, not rememberSaveable, so they
    // reset if the activity is recreated.
    var selectedPlan by remember { mutableStateOf("yearly") }
    var showConfirmation by remember { mutableStateOf(false) }
    var showCoinsAnimation by remember { mutableStateOf(false) }

    // Show the coin animation briefly after a successful purchase
    LaunchedEffect(premiumUiState.purchaseSuccess) {
        // The effect restarts whenever purchaseSuccess changes. When it is true, the overlay is
        // shown for 2000ms, then hidden, and then resetPurchaseSuccess is called. The call that
        // follows and flips the flag restarts this effect, which then does nothing. If the screen
        // leaves composition during the delay, the coroutine is cancelled and resetPurchaseSuccess
        // is never called.
        if (premiumUiState.purchaseSuccess) {
            showCoinsAnimation = true
            delay(2000L)
            showCoinsAnimation = false
            premiumViewModel.resetPurchaseSuccess()
        }
    }

    // Clear the error message after a few seconds
    LaunchedEffect(premiumUiState.error) {
        // The error value is the key. A different message restarts the 3000ms wait from zero,
        // while a repeat of an equal message does not restart it. A null error does nothing.
        if (premiumUiState.error != null) {
            delay(3000L)
            premiumViewModel.clearError()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark.copy(alpha = 0.95f),
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        // The 140dp scaled bottom padding lets the last items scroll clear of the upgrade column
        // that is pinned over the bottom of the list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.small),
            contentPadding = PaddingValues(bottom = MaterialTheme.appDimensions.scaledPadding(140.dp)),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            item {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
            item {
                // The hero section receives the current plan and a setter lambda, so plan changes
                // made there update selectedPlan here. That value feeds the dialog and the
                // purchase call.
                PremiumHeroSection(selectedPlan, { selectedPlan = it }, premiumUiState.premiumUsersThisMonth)
            }
            item { Spacer(Modifier.height(MaterialTheme.appSpacing.medium)) }
            item { Spacer(Modifier.height(MaterialTheme.appSpacing.medium)) }
            // This item is always present but composes nothing while error is null, so the layout
            // reserves no space for it.
            item {
                premiumUiState.error?.let { error ->
                    Text(text = error, color = MaterialTheme.colorScheme.error)
                }
            }
            item { Spacer(Modifier.height(MaterialTheme.appSpacing.medium)) }
        }

        // Upgrade button pinned to the bottom of the screen
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            MatchIQColors.arenaDarker.copy(alpha = 0.95f),
                            MatchIQColors.arenaDarker
                        )
                    )
                )
                .padding(horizontal = MaterialTheme.appSpacing.medium)
                .padding(bottom = MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The arguments are positional. The first lambda opens the confirmation dialog. The
            // second goes to "home" and pops up to and including "premium", so this screen leaves
            // the back stack. isPurchasing is passed last to disable the button and show a
            // spinner.
            StickyUpgradeButton(
                { showConfirmation = true },
                {
                    navController.navigate("home") {
                        popUpTo("premium") { inclusive = true }
                    }
                },
                premiumUiState.isPurchasing
            )
        }

        if (showConfirmation) {
            // The dialog's confirm action needs an Activity for the purchase. The current context
            // must itself be an Activity, because a wrapper context would make this cast fail.
            val activity = LocalContext.current as Activity
            // The dialog stays in composition only while showConfirmation is true. Cancel, a back
            // press or an outside tap clears that flag.
            PremiumUnlockConfirmation1(
                selectedPlan,
                { showConfirmation = false },
                {
                    // The dialog is closed before the purchase starts. purchasePremium receives
                    // the raw plan key, "yearly" or "monthly", not a product id.
                    showConfirmation = false
                    premiumViewModel.purchasePremium(activity, selectedPlan)
                },
                premiumUiState.isPurchasing
            )
        }

        // The overlay is the last child of the Box, so it draws above the list, the pinned button
        // and the dialog area.
        if (showCoinsAnimation) {
            CoinsAndCrownAnimation()
        }
    }
}

/**
 * Clears the passed purchasing flag. It changes no other state.
 */
private fun dismissConfirmation(isPurchasing: MutableState<Boolean>) {
    isPurchasing.value = false
}

/**
 * Maps the plan key to a product id and starts a purchase. "yearly" gives "premium_yearly", and
 * any other value, including an unexpected key, gives "premium_monthly". With a null activity the
 * whole block is skipped and neither the purchase nor the flag reset happens.
 */
private fun confirmPurchase(
    activity: Activity?,
    model: PremiumViewModel,
    selectedPlan: MutableState<String>,
    isPurchasing: MutableState<Boolean>
) {
    activity?.let {
        val productId = if (selectedPlan.value == "yearly") {
            "premium_yearly"
        } else {
            "premium_monthly"
        }
        model.purchasePremium(it, productId)
        // The flag is cleared right after purchasePremium returns. It does not wait for any later
        // purchase result.
        isPurchasing.value = false
    }
}

/**
 * Shows a modal dialog listing the benefits and the price for selectedPlan, with Cancel and Unlock
 * buttons. While isPurchasing is true, back presses and outside taps do not dismiss it, both
 * buttons are disabled, and Unlock shows a spinner.
 */
@Composable
private fun PremiumUnlockConfirmation1(
    selectedPlan: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    isPurchasing: Boolean = false
) {
   
    // usePlatformDefaultWidth = false removes the platform's default dialog width, so the inner
    // Box's fillMaxWidth(0.85f) sets the width as a share of the window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = !isPurchasing,
            dismissOnClickOutside = !isPurchasing,
            usePlatformDefaultWidth = false
        )
    ) {
        // The gold border and the gradient share the same scaled 16dp rounded shape, so their
        // outlines match.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            MatchIQColors.cardBackground,
                            MatchIQColors.arenaDark.copy(alpha = 0.9f)
                        )
                    ),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .border(
                    width = MaterialTheme.appDimensions.scaledSize(2.dp),
                    color = MatchIQColors.victoryGold.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .padding(MaterialTheme.appDimensions.scaledSize(16.dp))
        ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // VIP Icon
            Icon(
                painter = painterResource(R.drawable.premium_vip),
                contentDescription = "Premium",
                tint = MatchIQColors.victoryGold,
                modifier = Modifier.adaptiveSize(48.dp)
            )
           
            // Title
            Text(
                "Confirm Premium Unlock",
                style = MaterialTheme.typography.titleLarge,
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
           
            // Benefits
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MatchIQColors.arenaDarker,
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                    )
                    .padding(MaterialTheme.appSpacing.medium)
            ) {
                Text(
                    "You'll get instant access to:",
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White.copy(alpha = 0.8f)
                )
                // The benefit lines are fixed. They do not depend on the plan and do not reuse the
                // list in AllFeaturesSection.
                listOf(
                    "âœ“ Ad-free experience",
                    "âœ“ Unlimited hearts",
                    "âœ“ Daily coin bonus",
                    "âœ“ 2x XP multiplier"
                ).forEach { benefit ->
                    Text(
                        benefit,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MatchIQColors.neonGreen,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
           
            // Price
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the exact key "yearly" selects the yearly price text. Every other value
                // shows the monthly text, the same fallback as confirmPurchase.
                val price = if (selectedPlan == "yearly") {
                    "â‚¹555/year"
                } else {
                    "â‚¹69/month"
                }
               
                Text(
                    price,
                    style = MaterialTheme.typography.titleLarge,
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold
                )
               
                // Best value badge for yearly
                if (selectedPlan == "yearly") {
                    // The savings badge appears only for the yearly plan, which matches the
                    // condition used for the price above.
                    Box(
                        modifier = Modifier
                            .background(
                                MatchIQColors.neonGreen,
                                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp))
                            )
                            .padding(
                                horizontal = MaterialTheme.appSpacing.small,
                                vertical = MaterialTheme.appSpacing.ex_traSmall
                            )
                    ) {
                        Text(
                            "SAVE 33% â€¢ Best Value",
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.Black,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
           
            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                 // Cancel calls the same onDismiss that the Dialog uses for back presses and
                 // outside taps, so every dismissal path runs the same caller logic.
                 MatchIQButtonMaxWidth(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .height(MaterialTheme.appDimensions.scaledSize(44.dp)),
                    variant = MatchIQButtonVariant.Secondary,
                    size = MatchIQButtonSize.Large,
                    enabled = !isPurchasing
                ) {
                    Text("Cancel")
                }
               
                MatchIQButtonMaxWidth(
                    onClick = onConfirm,
                    modifier = Modifier
                        .weight(1f)
                        .height(MaterialTheme.appDimensions.scaledSize(44.dp)),
                    variant = MatchIQButtonVariant.Success,
                    size = MatchIQButtonSize.Large,
                    enabled = !isPurchasing,
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The spinner replaces the whole icon, spacer and text group, so the
                            // button keeps its size while the label is swapped.
                            if (isPurchasing) {
                                 CircularProgressIndicator(
                                    modifier = Modifier.adaptiveSize(16.dp),
                                    color = Color.White,
                                    strokeWidth = MaterialTheme.appDimensions.scaledSize(2.dp)
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.premium_vip),
                                    contentDescription = "VIP",
                                    modifier = Modifier.adaptiveSize(20.dp),
                                    tint = Color.White
                                )
                                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                                Text(
                                    text = "Unlock Now",
                                    color = Color.White
                                )
                            }
                        }
                    }
                )
            }
        }
        }
    }
}

/**
 * Draws one avatar column, 65dp wide, with a pulsing image, a premium badge in the top-end corner
 * and the username. The username in the transition label only names it in tooling.
 */
@Composable
private fun PremiumUserAvatar(user: PremiumUser) {
    val infiniteTransition = androidx.compose.animation.core.rememberInfiniteTransition(label = "avatarPulse_${user.username}")
    // The scale grows from 1.0 to 1.08 over 1500ms and then shrinks back, so one pulse takes 3
    // seconds.
    val avatarScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.08f,
        animationSpec = androidx.compose.animation.core.infiniteRepeatable(
            animation = androidx.compose.animation.core.tween(1500),
            repeatMode = androidx.compose.animation.core.RepeatMode.Reverse
        ),
        label = "avatarScale"
    )
    // The same shape is used for clip and border, so the gradient border follows exactly the
    // rounded corners of the clipped image.
    val avatarShape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))

    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        modifier = androidx.compose.ui.Modifier.width(MaterialTheme.appDimensions.scaledSize(65.dp))
    ) {
        // The scale is on this outer Box, so the image and the badge pulse together. The badge's
        // 4dp offset to the right and upward pushes it past the Box's top-end corner.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .adaptiveSize(58.dp)
                .scale(avatarScale)
        ) {
            // avatarDrawableRes turns the user's avatar name into a drawable id for
            // painterResource. ContentScale.Crop fills the square and trims whatever overflows.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = avatarDrawableRes(user.avatarName)),
                contentDescription = "Avatar",
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .clip(avatarShape)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(3.dp),
                        brush = androidx.compose.ui.graphics.Brush.linearGradient(
                            colors = listOf(
                                MatchIQColors.VictoryGold.copy(alpha = 0.9f),
                                MatchIQColors.ElectricBlue.copy(alpha = 0.6f)
                            )
                        ),
                        shape = avatarShape
                    ),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )

            // Premium badge
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .align(androidx.compose.ui.Alignment.TopEnd)
                    .offset(x = 4.dp, y = (-4).dp)
                    .adaptiveSize(20.dp)
                    .background(Color.White, CircleShape)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(1.5.dp),
                        color = Color.Black.copy(alpha = 0.3f),
                        shape = CircleShape
                    ),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                // The badge icon is tinted Cyan on a white circle, unlike the untinted copy of the
                // same drawable in the community header.
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(id = com.cylevik.matchiq.app.R.drawable.premium_vip_icon),
                    contentDescription = "Premium",
                    modifier = androidx.compose.ui.Modifier.adaptiveSize(12.dp),
                    tint = Color.Cyan
                )
            }
        }

        // The 9sp size overrides the labelSmall size. Names are kept to one line and ellipsized
        // within the 65dp column.
        androidx.compose.material3.Text(
            text = user.username,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Draws an 8dp progress-style bar whose gradient fill always covers 75% of the width. It takes no
 * input, so the fill never changes.
 */
@Composable
internal fun SocialProofBar() {
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(MaterialTheme.appDimensions.scaledSize(8.dp))
            .background(MatchIQColors.ArenaDark, RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp)))
    ) {
        // The fill is a child of the track Box, and both use the same 4dp scaled radius, so the
        // filled part keeps rounded ends.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.75f)
                .background(
                    brush = androidx.compose.ui.graphics.Brush.horizontalGradient(
                        listOf(
                            MatchIQColors.ElectricBlue,
                            MatchIQColors.NeonGreen
                        )
                    ),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp))
                )
        )
    }
}

/**
 * Draws the pinned call to action: a large upgrade button and a "Maybe Later" link. onUpgrade and
 * onLater are supplied by PremiumTooMuch, and isPurchasing controls the button's enabled state and
 * content.
 */
@Composable
private fun StickyUpgradeButton(
    onUpgrade: () -> Unit,
    onLater: () -> Unit,
    isPurchasing: Boolean
) {
    // Haptic and sound managers come from composition locals provided higher up. Here they are
    // used only in the "Maybe Later" click handler.
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current

    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
    ) {
        // The arguments are positional: onClick, modifier, variant, size, and then three Boolean
        // parameters that all receive !isPurchasing. During a purchase, all three are false.
        com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth(
            onUpgrade,
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.appDimensions.scaledSize(60.dp)),
            com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant.Warning,
            com.cylevik.matchiq.app.ui.components.MatchIQButtonSize.ExtraLarge,
            !isPurchasing,
            !isPurchasing,
            !isPurchasing
        ) {
            // While a purchase runs, a 24dp spinner replaces the icon and text row. The button
            // keeps its fixed 60dp height, so the layout does not jump.
            if (isPurchasing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Row(
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
                ) {
                    // 22.sp.value is the raw number 22, so adaptiveSize receives 22dp. The icon
                    // size therefore does not follow the user's font scale.
                    Icon(
                        painter = androidx.compose.ui.res.painterResource(id = com.cylevik.matchiq.app.R.drawable.star_rate_icon),
                        contentDescription = "Crown",
                        modifier = Modifier.adaptiveSize(22.sp.value.dp)
                    )

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "UNLOCK PREMIUM NOW",
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Black,
                            letterSpacing = 0.5.sp,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = "Limited time offer",
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }

                    Icon(
                        painter = androidx.compose.ui.res.painterResource(id = com.cylevik.matchiq.app.R.drawable.star_rate_icon),
                        contentDescription = "Star",
                        modifier = Modifier.adaptiveSize(22.sp.value.dp)
                    )
                }
            }
        }

        // The link has no ripple. On a tap it plays a haptic, then the click sound, then calls
        // onLater in that order, so the feedback starts before navigation takes this screen away.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        hapticManager.performClickHaptic()
                        soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                        onLater()
                    }
                )
                .padding(vertical = MaterialTheme.appSpacing.small)
        ) {
            Text(
                text = "Maybe Later",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.4f),
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Testimonial card component.
 */
@Composable
internal fun TestimonialCard(testimonial: PremiumTestimonial) {
    // The card has a fixed 240x200 size. The quote gets the leftover height through its weight,
    // and text that does not fit is ellipsized, so cards in a row stay the same size.
    Box(
        modifier = Modifier
            .width(MaterialTheme.appDimensions.scaledSize(240.dp))
            .height(MaterialTheme.appDimensions.scaledSize(200.dp))
            .background(
                MatchIQColors.cardBackground,
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .border(
                MaterialTheme.appDimensions.scaledSize(1.5.dp),
                MatchIQColors.electricBlue.copy(alpha = 0.3f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.appSpacing.medium),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
        ) {
            // Rating stars
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall)) {
                // One star per rating point. repeat draws nothing for a rating of zero or less,
                // and there is no upper cap.
                repeat(testimonial.rating) {
                    Icon(Icons.Filled.Star, contentDescription = "Star", modifier = Modifier.adaptiveSize(16.dp), tint = MatchIQColors.victoryGold)
                }
            }
            // Quote
            Text(
                text = "\"${testimonial.quote}\"", color = Color.White.copy(alpha = 0.9f),
                fontWeight = FontWeight.Normal, lineHeight = 18.sp, modifier = Modifier.weight(1f),
                maxLines = 4, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )

            HorizontalDivider(
                thickness = MaterialTheme.appDimensions.scaledSize(1.dp),
                color = MatchIQColors.borderDefault.copy(alpha = 0.3f)
            )

            // User info
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Long names are cut to one line. The verified icon that follows keeps its
                        // place because the name ellipsizes instead of wrapping.
                        Text(testimonial.userName, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                        // The verified mark depends only on the isRealUser flag of each
                        // testimonial, independently of the carousel's "Real Reviews" badge.
                        if (testimonial.isRealUser) {
                            Icon(Icons.Filled.Verified, contentDescription = "Verified", modifier = Modifier.adaptiveSize(14.dp), tint = MatchIQColors.neonGreen)
                        }
                    }
                    // Benefit badge
                    Text(text = testimonial.benefit, color = MatchIQColors.electricBlue, fontSize = 10.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
                }
                // The age label is shown only for a positive daysAgo. Zero or negative values hide
                // it.
                if (testimonial.daysAgo > 0) {
                    Text(text = "${testimonial.daysAgo}d ago", color = Color.White.copy(alpha = 0.5f), fontSize = 10.sp, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

/**
 * Testimonials carousel component.
 */
@Composable
private fun TestimonialCarousel(realTestimonials: List<PremiumTestimonial> = emptyList()) {
    // Memoize testimonials list to prevent recreation on every recomposition
    val testimonials = remember(realTestimonials) {
        // The result of getTestimonials for the given real testimonials is what the carousel
        // shows. It is recomputed only when the realTestimonials argument changes under equals.
        TestimonialManager.getTestimonials(realTestimonials)
    }

    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
        // Section header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u00f0\u0178\u2019\u00ac What Players Say",
                color = MatchIQColors.electricBlue,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )

            // "Real reviews" badge
            if (realTestimonials.isNotEmpty()) {
                // The badge depends on whether the passed-in list is non-empty, not on the
                // contents of the list returned by getTestimonials.
                Box(
                    modifier = Modifier
                        .background(
                            MatchIQColors.neonGreen.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                        )
                        .border(
                            MaterialTheme.appDimensions.scaledSize(1.dp),
                            MatchIQColors.neonGreen.copy(alpha = 0.5f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.appSpacing.small,
                            vertical = MaterialTheme.appSpacing.ex_traSmall
                        )
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Filled.Verified,
                            contentDescription = "Verified",
                            modifier = Modifier.adaptiveSize(12.dp),
                            tint = MatchIQColors.neonGreen
                        )
                        Text(
                            text = "Real Reviews",
                            color = MatchIQColors.neonGreen,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        // Carousel with horizontal content padding
        val carouselPadding = PaddingValues(horizontal = MaterialTheme.appSpacing.extraSmall)

        LazyRow(
            contentPadding = carouselPadding,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            // No key lambda is given, so items are identified by position in the list.
            items(testimonials) { testimonial ->
                TestimonialCard(testimonial)
            }
        }
    }
}

/**
 * Draws a title and one pulsing card for each of the four (title, subtitle, colour) triples below,
 * in list order.
 */
@Composable
private fun TopFeaturesHighlight() {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimensions.scaledSize(12.dp))) {
        Text(
            "\u00f0\u0178\u0152\u0178 Most Popular Features",
            color = MatchIQColors.VictoryGold,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        val list = listOf(
            Triple("\u00e2\u0161\u00a1 Ad-Free Experience", "Zero interruptions, pure quiz battles", MatchIQColors.ElectricBlue),
            Triple("\u00f0\u0178\u2019\u00b0 Daily Coin Bonus", "+100 coins every day automatically", MatchIQColors.VictoryGold),
            Triple("\u00f0\u0178\u008f\u2020 Exclusive Tournaments", "Premium-only high-stakes competitions", MatchIQColors.NeonGreen),
            Triple("\u00e2\u009d\u00a4\ufe0f\ufe0f Unlimited Hearts", "Practice endlessly without restrictions", MatchIQColors.ElectricBlue)
        )
        // Each Triple is destructured into the three TopFeatureCard arguments, in the order title,
        // subtitle, colour.
        list.forEach { (title, subtitle, color) ->
            TopFeatureCard(title, subtitle, color)
        }
    }
}

@Composable
private fun TopFeatureCard(title: String, subtitle: String, color: Color) {
    // Each card call gets its own transition. The label "featureGlow" is shared by all cards but
    // only names the transition in tooling. The alpha swings between 0.3 and 0.7 over 1800ms each
    // way.
    val infiniteTransition = rememberInfiniteTransition(label = "featureGlow")
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "featureGlowAlpha"
    )
    val appDimensions = MaterialTheme.appDimensions

    // The background and the border use the same 14dp scaled radius. The border colour is the card
    // colour at the pulsing alpha, while the gradient fill stays at a fixed 10% to 5% of that
    // colour.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0.10f),
                        color.copy(alpha = 0.05f)
                    )
                ),
                RoundedCornerShape(appDimensions.scaledSize(14.dp))
            )
            .border(
                width = MaterialTheme.appDimensions.scaledSize(2.dp),
                color = color.copy(alpha = pulseAlpha),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(14.dp))
            )
            .padding(MaterialTheme.appDimensions.scaledSize(10.dp))
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimensions.scaledSize(4.dp))) {
            Text(
                title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                subtitle,
                color = Color.White.copy(alpha = 0.7f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

// Days are shown only when present, hours only when there are no days left but some hours.
internal fun formatTime(totalSeconds: Int): String {
    // The value is split by integer division and remainder. For example, 93784 seconds gives 1
    // day, then 7384 / 3600 = 2 hours, 184 / 60 = 3 minutes and 4 seconds.
    val days = totalSeconds / 86400
    val hours = totalSeconds % 86400 / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return when {
        // With days present, seconds are dropped: 93784 formats as "1d 02h 03m".
        days > 0 -> String.format("%dd %02dh %02dm", days, hours, minutes)
        // Under a day but at least an hour: 3725 formats as "01:02:05". Below an hour, the else
        // branch gives minutes and seconds only, so 59 becomes "00:59".
        hours > 0 -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else -> String.format("%02d:%02d", minutes, seconds)
    }
}

// Seeded by year and month so the base stays stable within a month and grows with the day.
private fun getRealisticUserCount(): String {
    // Reads the current year, month and day from the default Calendar, which uses the device's
    // time zone.
    val calendar = Calendar.getInstance()
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    // Calendar.MONTH is zero-based, so year*12+month gives each calendar month a distinct seed.
    // The same month always yields the same random sequence.
    val rand = Random(year * 12L + month)
    // nextInt(0, 2300) returns 0 to 2299, so the base lies between 1200 and 3499. It is drawn
    // first, and swapping the order of the two draws would change both values for every month.
    val baseUsers = 1200 + rand.nextInt(0, 2300)
    // The daily rate is 5 to 14, fixed for the month, and it is multiplied by the day of the
    // month. On day 31 the growth is at most 14*31 = 434, so the total stays between 1205 and
    // 3933.
    val organicGrowth = (5 + rand.nextInt(0, 10)) * day

    // Reversing, chunking by three and reversing again inserts the commas. For example, "3933"
    // becomes "3393", then the chunks "339" and "3", joined as "339,3", and finally "3,933".
    val total = (baseUsers + organicGrowth).toString()
    // Group digits in threes from the right, separated by commas.
    return total.reversed().chunked(3).joinToString(",").reversed()
}
