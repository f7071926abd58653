/*
 * Shows the outcome of a finished quiz battle. ResultsScreen collects the battle view model's
 * state and asks it to listen to battleId when the state holds a different battle. From that state
 * it derives the player names, winner, draw, victory and entry fee, and these drive the banner,
 * scores, rivalry line, rewards and timeline. Ads run through AdViewModel to unlock the timeline
 * or to grant coins, and both need the host Activity that findHostActivity looks up. Exits lead to
 * Home or matchmaking, a completed battle is cleaned up on disposal, and LottieConfettiLayer plays
 * over a victory.
 */
package com.cylevik.matchiq.app.ui.screen.results

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays the confetti animation once over the whole screen while visible is true. Nothing is drawn
 * while it is false, so each change to true starts the animation again.
 */
@Composable
fun LottieConfettiLayer(visible: Boolean, modifier: Modifier = Modifier) {
    // Returning early removes the animation state from composition, which is why the next change
    // to true starts again from the first frame.
    if (!visible) return
    // The composition loads asynchronously from the raw resource and is null until it is ready, so
    // the animation begins once loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.confetti))
    // iterations = 1 runs progress from 0 to 1 a single time and then holds it at the end.
    val progress by animateLottieCompositionAsState(composition, iterations = 1)
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier.fillMaxSize()
    )
}

/**
 * End of a battle: the winner/loser banner, the score and rivalry, the rewards, the answer
 * timeline and the ways out (play again or home). Leaving the screen cleans up a completed battle.
 */
@Composable
fun ResultsScreen(
    navController: NavController,
    battleId: String,
    quizBattleViewModel: QuizBattleViewModel = hiltViewModel(),
    adViewModel: AdViewModel = hiltViewModel()
) {
    val state by quizBattleViewModel.state.collectAsState()
    val context = LocalContext.current
    // The Activity is looked up again only when the context changes. It is null if no Activity
    // wraps the context.
    val activity = remember(context) { context.findHostActivity() }
    val scope = rememberCoroutineScope()
    var showNotEnoughCoins by remember { mutableStateOf(false) }
    var isRedirecting by remember { mutableStateOf(false) }
    // onDispose runs long after the first composition. Reading through rememberUpdatedState lets
    // it see the state as it is at disposal time.
    val latestState by rememberUpdatedState(state)

    // This screen has its own view model instance, so it reads the battle again by its id.
    LaunchedEffect(battleId) {
        // The state read here is the one at launch time. If it already holds this battle, no
        // second listener is started.
        if (state.match?.id != battleId) {
            quizBattleViewModel.listenToBattle(battleId)
        }
    }

    // Only a completed battle is cleaned up when the screen leaves.
    DisposableEffect(Unit) {
        onDispose {
            // Any other status, or no match at all, leaves the view model's battle data in place.
            if (latestState.match?.status == BattleStatus.COMPLETED) {
                quizBattleViewModel.cleanup()
            }
        }
    }

    // Without a battle to show, the screen goes back Home after a short pause.
    LaunchedEffect(state.error) {
        // The effect reruns whenever state.error changes. It redirects only when there is an error
        // and no match, and an error that arrives alongside a match is shown without redirecting.
        if (state.error != null && state.match == null) {
            // Setting this flag hides the confetti during the 1.5 second wait before navigating.
            isRedirecting = true
            delay(1500L)
            // Popping Home inclusively and navigating with launchSingleTop leaves a single fresh
            // Home entry on top of whatever lies below it.
            navController.navigate(Screens.Home.route) {
                popUpTo(Screens.Home.route) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    val match = state.match
    val youName = state.playerName.ifBlank { "You" }
    val opponentName = state.opponentName.ifBlank { "Opponent" }
    // Decided as the rewards were: the stored winner, else the higher score; equal scores draw.
    val winnerId = match?.let(quizBattleViewModel::winnerOf)
    // The "draw" string is how winnerOf marks equal scores, so a draw is neither a victory nor a
    // loss.
    val isDraw = winnerId == "draw"
    // Victory means the winner id equals your own player id, and which id is yours depends on
    // isPlayer1. With no match or no winner, isVictory is false.
    val isVictory = winnerId != null && winnerId == if (state.isPlayer1) match?.player1Id else match?.player2Id
    // Without a match the fee falls back to 10, which is also used for the coin reward and the
    // play-again check.
    val entryFee = match?.entryFee ?: 10
    // The timeline is visible to premium players, or after it has been unlocked by watching an ad.
    val canSeeTimeline = state.playerIsPremium || state.isTimelineUnlocked

    // Both animations share one infinite transition. The pulse scales from 1 to 1.05 and back
    // every 900 ms, and the shimmer runs from 0 to 1 every 2400 ms before restarting.
    val transition = rememberInfiniteTransition(label = "banner")
    val pulse = transition.animateFloat(
        initialValue = 1f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "pulse"
    )
    val shimmer = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2400), RepeatMode.Restart),
        label = "shimmer"
    )

    fun goHome() {
        navController.navigate(Screens.Home.route) {
            popUpTo(0) { inclusive = true }
        }
    }

    fun playAgain() {
        // Without a match or category the function returns and does not navigate.
        val category = match?.category?.name ?: return
        // The route is the matchmaking route, a slash, then the category's enum name. popUpTo
        // Home, without inclusive, keeps Home and removes everything above it.
        navController.navigate(Screens.MatchMaking.route + "/" + category) {
            popUpTo(Screens.Home.route)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark, MatchIQColors.ArenaDarker)
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {
            ResultsScreenWinnerLoserBannerContent(
                isVictory = isVictory,
                isDraw = isDraw,
                pulse = pulse,
                shimmer = shimmer,
                onShare = {
                    val text = "I just scored ${state.playerScore} vs ${state.opponentScore} against $opponentName in a quiz battle!"
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        // The share text uses your score, the opponent's score and the opponent's
                        // name, with "Opponent" used if that name is blank.
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                },
                youName = youName,
                tieBreakerMessage = null,
                modifier = Modifier
            )

            // Score comparison
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ResultsScreenRewardItemContent(youName, null, false, state.playerScore.toString(), MatchIQColors.ElectricBlue)
                Text("VS", color = Color.White, fontWeight = FontWeight.Bold)
                ResultsScreenRewardItemContent(opponentName, null, false, state.opponentScore.toString(), MatchIQColors.FireRed)
            }
            state.rivalryStats?.let { rivalry ->
                val youAreFirst = (if (state.isPlayer1) match?.player1Id else match?.player2Id) == rivalry.player1Id
                val yourWins = if (youAreFirst) rivalry.player1Wins else rivalry.player2Wins
                val theirWins = if (youAreFirst) rivalry.player2Wins else rivalry.player1Wins
                Text(
                    text = "Rivalry: $yourWins - $theirWins",
                    color = Color.White.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Rewards
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                ResultsScreenRewardItemContent("XP", null, false, "+${state.xpAwardedInThisMatch}", MatchIQColors.VictoryGold)
                // A victory shows twice the entry fee, so a fee of 10 shows "+20". A loss or a
                // draw shows "0".
                ResultsScreenRewardItemContent("Coins", R.drawable.coins, false, if (isVictory) "+${entryFee * 2}" else "0", MatchIQColors.VictoryGold)
                ResultsScreenRewardItemContent("Streak", null, true, state.longestStreak.toString(), MatchIQColors.FireOrange)
            }

            // Mystery post-game reward
            val reward = state.postGameAdReward
            // The reward is shown only while the flag is set and a reward exists. Tapping Collect
            // calls dismissPostGameAdReward.
            if (state.showPostGameAdReward && reward != null) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Mystery Reward", color = MatchIQColors.VictoryGold, fontWeight = FontWeight.Bold)
                    // The type's enum name is lowercased and placed after the amount.
                    Text("+${reward.amount} ${reward.type.name.lowercase()}", color = Color.White)
                    TextButton(onClick = { quizBattleViewModel.dismissPostGameAdReward() }) { Text("Collect") }
                }
            }

            // Answer timeline
            Text("Answer Timeline", color = Color.White, fontWeight = FontWeight.Bold)
            if (canSeeTimeline) {
                // Each entry of correctAnswers becomes a button numbered from 1. Tapping it
                // selects that zero-based index for review.
                state.correctAnswers.forEachIndexed { index, correct ->
                    TextButton(onClick = { quizBattleViewModel.selectQuestionForReview(index) }) {
                        Text(
                            text = "Q${index + 1}: " + if (correct) "Correct" else "Wrong",
                            color = if (correct) MatchIQColors.NeonGreen else MatchIQColors.FireRed
                        )
                    }
                }
            } else {
                // Without a host Activity the tap does nothing. Otherwise the timeline is unlocked
                // in the ad's callback.
                MatchIQButton(
                    onClick = {
                        activity?.let { host ->
                            adViewModel.showAdWithSimpleCallback(host) { quizBattleViewModel.unlockTimeline() }
                        }
                    },
                    variant = MatchIQButtonVariant.Secondary,
                    fullWidth = true
                ) {
                    Icon(
                        painter = painterResource(R.drawable.unlock_icon),
                        contentDescription = "Unlock",
                        modifier = Modifier.adaptiveSize(24.dp)
                    )
                    Text("Watch Ad to Unlock Timeline")
                }
            }

            Spacer(Modifier.height(MaterialTheme.appSpacing.medium))

            // Play again needs at least the entry fee in coins. For example, 8 coins against a fee
            // of 10 opens the not-enough-coins dialog instead of navigating.
            MatchIQButton(
                onClick = {
                    if (state.userCoins < entryFee) showNotEnoughCoins = true else playAgain()
                },
                size = MatchIQButtonSize.Large,
                fullWidth = true
            ) {
                Text("Play Again")
            }
            MatchIQButton(
                onClick = { goHome() },
                variant = MatchIQButtonVariant.Secondary,
                fullWidth = true
            ) {
                Text("Go to Home")
            }
        }

        // The confetti is drawn last in the Box, so it covers the scrolling content, and it is
        // shown only for a victory while no redirect is pending.
        LottieConfettiLayer(isVictory && !isRedirecting)
    }

    if (showNotEnoughCoins) {
        // The dialog is driven by a local flag. Dismissing it also informs the view model through
        // dismissNotEnoughCoinsDialog.
        AlertDialog(
            onDismissRequest = {
                showNotEnoughCoins = false
                quizBattleViewModel.dismissNotEnoughCoinsDialog()
            },
            title = { Text("Not Enough Coins") },
            text = { Text("You don't have enough coins to play. Get 10 coins now!") },
            confirmButton = {
                TextButton(onClick = {
                    activity?.let { host ->
                        adViewModel.showAdWithSimpleCallback(host) {
                            // This runs in the ad's callback, so the prize is granted only after
                            // the ad flow reports back.
                            quizBattleViewModel.grantConsolationPrize()
                            // Waits for the granted coins before matchmaking starts again.
                            scope.launch {
                                // The pause is 800 ms, after which the dialog closes and playAgain
                                // navigates using the current match's category.
                                delay(800L)
                                showNotEnoughCoins = false
                                quizBattleViewModel.dismissNotEnoughCoinsDialog()
                                playAgain()
                            }
                        }
                    }
                }) { Text("Get Coins (Ad)") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showNotEnoughCoins = false
                    navController.navigate(Screens.InAppPurchase.route)
                }) { Text("Buy Coins") }
            }
        )
    }
}

/**
 * Walks the chain of base contexts, starting from this context, until an Activity is found. It
 * returns null once the chain reaches a context that is not a ContextWrapper.
 */
private fun Context.findHostActivity(): Activity? {
    var current: Context = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
