/*
 * Renders the home screen's pair of side-by-side cards: a practice card that only navigates while
 * the user has hearts, and a daily-challenge card driven by DailyChallengeUiState.
 * FeaturedContentGrid collects state from both view models and passes plain values and callbacks
 * down. DailyChallengeCard picks the glow variant and the tap action, then stacks
 * DailyChallengeHeader over DailyChallengeProgress. Each of these derives its text, colors and
 * animation from the same flags: error, isLoading, isCompleted, isRewardClaimed and
 * isClaimingReward. Wherever error is checked, it is tested first, so an error state overrides
 * loading and completion. A reward is claimed only by tapping the card while it is claimable,
 * which calls requestManualClaim.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.coinFlySource
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeState
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState

/**
 * Both view models default to hiltViewModel(), so callers normally supply only the callbacks and
 * coinFly. The daily-challenge card is tagged with the key "dailyMission" through coinFlySource
 * using the given CoinFlyController.
 */
@Composable
fun FeaturedContentGrid(
    onNavigateToPractice: () -> Unit,
    onNavigateToDailyChallengeCelebration: () -> Unit,
    dailyChallengeViewModel: DailyChallengeViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(),
    onShowOutOfHeartsDialog: () -> Unit,
    coinFly: CoinFlyController
) {
    // Lifecycle-aware collection pauses while the screen is below STARTED. The user state below
    // uses plain collectAsState, which keeps collecting as long as it is in composition.
    val dailyChallengeUiState by dailyChallengeViewModel.uiState.collectAsStateWithLifecycle()
    val userUiState by userViewModel.uiState.collectAsState()

    // Log challenge errors
    LaunchedEffect(dailyChallengeUiState.error) {
        // The effect is keyed on the error value, so it runs again only when the error changes. A
        // null error prints nothing, and the same error arriving twice is logged once.
        dailyChallengeUiState.error?.let { error ->
            println("Daily Challenge Error: $error")
        }
    }

    // IntrinsicSize.Min sizes the row to its children's intrinsic height, and each card takes
    // weight 1f. Together these make both cards equal in width and height. The practice tap
    // re-reads hearts from the latest user state: with 0 hearts (or fewer) it shows the
    // out-of-hearts dialog instead of navigating.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.extraSmall)
            .height(IntrinsicSize.Min)
    ) {
        // Practice Mode Card
        PracticeModeCard(
            onNavigateToPractice = {
                if (userUiState.hearts > 0)  onNavigateToPractice() else onShowOutOfHeartsDialog()
            },
            practiceLives = userUiState.hearts,
            nextHeartInSeconds = userUiState.nextHeartInSeconds,
            isPremium = userUiState.userData.isPremium,
            modifier = Modifier.weight(1f)
        )

        // This is the only horizontal gap between the two weighted cards, so each card gets half
        // of the remaining width.
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

        // Daily Challenge Card, also the source anchor for flying coins
        DailyChallengeCard(
            challengeUiState = dailyChallengeUiState,
            onNavigateToCelebration = onNavigateToDailyChallengeCelebration,
            onClaim = {
                dailyChallengeViewModel.requestManualClaim()
            },
            viewModel = dailyChallengeViewModel,
            isPremium = userUiState.userData.isPremium,
            modifier = Modifier
                .weight(1f)
                .then(Modifier.coinFlySource("dailyMission", coinFly))
        )
    }
}

/**
 * Claim taps go only through onClaim. The header and progress bar read the same challengeUiState,
 * so the card and its contents always reflect one snapshot.
 */
@Composable
private fun DailyChallengeCard(
    challengeUiState: DailyChallengeUiState,
    onNavigateToCelebration: () -> Unit,
    onClaim: () -> Unit,
    viewModel: DailyChallengeViewModel,
    modifier: Modifier = Modifier,
    isPremium: Boolean = false
) {
    // Example: completed=true, claimed=false, claiming=false gives true. Once isClaimingReward
    // turns true, the result becomes false and the tap handler is removed, so a second tap during
    // a claim cannot call onClaim again.
    val isClaimable = challengeUiState.isCompleted && !challengeUiState.isRewardClaimed && !challengeUiState.isClaimingReward

    // onClick is null whenever the challenge is not claimable. Taps only do something in the
    // completed, unclaimed, not-claiming state.
    GlowingCard(
        modifier = modifier,
        variant = when {
            // The order matters because the flags can overlap: an error shows Fire even if loading
            // or completed. Both completed branches below yield Victory, so a completed challenge
            // glows the same before and after claiming.
            challengeUiState.error != null -> GlowingCardVariant.Fire
            challengeUiState.isLoading -> GlowingCardVariant.Default
            challengeUiState.isCompleted && challengeUiState.isRewardClaimed -> GlowingCardVariant.Victory
            challengeUiState.isCompleted && !challengeUiState.isRewardClaimed -> GlowingCardVariant.Victory
            else -> GlowingCardVariant.Default
        },
        onClick = if (isClaimable) onClaim else null
    ) {
        // fillMaxSize takes the height granted by the parent row's intrinsic sizing. SpaceEvenly
        // then spreads any extra height around the header and progress sections.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.extraSmall),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            DailyChallengeHeader(
                state = challengeUiState,
                isPremium = isPremium
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

            DailyChallengeProgress(
                state = challengeUiState
            )
        }
    }
}

@Composable
private fun DailyChallengeHeader(
    state: DailyChallengeUiState,
    isPremium: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.extraSmall)
    ) {
        // Icon section with a state-dependent background
        val trophyBackground = when {
            // Completion raises the icon background alpha from 0.2 to 0.3. Error switches it to
            // red. Loading and the default case share the same green at 0.2.
            state.error != null -> MatchIQColors.fireRed.copy(alpha = 0.2f)
            state.isLoading -> MatchIQColors.neonGreenVariant.copy(alpha = 0.2f)
            state.isCompleted -> MatchIQColors.neonGreenVariant.copy(alpha = 0.3f)
            else -> MatchIQColors.neonGreenVariant.copy(alpha = 0.2f)
        }

        Box(
            modifier = Modifier
                .adaptiveSize(size = 42.dp)
                .background(trophyBackground, RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(8.dp))),
            contentAlignment = Alignment.Center
        ) {
            // While loading, a spinner replaces the Lottie animation entirely. The composition is
            // only remembered inside the other branch.
            if (state.isLoading) {
                // Spinner while the challenge is loading
                CircularProgressIndicator(
                    modifier = Modifier.adaptiveSize(size = 20.dp),
                    color = MatchIQColors.neonGreenVariant,
                    strokeWidth = 2.dp
                )
            } else {
                // Mission animation, played once when completed, looped otherwise
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_daily_mission))
                // When not completed, the animation loops forever. When completed, isPlaying is
                // false, so progress stops advancing and holds its current frame.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    isPlaying = !state.isCompleted,
                    iterations = if (state.isCompleted) 1 else LottieConstants.IterateForever
                )
                // Progress is passed as a lambda, so frame updates are read where the animation is
                // drawn rather than by recomposing this header.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .adaptiveSize(size = 48.dp)
                        .graphicsLayer {
                            // Only an error dims the animation, to 0.6 alpha. Completed and normal
                            // states both draw it fully opaque.
                            alpha = when {
                                state.error != null -> 0.6f
                                state.isCompleted -> 1f
                                else -> 1f
                            }
                        }
                )
            }
        }

        // This gap separates the fixed-size icon box from the text column, which takes all
        // remaining width through weight 1f.
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.large))

        // Text section
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Primary title - what the user needs to do
            Text(
                text = when {
                    // The title checks isClaimingReward before completion. For example,
                    // completed=true and claiming=true shows "Claiming reward...", not "Tap to
                    // Claim Reward!". The loading title tests whether the nested state is
                    // DailyChallengeState.Loading, not the isLoading flag.
                    state.error != null -> "Challenge Error"
                    state.isClaimingReward -> "Claiming reward..."
                    state.isCompleted && !state.isRewardClaimed -> "Tap to Claim Reward!"
                    state.isCompleted && state.isRewardClaimed -> "Reward claimed!"
                    state.state is DailyChallengeState.Loading -> "Please wait..."
                    else -> "Daily Mission"
                },
                color = when {
                    // Claiming and both completed states share bright neonGreen. Only the idle and
                    // in-progress title falls back to neonGreenVariant, and errors use translucent
                    // red.
                    state.error != null -> MatchIQColors.fireRed.copy(alpha = 0.8f)
                    state.isClaimingReward -> MatchIQColors.neonGreen
                    state.isCompleted && !state.isRewardClaimed -> MatchIQColors.neonGreen
                    state.isCompleted && state.isRewardClaimed -> MatchIQColors.neonGreen
                    else -> MatchIQColors.neonGreenVariant
                },
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyLarge,
                lineHeight = (MaterialTheme.typography.bodyLarge.fontSize.value * 1.2f).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

            // Secondary subtitle - status and encouragement
            Text(
                text = when {
                    // The subtitle rechecks isClaimingReward inside the completed-unclaimed branch
                    // to swap "Reward ready!" for "Claiming reward...". In the default case it
                    // reads totalRequired: for example, 3 gives "3 Wins in a Row".
                    state.error != null -> "Unable to load"
                    state.isLoading -> "Please wait..."
                    state.isCompleted && state.isRewardClaimed -> "Well done!"
                    state.isCompleted && !state.isRewardClaimed -> if (state.isClaimingReward) "Claiming reward..." else "Reward ready!"
                    else -> "${state.totalRequired} Wins in a Row"
                },
                color = when {
                    // Color and weight both key off isCompleted. Completed subtitles are bold
                    // neonGreen whether or not the reward has been claimed.
                    state.error != null -> MatchIQColors.fireRed.copy(alpha = 0.8f)
                    state.isCompleted -> MatchIQColors.neonGreen
                    else -> MatchIQColors.neonGreenVariant
                },
                fontWeight = if(!state.isCompleted) FontWeight.Normal else FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium,
                lineHeight = (MaterialTheme.typography.bodyLarge.fontSize.value * 1.2f).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

            // Third info slot - reward
            Text(
                text = when {
                    // The reward line depends only on isPremium once there is no error or loading.
                    // Premium gives "50 Coins & XP + Boosters"; otherwise it shows "30 Coins &
                    // XP".
                    state.error != null -> "Challenge unavailable"
                    state.isLoading -> "Loading challenge..."
                    else -> {
                        "${if (isPremium) 50 else 30} Coins & XP${if (isPremium) " + Boosters" else ""}"
                    }
                },
                color = MatchIQColors.textMuted,
                textAlign = TextAlign.Start,
                lineHeight = (MaterialTheme.typography.bodySmall.fontSize.value * 1.2f).sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Renders a bar plus a status line. The branch chosen (error, loading, or normal) decides both the
 * bar's colors and its text.
 */
@Composable
private fun DailyChallengeProgress(
    state: DailyChallengeUiState
) {
    // Completed challenges always show a full bar
    val progressValue = when {
        // Completion forces 1.0 regardless of progressPercentage. Otherwise progressPercentage is
        // used directly as the bar's fraction, where 1.0 means full.
        state.isCompleted -> 1.0f
        else -> state.progressPercentage
    }

    // Progress colors based on state
    val progressColor = when {
        // These two values are only used by the normal branch below. The error and loading
        // branches supply their own colors.
        state.isCompleted -> MatchIQColors.neonGreen
        else -> MatchIQColors.neonGreenVariant
    }

    // Track color
    val trackColor = MatchIQColors.cardBackground.copy(alpha = 0.3f)

    Column {

        // Progress bar and text with dynamic messaging
        when {
            // An error always draws an empty red bar (progress 0) with a fixed "Unable to load"
            // line, ignoring any stored progress.
            state.error != null -> {
                LinearProgressIndicator(
                    progress = { 0f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .adaptiveSize(height = 4.dp)
                        .background(
                            MatchIQColors.fireRed.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(2.dp))
                        ),
                    color = MatchIQColors.fireRed,
                    trackColor = MatchIQColors.fireRed.copy(alpha = 0.2f)
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

                Text(
                    text = "Unable to load",
                    color = MatchIQColors.fireRed,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // During loading the real progress is ignored. An infinite transition sweeps the bar
            // from 0 to 1 over 2000 ms at linear speed, then Restart snaps it back to 0 and
            // repeats.
            state.isLoading -> {
                // Looping indeterminate-style progress while loading
                val animatedProgress by rememberInfiniteTransition(label = "loadingProgress").animateFloat(
                    initialValue = 0f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(2000, easing = LinearEasing),
                        repeatMode = RepeatMode.Restart
                    ),
                    label = "loadingProgress"
                )

                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .adaptiveSize(height = 4.dp)
                        .background(
                            MatchIQColors.electricBlue.copy(alpha = 0.2f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(2.dp))
                        ),
                    color = MatchIQColors.electricBlue,
                    trackColor = MatchIQColors.electricBlue.copy(alpha = 0.2f)
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

                Text(
                    text = "Loading...",
                    color = MatchIQColors.electricBlue,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall
                )

            }

            else -> {
                // When progressValue is 0, the indicator color is transparent, so only the track
                // shows. Any positive value draws in progressColor.
                LinearProgressIndicator(
                    progress = { progressValue },
                    modifier = Modifier
                        .fillMaxWidth()
                        .adaptiveSize(height = MaterialTheme.appDimensions.scaledSize(4.dp))
                        .background(
                            MatchIQColors.textSecondary.copy(alpha = 0.8f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(2.dp))
                        ),
                    color = if (progressValue > 0f) progressColor else Color.Transparent,
                    trackColor = trackColor
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

                // The infinite transition is created only inside the claiming branch. The color
                // pulses between neonGreen and victoryGold every 1500 ms, reversing direction each
                // cycle, and stops once claiming ends.
                val textColor = if (state.isClaimingReward) {
                    // Animated text color while the reward is being claimed
                    val animatedTextColor by rememberInfiniteTransition(label = "claimingText").animateColor(
                        initialValue = MatchIQColors.neonGreen,
                        targetValue = MatchIQColors.victoryGold,
                        animationSpec = infiniteRepeatable(
                            animation = tween(1500),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "claimingTextColor"
                    )
                    animatedTextColor
                } else {
                    when {
                        // An unclaimed completion uses neonGreenVariant and a claimed one uses
                        // neonGreen. Anything not completed falls back to textMuted.
                        state.isCompleted && !state.isRewardClaimed -> MatchIQColors.neonGreenVariant
                        state.isCompleted && state.isRewardClaimed -> MatchIQColors.neonGreen
                        else -> MatchIQColors.textMuted
                    }
                }

                Text(
                    text = when {
                        // Claiming is tested first, so a completed challenge mid-claim reads
                        // "Claiming...". Before completion, the text comes straight from
                        // state.progressText.
                        state.isClaimingReward -> "Claiming..."
                        state.isCompleted && !state.isRewardClaimed -> "Challenge Complete!"
                        state.isCompleted && state.isRewardClaimed -> "Complete!"
                        else -> state.progressText
                    },
                    color = textColor,
                    fontWeight = if (state.isCompleted) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
