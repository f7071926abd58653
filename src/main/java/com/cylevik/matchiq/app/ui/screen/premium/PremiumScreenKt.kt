/*
 * Renders the premium upgrade screen as a scrolling column of header, optional promo banner, plan
 * toggle, price card, benefits table, community avatars and a back button, laid over a gradient
 * and particle background. PremiumScreen holds the local UI state: the chosen plan, whether the
 * dialog is open and whether the success overlay shows. Everything else comes from
 * PremiumViewModel's uiState flow. The plan string "yearly" or "monthly" is turned into
 * "premium_yearly" or "premium_monthly" in three places: the price lookup, the dialog's price and
 * the purchase call, so these must stay in step. A purchase flows from the price card button
 * through PremiumUnlockConfirmation to viewModel.purchasePremium, and timed effects later reset
 * the view model's success and error flags.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.billing.ProductPricing
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.repository.PremiumDisplayUser
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.screen.results.VictoryParticleBurst1
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel
import com.cylevik.matchiq.app.util.avatars.avatarDrawableRes
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import kotlinx.coroutines.delay

// Benefit row component
@Composable
private fun BenefitRow(item: BenefitItem) {

    // Lays out one row of the comparison table in three columns. The title takes all the width
    // left over, then come a 40dp Free column and a 56dp Premium column. Because those two widths
    // are fixed, the icons line up vertically across every row of BenefitsList whatever the title
    // length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.appSpacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        item.title.let {
            // weight(1f) makes a long title wrap onto more lines instead of pushing the two icon
            // columns sideways.
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = Color.White.copy(alpha = 0.9f),
                lineHeight = 20.sp,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        Box(
            modifier = Modifier.width(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            // isFree chooses between a dimmed green check and a dimmed red cross. The Premium
            // column below never reads the item and shows a full-strength check in every row.
            if (item.isFree) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = "Available in Free",
                    modifier = Modifier.adaptiveSize(18.dp),
                    tint = MatchIQColors.neonGreen.copy(alpha = 0.6f),
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Not in Free",
                    modifier = Modifier.adaptiveSize(18.dp),
                    tint = MatchIQColors.fireRed.copy(alpha = 0.5f),
                )
            }
        }

        Box(
            modifier = Modifier.width(56.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = "Available in Premium",
                modifier = Modifier.adaptiveSize(20.dp),
                tint = MatchIQColors.neonGreen,
            )
        }
    }
}

// Benefits list component
@Composable
private fun BenefitsList() {
    // Expanded or collapsed state of the table. It starts collapsed, so only the first four rows
    // show until the toggle is tapped, and remember keeps it across recompositions.
    var showAllBenefits by remember { mutableStateOf(false) }

    // The second argument is isFree. Of these twelve entries only the daily coin bonus is marked
    // true, so it is the single row with a green check in the Free column.
    val benefits =
        listOf(
            BenefitItem("Ad-Free Experience", false),
            BenefitItem("15+ Language Translation", false),
            BenefitItem("Unlimited Hearts", false),
            BenefitItem("Daily Coin Bonus", true),
            BenefitItem("Explanation Reveals", false),
            BenefitItem("Match Analytics", false),
            BenefitItem("Priority Matchmaking", false),
            BenefitItem("Early Access", false),
            BenefitItem("Bonus Boosters", false),
            BenefitItem("Leaderboard Badge", false),
            BenefitItem("Enhanced Results", false),
            BenefitItem("Premium Support", false),
        )

    // The list is split at index 4. The first four entries are always visible and the remaining
    // eight go into the animated section, so moving an entry across that boundary changes what
    // users see before expanding.
    val displayedBenefits = benefits.take(4)
    val additionalBenefits = benefits.drop(4)

    // Background and border get the same 16dp scaled rounded shape, so the gradient border traces
    // the gradient fill. Padding comes last in the chain, which insets the content inside the
    // border rather than moving the border.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                MatchIQColors.victoryGold.copy(alpha = 0.05f),
                                MatchIQColors.electricBlue.copy(alpha = 0.08f),
                                MatchIQColors.arenaDark.copy(alpha = 0.6f),
                                MatchIQColors.neonGreen.copy(alpha = 0.06f),
                            ),
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                ).border(
                    MaterialTheme.appDimensions.scaledSize(1.dp),
                    Brush.linearGradient(
                        colors =
                            listOf(MatchIQColors.victoryGold.copy(alpha = 0.3f), MatchIQColors.neonGreen.copy(alpha = 0.3f)),
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                ).padding(MaterialTheme.appSpacing.medium),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        ) {
            // Header
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.appSpacing.small),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Everything you unlock with Premium",
                    color = MatchIQColors.victoryGold.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Bold,
                )
            }

            HorizontalDivider(
                thickness = MaterialTheme.appDimensions.scaledSize(1.dp),
                color = MatchIQColors.borderDefault.copy(alpha = 0.3f),
            )

            // The always-visible rows are emitted before the animated block, so the extra rows
            // expand beneath them.
            displayedBenefits.forEach { benefit ->
                BenefitRow(benefit)
            }

            // Expand and fade run together for 400ms with linear easing in both directions, so
            // opening and closing take the same time.
            AnimatedVisibility(
                visible = showAllBenefits,
                enter =
                    expandVertically(animationSpec = tween(400, easing = LinearEasing)) +
                        fadeIn(animationSpec = tween(400, easing = LinearEasing)),
                exit =
                    shrinkVertically(animationSpec = tween(400, easing = LinearEasing)) +
                        fadeOut(animationSpec = tween(400, easing = LinearEasing)),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    additionalBenefits.forEach { benefit ->
                        BenefitRow(benefit)
                    }
                }
            }

            // The toggle is shown only when there are more than four benefits. With the twelve
            // above it appears, reading "Show More (8 more)" while collapsed and "Show Less" once
            // expanded.
            if (benefits.size > 4) {
                // The tap target spans the full width. indication = null with its own remembered
                // interaction source gives no ripple. Flipping showAllBenefits drives both the
                // AnimatedVisibility above and the label text.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(top = MaterialTheme.appSpacing.small)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { showAllBenefits = !showAllBenefits }
                            .padding(vertical = MaterialTheme.appSpacing.small),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = if (showAllBenefits) "Show Less" else "Show More (${additionalBenefits.size} more)",
                            color = MatchIQColors.electricBlue,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-screen success overlay with a pulsing crown and two lines of text in the centre, plus ten
 * coins that rise and restart forever. A 60% black scrim dims the screen beneath. PremiumScreen
 * adds and removes it, so its infinite animations run only while it is composed.
 */
@Composable
private fun CoinsAndCrownAnimation() {
    // Full-screen overlay
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    Color.Black.copy(alpha = 0.6f),
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The crown scale swings between 0.8 and 1.2 over 600ms and then reverses, so one
        // grow-and-shrink cycle takes 1200ms.
        val crownScale by rememberInfiniteTransition(label = "crownAnim").animateFloat(
            initialValue = 0.8f,
            targetValue = 1.2f,
            animationSpec = infiniteRepeatable(
                animation = tween(600),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "crownScale",
        )

        // Victory text
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // tint = Color.Unspecified keeps the drawable's own colours; without it Icon would
            // paint the whole image in one content colour.
            Icon(
                painter = painterResource(R.drawable.premium_vip_icon),
                contentDescription = "Crown",
                modifier = Modifier
                    .adaptiveSize(80.dp)
                    .scale(crownScale),
                tint = Color.Unspecified,
            )
            Text(
                text = "Premium Unlocked!",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = "Welcome to the premium experience",
                color = Color.White.copy(alpha = 0.8f),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        // Coins rising across the screen
        repeat(10) { index ->
            val coinY by rememberInfiniteTransition(label = "coin_$index").animateFloat(
                initialValue = 100f,
                targetValue = -200f,
                animationSpec = infiniteRepeatable(
                    animation = tween(index * 100 + 1500),
                    repeatMode = RepeatMode.Restart,
                ),
                label = "coinY_$index",
            )

            // Each coin has its own transition. Its x offset is index * 35 - 140 dp, spreading the
            // ten coins from -140dp at index 0 to 175dp at index 9 around the centre. Y runs from
            // 100dp down to -200dp, so each coin rises 300dp. The duration index * 100 + 1500
            // gives 1500ms for index 0 up to 2400ms for index 9, so the coins drift out of step.
            Icon(
                painter = painterResource(R.drawable.fifty_coins),
                contentDescription = "Coin",
                modifier = Modifier
                    .adaptiveSize(18.dp)
                    .offset((index * 35 - 140).dp, coinY.dp)
                    .alpha(0.7f),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Static heading block: the VIP icon inside a 75dp circle whose radial glow runs from gold through
 * blue to transparent at the edge, then the title and the subtitle.
 */
@Composable
private fun HeaderSection() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .adaptiveSize(75.dp)
                    .background(
                        Brush.radialGradient(
                            colors =
                                listOf(
                                    MatchIQColors.victoryGold.copy(alpha = 0.4f),
                                    MatchIQColors.electricBlue.copy(alpha = 0.2f),
                                    Color.Transparent,
                                ),
                        ),
                        CircleShape,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // The 58dp icon inside the 75dp circle leaves a ring of the radial glow visible around
            // it.
            Icon(
                painter = painterResource(R.drawable.premium_vip_icon),
                contentDescription = "Premium",
                modifier = Modifier.adaptiveSize(58.dp),
                tint = Color.Unspecified,
            )
        }

        // Bold white title in the theme's headlineMedium style.
        Text(
            "Get Premium",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium,
        )

        Text(
            "Unlock Pro Features Without Limits",
            color = Color.White.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Shows the premium-player count and a row of avatars. countMayUsers is printed as given with a
 * plus sign after it, so 120 becomes "Join 120+ Premium Players".
 */
@Composable
private fun CommunitySection(
    countMayUsers : Int,
    realPremiumUsers : List<PremiumDisplayUser>,
) {
    // Top premium users, padded with bots up to 5
    val premiumUsers = remember(realPremiumUsers) {
        // Keyed on realPremiumUsers, so generateTopUsersWithBots runs again only when the view
        // model supplies a different list, not on every recomposition of this section.
        PremiumUserGenerator.generateTopUsersWithBots(realPremiumUsers, 5)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Premium players badge
        Text(
            "Join $countMayUsers+ Premium Players",
            color = MatchIQColors.victoryGold.copy(alpha = 0.8f),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )

        // SpaceEvenly spreads equal gaps around however many avatars the generator returned across
        // the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The index is ignored; each user becomes one CommunityAvatar in list order.
            premiumUsers.forEachIndexed { _, user ->
                CommunityAvatar(user)
            }
        }
    }
}

/**
 * One avatar tile: a pulsing image with a VIP badge over its top-end corner and a single-line
 * username underneath, all inside a 62dp scaled column.
 */
@Composable
private fun CommunityAvatar(
    displayUser : PremiumUser
) {
    // The transition label includes the username, so each avatar's animation gets its own name in
    // tooling. The scale runs from 1 to 1.08 over 1500ms and back, an 8% pulse.
    val avatarScale by rememberInfiniteTransition(label = "avatar_${displayUser.username}").animateFloat(
        initialValue = 1f,
        targetValue = 1.08f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "scale",
    )
    // One shape object serves both the clip and the border, so the border follows the clipped
    // rounded corners exactly.
    val avatarShape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(10.dp))

    Column(
        modifier = Modifier.width(MaterialTheme.appDimensions.scaledSize(62.dp)),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // scale is applied to the whole box, so the badge pulses together with the image.
        Box(
            modifier =
                Modifier
                    .adaptiveSize(56.dp)
                    .scale(avatarScale),
        ) {
            // The drawable id comes from avatarDrawableRes using the user's avatarName.
            // ContentScale.Crop fills the square and trims whatever overflows, and the username
            // doubles as the content description.
            Image(
                painter = painterResource(avatarDrawableRes(displayUser.avatarName)),
                contentDescription = displayUser.username,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .clip(avatarShape)
                        .border(
                            MaterialTheme.appDimensions.scaledSize(2.5.dp),
                            Brush.linearGradient(
                                colors =
                                    listOf(
                                        MatchIQColors.victoryGold.copy(alpha = 0.8f),
                                        MatchIQColors.electricBlue.copy(alpha = 0.5f),
                                    ),
                            ),
                            avatarShape,
                        ),
                contentScale = ContentScale.Crop,
            )

            // Premium badge
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(4.dp, (-4).dp)
                        .adaptiveSize(18.dp)
                        .background(Color.White, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The badge box around this icon sits 4dp right of and 4dp above the top-end
                // corner, so it overhangs the avatar. The 11dp icon is centred on its 18dp white
                // circle.
                Icon(
                    painter = painterResource(R.drawable.premium_vip_icon),
                    contentDescription = "Premium",
                    modifier = Modifier.adaptiveSize(11.dp),
                    tint = Color.Unspecified,
                )
            }
        }

        // fillMaxWidth inside the 62dp column, maxLines = 1 and ellipsis stop long usernames from
        // widening the tile. The explicit 9.sp fontSize overrides the size from the labelSmall
        // style.
        Text(
            displayUser.username,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Screen entry point. It holds the plan choice and the dialog and overlay flags in remember rather
 * than rememberSaveable, so they go back to their defaults if the screen is recreated. All other
 * data is read from the view model on each recomposition.
 */
@Composable
fun PremiumScreen(
    navController: NavController,
    viewModel: PremiumViewModel = hiltViewModel(),
) {
    // Intercepts system back and pops this destination the same way the Maybe Later button does.
    BackHandler { navController.popBackStack() }

    // collectAsState recomposes the screen whenever the view model emits a new uiState. Purchase,
    // pricing, promo, error and community data below all come from this snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // Every mapping in this file treats any value other than "yearly" as the monthly plan.
    var selectedPlan by remember { mutableStateOf("yearly") } // Start with yearly as default
    // True from a tap on the price card's button until Cancel, a dismissal or a confirmed
    // purchase.
    var showUnlockDialog by remember { mutableStateOf(false) }
    // Set only by the purchase-success effect below; it decides whether CoinsAndCrownAnimation is
    // composed at all.
    var showCoinsAnimation by remember { mutableStateOf(false) }

    // Screen glow animation
    val infiniteTransition = rememberInfiniteTransition(label = "screenGlow")

    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "glowAlpha"
    )

    // Blur the content while the unlock dialog is shown
    val blurRadius by animateDpAsState(
        targetValue =
            if (showUnlockDialog) {
                // The radius is 10dp scaled while the dialog is up and 0dp otherwise.
                // animateDpAsState moves between them over 300ms, so the blur fades in and out
                // instead of jumping.
                MaterialTheme.appDimensions.scaledSize(10.dp)
            } else {
                MaterialTheme.appDimensions.scaledSize(0.dp)
            },
        animationSpec = tween(300),
    )

    rememberLazyListState()

    // Handle success animation
    LaunchedEffect(uiState.purchaseSuccess) {
        // The effect is keyed on purchaseSuccess, so it restarts whenever the flag changes. This
        // check skips the false case, including the change back to false that follows the reset
        // call.
        if (uiState.purchaseSuccess) {
            showCoinsAnimation = true

            // Hide animation after 2 seconds
            delay(2000)
            showCoinsAnimation = false
            // The order is: overlay shown, 2000ms wait, overlay hidden, then the flag reset.
            // Resetting the flag lets a later successful purchase change the key again and replay
            // the overlay.
            viewModel.resetPurchaseSuccess()
        }
    }

    // Handle error display
    LaunchedEffect(uiState.error) {
        // A non-null error is cleared after 3000ms. If a different error arrives within that
        // window, the key changes, the running wait is cancelled and the 3000ms count starts over.
        if (uiState.error != null) {
            delay(3000)
            viewModel.clearError()
        }
    }

    // Children of this Box are drawn in order. The particle burst is at the back, the scrolling
    // content sits above it, and the success overlay comes last so it covers everything.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    brush =

                        Brush.verticalGradient(
                            colors =
                                listOf(
                                    MatchIQColors.victoryGold.copy(alpha = 0.4f),
                                    MatchIQColors.electricBlue.copy(alpha = 0.1f),
                                    MatchIQColors.arenaDark.copy(alpha = 0.6f),
                                    MatchIQColors.neonGreen.copy(alpha = 0.1f),
                                ),
                        ),
                ),
    ) {
        VictoryParticleBurst1()

        // Main content wrapped in scrollable container
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.small)
                .then(if (blurRadius > 0.dp) Modifier.blur(blurRadius) else Modifier),
            contentPadding = PaddingValues(
                top = MaterialTheme.appSpacing.large,
                bottom = MaterialTheme.appDimensions.scaledPadding(70.dp),
            ),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
        ) {
            // Each section is its own lazy item. The blur modifier on this list is chained only
            // when the animated radius is above 0dp, and the 70dp scaled bottom padding leaves
            // room below the last item.
            item {
                HeaderSection()
            }

            // The banner item is emitted only when the view model turns it on; the items after it
            // move up when it is absent.
            if (uiState.showPromoBanner) {
                item {
                    PromotionalBanner(
                        promotionalText = uiState.promoBannerText,
                        savePercentage = uiState.discountPercentage,
                    )
                }
            }

            item {
                // PlanToggle only reports taps. The choice is stored here, so PriceCard, the
                // dialog and the purchase call all read the same value.
                PlanToggle(
                    selectedPlan = selectedPlan,
                    onPlanSelected = { plan ->
                        selectedPlan = plan
                    },
                )
            }

            item {
                // Tapping this card's button only opens the confirmation dialog; no purchase
                // starts here. getProductPricing is called on each recomposition with the product
                // id for selectedPlan, and a null result leaves the price reading "Loading...".
                PriceCard(
                    selectedPlan = selectedPlan,
                    onPurchaseClick = { showUnlockDialog = true },
                    isPurchasing = uiState.isPurchasing,
                    pricing =
                        viewModel.getProductPricing(
                            if (selectedPlan == "yearly") "premium_yearly" else "premium_monthly",
                        ),
                    isLoading = uiState.isLoadingPrices,
                )
            }

            item {
                BenefitsList()
            }

            item {
                // The order of arguments matters: the monthly count comes first, then the list of
                // real premium users.
                CommunitySection(uiState.premiumUsersThisMonth, uiState.topPremiumUsers)
            }

            item {
                MaybeLaterButton(onMaybeLater = { navController.popBackStack() })
            }
        }

        if (showUnlockDialog) {
            // The context need not be an Activity. In that case onConfirm neither starts a purchase nor
            // closes the dialog, so the dialog stays open.
            val context = LocalContext.current as? Activity
            // The dialog reads isPurchasing to lock its dismiss behaviour and both of its buttons
            // while a purchase runs.
            PremiumUnlockConfirmation(
                selectedPlan = selectedPlan,
                onDismiss = { showUnlockDialog = false },
                onConfirm = { context?.let {
                    // This plan-to-product mapping must match the one used for PriceCard's
                    // pricing, so the plan bought is the one whose price was shown.
                    viewModel.purchasePremium(
                        it, if (selectedPlan == "yearly") "premium_yearly" else "premium_monthly"
                    )
                    // The dialog closes as soon as purchasePremium returns. From then on any
                    // running purchase shows only on PriceCard's button, which reads the same
                    // uiState.isPurchasing.
                    showUnlockDialog = false
                } },
                isPurchasing = uiState.isPurchasing,
                viewModel = viewModel,
            )
        }

        if (showCoinsAnimation) {
           // Composed only while showCoinsAnimation is true; removing it from composition also
           // stops its infinite animations.
           CoinsAndCrownAnimation()
        }

    }
}

// Premium toggle component
@Composable
private fun PlanToggle(
    selectedPlan : String,
    onPlanSelected: (String) -> Unit,
) {
    // Two equal-weight segments inside a bordered dark track. The selected segment gets the blue
    // fill and black text, the other stays transparent with white text.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    MatchIQColors.arenaDark,
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                ).border(
                    MaterialTheme.appDimensions.scaledSize(1.dp),
                    MatchIQColors.borderDefault,
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                ).padding(MaterialTheme.appSpacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
    ) {
        // clip comes before background, so the blue fill follows the 10dp rounded corners.
        // indication = null removes the ripple, leaving the colour swap as the only tap feedback.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(10.dp)))
                    .background(if (selectedPlan == "monthly") MatchIQColors.electricBlue else Color.Transparent)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onPlanSelected("monthly") }
                    .padding(vertical = MaterialTheme.appSpacing.medium),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "Monthly",
                color = if (selectedPlan == "monthly") Color.Black else Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        }

        // Mirror of the monthly segment. onPlanSelected("yearly") is sent even when yearly is
        // already selected, and the caller just stores the same value again.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(10.dp)))
                    .background(if (selectedPlan == "yearly") MatchIQColors.electricBlue else Color.Transparent)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onPlanSelected("yearly") }
                    .padding(vertical = MaterialTheme.appSpacing.medium),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "Yearly",
                color = if (selectedPlan == "yearly") Color.Black else Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Full-width secondary button that runs the given callback; PremiumScreen passes a back-stack pop.
 */
@Composable
fun MaybeLaterButton(onMaybeLater: () -> Unit) {
    val haptic = LocalHapticManager.current
    val sound = LocalSoundManager.current
    // The haptic fires only when AppSettings enables it, and it runs before onMaybeLater.
    MatchIQButtonMaxWidth(
        onClick = {
            if (AppSettings.isHapticFeedbackEnabled()) {
                haptic.performClickHaptic()
            }
            onMaybeLater()
        },
        modifier =
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.appDimensions.scaledSize(60.dp)),
        variant = MatchIQButtonVariant.Secondary,
        size = MatchIQButtonSize.ExtraLarge,
    ) {
        Text("Maybe Later")
    }
}

// Premium unlock confirmation dialog
@Composable
private fun PremiumUnlockConfirmation(
    selectedPlan: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    isPurchasing: Boolean = false,
    viewModel: PremiumViewModel,
) {
    // While isPurchasing is true, back presses and outside taps do not dismiss the dialog.
    // usePlatformDefaultWidth = false lifts the platform width limit, so fillMaxWidth(0.85f) below
    // takes 85% of the window width.
    Dialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(
                dismissOnBackPress = !isPurchasing,
                dismissOnClickOutside = !isPurchasing,
                usePlatformDefaultWidth = false,
            ),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(0.85f)
                    .background(
                        Brush.linearGradient(
                            colors =
                                listOf(
                                    MatchIQColors.cardBackground,
                                    MatchIQColors.arenaDark.copy(alpha = 0.9f),
                                ),
                        ),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                    ).border(
                        MaterialTheme.appDimensions.scaledSize(2.dp),
                        MatchIQColors.victoryGold.copy(alpha = 0.5f),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                    ).padding(MaterialTheme.appSpacing.large),
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(R.drawable.premium_vip_icon),
                    contentDescription = "Premium",
                    modifier = Modifier.adaptiveSize(48.dp),
                    tint = Color.Unspecified,
                )

                Text(
                    "Confirm Premium Upgrade",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )

                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                MatchIQColors.arenaDarker,
                                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                            ).padding(MaterialTheme.appSpacing.medium),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                ) {
                    Text(
                        text = "You'll get instant access to:",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White.copy(alpha = 0.8f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium,
                    )

                    // A fixed summary list kept separate from BenefitsList, so editing one does
                    // not update the other.
                    listOf(
                        "\u2713 Ad-free experience",
                        "\u2713 Unlimited hearts",
                        "\u2713 15+ language translation",
                        "\u2713 All premium features",
                    ).forEach { benefit ->
                        Text(
                            text = benefit,
                            color = MatchIQColors.neonGreen,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The price text comes from getFormattedPrice using the same plan-to-product
                    // mapping as PriceCard's pricing.
                    Text(
                        text =
                            viewModel.getFormattedPrice(
                                if (selectedPlan == "yearly") {
                                    "premium_yearly"
                                } else {
                                    "premium_monthly"
                                },
                            ),
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )

                    // The saving badge is shown only for the yearly plan.
                    if (selectedPlan == "yearly") {
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        MatchIQColors.neonGreen,
                                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp)),
                                    ).padding(
                                        horizontal = MaterialTheme.appSpacing.small,
                                        vertical = MaterialTheme.appSpacing.extraSmall,
                                    ),
                        ) {
                            Text(
                                "SAVE 33%",
                                color = Color.Black,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                ) {
                    // Both buttons are disabled while purchasing, in line with the dismiss
                    // properties above, so the dialog cannot be cancelled or confirmed again
                    // during a purchase.
                    MatchIQButtonMaxWidth(onClick = onDismiss, modifier = Modifier.weight(1f).height(MaterialTheme.appDimensions.scaledSize(44.dp)), variant = MatchIQButtonVariant.Secondary, size = MatchIQButtonSize.Large, enabled = !isPurchasing) {
                        Text("Cancel")
                    }
                    MatchIQButtonMaxWidth(onClick = onConfirm, modifier = Modifier.weight(1f).height(MaterialTheme.appDimensions.scaledSize(44.dp)), variant = MatchIQButtonVariant.Success, size = MatchIQButtonSize.Large, enabled = !isPurchasing) {
                        // During a purchase the Confirm label becomes a 24dp spinner, and the
                        // button keeps its 44dp scaled height.
                        if (isPurchasing) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Color.White,
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text("Confirm")
                        }
                    }
                }
            }
        }
    }
}

// Price card for the selected plan
@Composable
private fun PriceCard(
    selectedPlan : String,
    onPurchaseClick: () -> Unit,
    isPurchasing: Boolean,
    pricing: ProductPricing?,
    isLoading: Boolean,
    displaySpecialOffer: Boolean = false,
    specialOfferText: String? = null,
    savePercentage: Int = 0,
) {
    val haptic = LocalHapticManager.current
    val sound = LocalSoundManager.current

    // The card has two states chosen by isLoading. One is skeleton placeholders with a spinner.
    // The other is the plan name, an optional badge, an optional offer line, the price and the
    // purchase button.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors =
                            listOf(
                                MatchIQColors.cardBackground,
                                MatchIQColors.arenaDark.copy(alpha = 0.8f),
                                MatchIQColors.cardBackground,
                            ),
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                ).border(
                    MaterialTheme.appDimensions.scaledSize(1.5.dp),
                    Brush.linearGradient(
                        colors =
                            listOf(
                                MatchIQColors.victoryGold.copy(alpha = 0.5f),
                                MatchIQColors.electricBlue.copy(alpha = 0.5f),
                            ),
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                ).padding(MaterialTheme.appSpacing.large),
    ) {
        // isLoading is checked before pricing, so while it is true the placeholders show whatever
        // pricing holds.
        if (isLoading) {
            // Loading state
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Translucent white bars of 120x20dp and 150x40dp hold space where the title and
                // price lines go once loaded.
                Box(
                    modifier =
                        Modifier
                            .width(120.dp)
                            .height(20.dp)
                            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp)),
                )
                Box(
                    modifier =
                        Modifier
                            .width(150.dp)
                            .height(40.dp)
                            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(8.dp)),
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MatchIQColors.electricBlue,
                    strokeWidth = 2.dp,
                )
                Text(
                    text = "Loading prices...",
                    color = Color.White.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            ) {
                // Plan name and badge
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Any plan other than "yearly" is labelled "Monthly Plan".
                    Text(
                        text = if (selectedPlan == "yearly") "Annual Plan" else "Monthly Plan",
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // The special-offer badge wins whenever displaySpecialOffer is true. Otherwise
                    // a saving badge shows only for the yearly plan with a positive percentage:
                    // savePercentage 20 gives "SAVE 20%", while 0 or the monthly plan shows no
                    // badge.
                    if (displaySpecialOffer) {
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        MatchIQColors.fireRed,
                                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp)),
                                    ).padding(
                                        horizontal = MaterialTheme.appSpacing.small,
                                        vertical = MaterialTheme.appSpacing.extraSmall,
                                    ),
                        ) {
                            Text(
                                text = "SPECIAL OFFER",
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    } else if (selectedPlan == "yearly" && savePercentage > 0) {
                        Box(
                            modifier =
                                Modifier
                                    .background(
                                        MatchIQColors.neonGreen,
                                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp)),
                                    ).padding(
                                        horizontal = MaterialTheme.appSpacing.small,
                                        vertical = MaterialTheme.appSpacing.extraSmall,
                                    ),
                        ) {
                            Text(
                                text = "SAVE $savePercentage%",
                                color = Color.Black,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }

                // Show promotional message if present
                specialOfferText?.let { offer ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The star and text row is composed only when specialOfferText is
                        // non-null; an empty string still produces the row with just the star.
                        Icon(
                            imageVector = Icons.Default.Star,
                            contentDescription = "Promotion",
                            modifier = Modifier.adaptiveSize(16.dp),
                            tint = MatchIQColors.victoryGold,
                        )
                        Text(
                            text = offer,
                            color = MatchIQColors.victoryGold,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }

                // Price and period
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // A null pricing shows "Loading..." in place of the price. This can also
                    // happen after isLoading turns false if no pricing exists for the product id.
                    Text(
                        text = pricing?.formattedPrice ?: "Loading...",
                        color = MatchIQColors.victoryGold,
                        fontSize = 42.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineLarge,
                    )
                    // The row aligns children by their bottoms, and this padding raises the
                    // smaller period text above that bottom edge beside the 42sp price.
                    Text(
                        text = if (selectedPlan == "yearly") "/Year" else "/Month",
                        modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.small),
                        color = MatchIQColors.textSecondary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }

                // The arguments are positional: onClick, modifier, variant and size, then two
                // flags that carry the same condition. That condition is true only when no
                // purchase is running and pricing is non-null.
                MatchIQButtonMaxWidth(
                    {
                        // The haptic depends on the AppSettings toggle and runs before
                        // onPurchaseClick, which in PremiumScreen opens the confirmation dialog.
                        if (AppSettings.isHapticFeedbackEnabled()) {
                            haptic.performClickHaptic()
                        }
                        onPurchaseClick()
                    },
                    Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.appDimensions.scaledSize(52.dp)),
                    MatchIQButtonVariant.Primary,
                    MatchIQButtonSize.Large,
                    !isPurchasing && pricing != null,
                    !isPurchasing && pricing != null,
                ) {
                    // While purchasing, the label is swapped for a spinner; both flags above are
                    // false in that state.
                    if (isPurchasing) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color.White,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Text(
                            "Unlock Premium",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Promo strip with the VIP icon and text on the left and a discount chip on the right;
 * SpaceBetween pushes the chip to the far edge.
 */
@Composable
private fun PromotionalBanner(
    promotionalText: String,
    savePercentage: Int,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(
                        colors =
                            listOf(
                                MatchIQColors.fireRed.copy(alpha = 0.2f),
                                MatchIQColors.victoryGold.copy(alpha = 0.15f),
                                MatchIQColors.fireRed.copy(alpha = 0.2f),
                            ),
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                ).border(
                    MaterialTheme.appDimensions.scaledSize(1.5.dp),
                    MatchIQColors.fireRed.copy(alpha = 0.5f),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                ).padding(MaterialTheme.appSpacing.medium),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.premium_vip_icon),
                    contentDescription = "Promo",
                    modifier = Modifier.adaptiveSize(24.dp),
                    tint = Color.Unspecified,
                )

                // The text is shown as given, with no maxLines limit, so long text wraps inside
                // the inner row.
                Text(
                    text = promotionalText,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
            }

            // The chip appears only for positive percentages; 25 renders "25% OFF", while 0 or a
            // negative value hides it.
            if (savePercentage > 0) {
                Box(
                    modifier =
                        Modifier
                            .background(
                                MatchIQColors.neonGreen,
                                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(6.dp)),
                            ).padding(
                                horizontal = MaterialTheme.appSpacing.small,
                                vertical = MaterialTheme.appSpacing.extraSmall,
                            ),
                ) {
                    Text(
                        text = "$savePercentage% OFF",
                        color = Color.Black,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
