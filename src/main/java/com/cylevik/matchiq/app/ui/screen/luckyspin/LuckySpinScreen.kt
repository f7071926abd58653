/*
 * Builds the lucky-spin screen: a wheel drawn from the eight entries of wheelPrizes, a spin button
 * gated by the view model's spin count, a rewarded-ad button once spins run out, and a list of
 * recent winners. A tap goes to the view model first, and only its callback sets the local
 * animation flag and launches handleSpinClick in the screen's coroutine scope, handing it the
 * rotation, prize, confetti and dialog state. performSpinAnimation picks a segment by rarity
 * weight, turns the shared Animatable so that segment's middle stops under the fixed top pointer,
 * and then reports the index. PrizeWheel reads the same rotation and winning index to turn and
 * highlight the drawing. The prize dialog shows while showPrizeDialog is true and a prize is set,
 * and dismissing it clears that state and notifies the view model.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.repository.LuckyWinner
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQLuckySpinBackground
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * The wheel's segments, clockwise from the pointer. Each name carries the reward that
 * convertPrizeToReward reads from it.
 */
private val wheelPrizes = listOf(
    Prize(id = "coins_25", name = "25 Coins", emoji = R.drawable.twentyfive_coins_icon, rarity = PrizeRarity.Common),
    Prize(id = "fifty_fifty", name = "50/50 Lifeline", emoji = R.drawable.fifty_fifty_icon, rarity = PrizeRarity.Uncommon),
    Prize(id = "coins_50", name = "50 Coins", emoji = R.drawable.fifty_coins, rarity = PrizeRarity.Common),
    Prize(id = "xp_boost", name = "2x XP Boost", emoji = R.drawable.two_xp_icon, rarity = PrizeRarity.Rare),
    Prize(id = "extra_spin", name = "Extra Spin", emoji = R.drawable.extra_spin, rarity = PrizeRarity.Uncommon),
    Prize(id = "xp_100", name = "100 XP", emoji = R.drawable.xp_icon, rarity = PrizeRarity.Common),
    Prize(id = "revive", name = "Revive Heart", emoji = R.drawable.revive_heart_icon, rarity = PrizeRarity.Rare),
    Prize(id = "coins_500", name = "500 Coins", emoji = R.drawable.hundred_coins, rarity = PrizeRarity.Legendary)
)

/** Relative chance of landing on a prize of each rarity. */
private fun PrizeRarity.weight(): Int = when (this) {
    // Weights sum per segment, not per rarity. For wheelPrizes that is three Common (120), two
    // Uncommon (40), two Rare (16) and one Legendary (2), 178 in total, so the 500 Coins segment
    // comes up about 2 times in 178 and each Common segment about 40 in 178.
    PrizeRarity.Common -> 40
    PrizeRarity.Uncommon -> 20
    PrizeRarity.Rare -> 8
    PrizeRarity.Legendary -> 2
}

/**
 * Base segment colour by rarity; drawWheel dims it unless the segment is the winner, and the prize
 * dialog uses it at full strength for the prize name.
 */
private fun PrizeRarity.color(): Color = when (this) {
    PrizeRarity.Common -> MatchIQColors.electricBlue
    PrizeRarity.Uncommon -> MatchIQColors.neonGreenVariant
    PrizeRarity.Rare -> MatchIQColors.electricBlueVariant
    PrizeRarity.Legendary -> MatchIQColors.victoryGold
}

/**
 * Lucky spin screen: the wheel, the spins left, an ad for an extra spin, and the latest winners.
 */
@Composable
fun LuckySpinScreen(
    navController: NavController,
    viewModel: LuckySpinViewModel = hiltViewModel(),
    adViewModel: AdViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val adUiState by adViewModel.uiState.collectAsState()
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    // Null when the context is not an Activity; the ad button then does nothing on click.
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()

    // Holds the total rotation in degrees. It is never reset, so every spin adds at least four
    // full turns to the previous value.
    val rotationAngle = remember { Animatable(0f) }
    val wonPrize = remember { mutableStateOf<Prize?>(null) }
    // -1 matches no segment, so the wheel starts with nothing highlighted.
    val winningSegmentIndex = remember { mutableStateOf(-1) }
    val showConfetti = remember { mutableStateOf(false) }
    // Set before the animation coroutine starts, so the spin button's enabled check becomes false
    // on the next recomposition even if the view model's isSpinning has not changed.
    val isVisualAnimationRunning = remember { mutableStateOf(false) }
    val showPrizeDialog = remember { mutableStateOf(false) }

    // Leaving the screen hides the dialog and forgets the prize.
    DisposableEffect(Unit) {
        LuckySpinDisposableEffect(showPrizeDialog, wonPrize)
    }

    MatchIQLuckySpinBackground(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppHeader(
                title = "Lucky Spin",
                onBackClick = { navigateWithFeedback(hapticManager, soundManager, navController) },
                titleColor = MatchIQColors.victoryGold,
                buttonBackground = MatchIQColors.victoryGold.copy(alpha = 0.3f),
                iconTint = MatchIQColors.victoryGold
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.large))

            Text(
                text = "Spins left: ${uiState.luckySpinsAvailable}",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.medium))

            PrizeWheel(
                prizes = wheelPrizes,
                rotation = rotationAngle.value,
                winningSegmentIndex = winningSegmentIndex.value
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.large))

            // Spinning needs all three conditions: no spin in progress in the view model, no local
            // animation running, and at least one spin left.
            SpinButton(
                spinsAvailable = uiState.luckySpinsAvailable,
                enabled = !uiState.isSpinning && !isVisualAnimationRunning.value && uiState.luckySpinsAvailable > 0,
                onClick = {
                    onSpinClick(viewModel) {
                        isVisualAnimationRunning.value = true
                        // rememberCoroutineScope is cancelled when this composable leaves
                        // composition, so a spin still animating is cancelled along with it.
                        scope.launch {
                            handleSpinClick(
                                scope = scope,
                                rotationAngle = rotationAngle,
                                prizes = wheelPrizes,
                                soundManager = soundManager,
                                respectReducedMotion = false,
                                viewModel = viewModel,
                                wonPrize = wonPrize,
                                winningSegmentIndex = winningSegmentIndex,
                                showConfetti = showConfetti,
                                isVisualAnimationRunning = isVisualAnimationRunning,
                                showPrizeDialog = showPrizeDialog
                            )
                        }
                    }
                }
            )

            // The next-spin time and ad button show only when no spins remain and no spin is in
            // progress.
            if (uiState.luckySpinsAvailable <= 0 && !uiState.isSpinning) {
                Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
                // The value is read as epoch milliseconds and printed as a local HH:mm time; zero
                // or less hides the line.
                if (uiState.nextSpinAvailableTime > 0) {
                    Text(
                        text = "Next free spin at ${java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date(uiState.nextSpinAvailableTime))}",
                        color = Color.White.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(Modifier.height(MaterialTheme.appSpacing.small))
                }
                // While an ad is showing, the button is disabled and shows its loading state, so a
                // second ad cannot be requested from here.
                MatchIQButton(
                    onClick = { activity?.let { showAdForSpin(adViewModel, it, viewModel) } },
                    variant = MatchIQButtonVariant.Secondary,
                    enabled = !adUiState.isShowingAd,
                    loading = adUiState.isShowingAd,
                    text = "Watch Ad for Extra Spin"
                ) {}
            }
            // Ad errors show whenever present, whether or not spins remain.
            adUiState.errorMessage?.let {
                Spacer(Modifier.height(MaterialTheme.appSpacing.small))
                Text(it, color = MatchIQColors.electricBlue, style = MaterialTheme.typography.bodySmall)
            }

            Spacer(Modifier.height(MaterialTheme.appSpacing.large))
            Text(
                text = "Recent Lucky Winners",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.small))
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
            ) {
                items(uiState.recentWinners) { winner ->
                    luckyWinnerItem(winner)
                }
            }
        }

        // Copying the state into a local value lets the null check smart-cast it for the dialog
        // call.
        val prize = wonPrize.value
        if (showPrizeDialog.value && prize != null) {
            // Both the Collect button and a dismiss request from the dialog go through this one
            // lambda. It clears the dialog, confetti and prize before calling the view model.
            PrizeWinningScreen(
                prize = prize,
                onDismiss = {
                    showPrizeDialog.value = false
                    showConfetti.value = false
                    wonPrize.value = null
                    viewModel.onRewardDialogDismissed()
                }
            )
        }
    }
}

/** Back navigation with the usual click haptic and sound. */
fun navigateWithFeedback(hapticManager: HapticManager, soundManager: SoundManager, navController: NavController) {
    // Feedback comes first, and then the back stack is popped.
    hapticManager.performClickHaptic()
    soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
    navController.popBackStack()
}

/**
 * Asks the view model to use one spin; the wheel animation starts only once the spin is taken.
 */
fun onSpinClick(viewModel: LuckySpinViewModel, onAnimationTrigger: () -> Unit) {
    viewModel.onSpinClicked(onAnimationTrigger)
}

/** Shows a rewarded ad; watching it to the end grants one spin, up to the cap. */
fun showAdForSpin(adViewModel: AdViewModel, activity: Activity, viewModel: LuckySpinViewModel) {
    adViewModel.showAdForLuckySpin(activity) {
        viewModel.grantSpinAfterAd()
    }
}

/**
 * Turns the wheel to a prize picked by rarity weight, playing the spin sound, then reports the
 * prize's index. With reduced motion the wheel jumps straight to the prize.
 */
suspend fun performSpinAnimation(
    scope: CoroutineScope,
    rotationAngle: Animatable<Float, AnimationVector1D>,
    prizes: List<Prize>,
    soundManager: SoundManager,
    onSpinComplete: (Int) -> Unit,
    respectReducedMotion: Boolean
) {
    // The prize list must not be empty: a zero total makes Random.nextInt throw.
    val totalWeight = prizes.sumOf { it.rarity.weight() }
    var roll = Random.nextInt(totalWeight)
    // The roll walks through the cumulative weights. For example, a roll of 50 drops to 10 after
    // 25 Coins (40), then to -10 after 50/50 Lifeline (20), so index 1 wins. Because the roll is
    // below the total, some prize always matches; coerceAtLeast only guards a -1 result.
    val index = prizes.indexOfFirst { prize ->
        roll -= prize.rarity.weight()
        roll < 0
    }.coerceAtLeast(0)

    // With eight prizes, each segment spans 45 degrees.
    val segment = 360f / prizes.size
    // The pointer sits at the top, so the wheel turns until the middle of the segment is there.
    val landing = 360f - (index * segment + segment / 2f)
    val current = rotationAngle.value % 360f
    // This drops back to the last whole turn, then adds five turns and the landing angle. From
    // 652.5 the base is 360 and the target is 360 + 1800 + 292.5 = 2452.5. The wheel always moves
    // forward, by between 1440 and 2160 degrees.
    val target = rotationAngle.value - current + 5 * 360f + landing

    // The sound starts before the wheel moves, in both the animated and the reduced-motion paths.
    soundManager.playSoundEffect(SoundManager.SoundType.LUCKY_DRAW)
    if (respectReducedMotion) {
        rotationAngle.snapTo(target)
    } else {
        // The wheel turns for four seconds and slows toward the end, so it eases onto the chosen
        // segment.
        rotationAngle.animateTo(target, tween(durationMillis = 4000, easing = FastOutSlowInEasing))
    }
    // Runs only after the animation finishes. If the coroutine is cancelled mid-spin, animateTo
    // throws and no index is reported.
    onSpinComplete(index)
}

@Composable
private fun PrizeWheel(prizes: List<Prize>, rotation: Float, winningSegmentIndex: Int) {
    // TopCenter places the pointer, the later child, at the top edge on top of the wheel.
    Box(contentAlignment = Alignment.TopCenter) {
        // A single rotate on this box turns the drawn segments and their icons together, so the
        // icons stay inside their segments.
        Box(
            modifier = Modifier
                .size(280.dp)
                .rotate(rotation),
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawWheel(prizes, winningSegmentIndex)
            }
            // Each icon box is turned to its segment's middle angle, so its top-centred image sits
            // 24dp in from the rim at that segment's centre.
            prizes.forEachIndexed { index, prize ->
                val segment = 360f / prizes.size
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .rotate(index * segment + segment / 2f),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Image(
                        painter = painterResource(prize.emoji),
                        contentDescription = prize.name,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .size(36.dp)
                    )
                }
            }
        }
        // Pointer
        Canvas(modifier = Modifier.size(24.dp)) {
            // The triangle spans the full width at the top and points down at the wheel.
            val path = androidx.compose.ui.graphics.Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2f, size.height)
                close()
            }
            drawPath(path, MatchIQColors.victoryGold)
        }
    }
}

/**
 * Segments are pie slices from the centre. Only the winning index is drawn at full alpha; the
 * others alternate between 0.55 and 0.35 alpha so neighbours of the same rarity stay apart.
 */
private fun DrawScope.drawWheel(prizes: List<Prize>, winningSegmentIndex: Int) {
    val segment = 360f / prizes.size
    prizes.forEachIndexed { index, prize ->
        val base = prize.rarity.color()
        drawArc(
            color = if (index == winningSegmentIndex) base else base.copy(alpha = if (index % 2 == 0) 0.55f else 0.35f),
            // Segment 0 starts at the top (-90 degrees) and the rest follow clockwise.
            startAngle = -90f + index * segment,
            sweepAngle = segment,
            useCenter = true,
            topLeft = Offset.Zero,
            size = Size(size.width, size.height)
        )
    }
    // The gold rim is a 6px stroke on the outer edge, and a dark hub covers the centre at one
    // sixth of the wheel's diameter.
    drawCircle(MatchIQColors.victoryGold, radius = size.minDimension / 2f, style = androidx.compose.ui.graphics.drawscope.Stroke(width = 6f))
    drawCircle(MatchIQColors.arenaDarker, radius = size.minDimension / 12f)
}

@Composable
private fun SpinButton(spinsAvailable: Int, enabled: Boolean, onClick: () -> Unit) {
    // The label changes to "No spins left" when the count is zero or less, whatever the enabled
    // flag passed in.
    MatchIQButton(
        onClick = onClick,
        enabled = enabled,
        text = if (spinsAvailable > 0) "SPIN" else "No spins left"
    ) {}
}

@Composable
private fun luckyWinnerItem(winner: LuckyWinner) {
    // The username sits on the left and the prize name on the right, on a faint rounded
    // background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.06f), RoundedCornerShape(12.dp))
            .padding(MaterialTheme.appSpacing.medium),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(winner.username, color = Color.White, style = MaterialTheme.typography.bodyMedium)
        Text(winner.prizeName, color = MatchIQColors.victoryGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun PrizeWinningScreen(prize: Prize, onDismiss: () -> Unit) {
    // Back presses and taps outside the dialog call the same onDismiss as the Collect button, so
    // every way out clears the won prize.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(MatchIQColors.arenaDarker, RoundedCornerShape(20.dp))
                .padding(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "You won!",
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
            Image(
                painter = painterResource(prize.emoji),
                contentDescription = prize.name,
                modifier = Modifier.size(72.dp)
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
            Text(
                text = prize.name,
                color = prize.rarity.color(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
            // The rarity's enum name is shown exactly as declared.
            Text(
                text = prize.rarity.name,
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(MaterialTheme.appSpacing.large))
            MatchIQButton(onClick = onDismiss, text = "Collect") {}
        }
    }
}
