/*
 * Builds the Compose UI for finding an online opponent and moving on to a quiz battle.
 * MatchmakingScreen collects state from three view models and starts a search when it enters
 * composition. It then moves a remembered local phase from Searching to Countdown to Loading as
 * the matchmaking result arrives. In the Loading phase it passes its remembered state holders to
 * helper functions that start the battle and navigate when the questions are ready. One-shot
 * Timeout events open a dialog offering retry, practice or home, the back button is consumed, and
 * debug builds draw a queue diagnostics card over everything. The other composables are display
 * pieces driven only by their parameters: a match-found layout with two player cards, a themed
 * dialog, a countdown overlay and small balance and coin visuals.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQMatchFoundBackground
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.BuildConfig
import com.cylevik.matchiq.app.data.model.MatchmakingResult
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.ui.components.CoinFlyHost
import com.cylevik.matchiq.app.ui.components.MatchLoadingPhase
import com.cylevik.matchiq.app.ui.components.QuizniumLogoCompact
import com.cylevik.matchiq.app.ui.components.rememberCoinFlyController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextOverflow
import com.cylevik.matchiq.app.data.model.getLeagueInfo
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import java.util.Locale

/**
 * The icon and the text share one tint, so both follow the color passed in. The icon's
 * contentDescription is null, so it is treated as decorative and only the text is announced by
 * accessibility services.
 */
@Composable
internal fun BalanceChip(text: String, iconRes: Int, color: Color, modifier: Modifier = Modifier) {
    // Translucent dark pill holding the icon and the balance text.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(14.dp)),
        color = Color.Black.copy(alpha = 0.25f),
    ) {
        // No spacing is set between the icon and the text, so they sit flush, centered vertically.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = color,
            )
            Text(
                text = text,
                color = color,
            )
        }
    }
}

/**
 * Decorative coin image at the adaptive 16dp size. The caller's modifier comes first in the chain
 * and adaptiveSize is added after it.
 */
@Composable
internal fun CoinToken(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.coin_icon),
        contentDescription = null,
        modifier = modifier.adaptiveSize(16.dp),
    )
}

// Match-found phase: the backdrop, the pot transfer, the two player stat cards
// with the "VS" divider, the countdown glow card and the match info row.
@Composable
public fun MatchFoundPhase(
    countdown: Int,
    currentUserName: String,
    currentUserAvatar: String,
    currentUserLevel: Int,
    currentUserLeague: String,
    currentUserRank: Int,
    currentUserIsWinner: Boolean,
    opponentName: String,
    opponentAvatar: String,
    opponentLevel: Int,
    opponentRank: String,
    opponentRankValue: Int,
    opponentIsWinner: Boolean,
    matchCategoryName: String,
    questionTimeSeconds: Int,
    questionCount: Int,
    coinFly: CoinFlyController,
) {
    // The background is the Box's first child, so the scrolling column is stacked on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        MatchIQMatchFoundBackground()
        // verticalScroll lets the whole layout scroll when it is taller than the screen after the
        // extraLarge padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.extraLarge)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // animateFloatAsState starts at its target, and the target here is fixed at 1f, so
                // the star is drawn at its normal size.
                val iconScale by animateFloatAsState(
                    targetValue = 1f,
                    animationSpec = spring(dampingRatio = 0.4f),
                    label = "match_found_icon",
                )
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(42.dp).scale(iconScale),
                    tint = MatchIQColors.victoryGold,
                )
                Text(
                    text = "MATCH FOUND!",
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displaySmall,
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            // Passes the question time, a literal 10, the question count and the coin controller
            // straight to PotTransferWidget, in that positional order.
            PotTransferWidget(questionTimeSeconds, 10, questionCount, coinFly)
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            // IntrinsicSize.Min sets the row's height from its children's minimum intrinsic
            // heights, and each card's fillMaxHeight stretches it to that height, so both cards
            // end up equally tall. weight(1f) on both cards splits the width left after the VS
            // label evenly.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // These arguments are positional and bind in PlayerStatsCard's order: name,
                // avatar, level, league, winRate, isLowEnd, modifier. Reordering that parameter
                // list would change what each card shows, with no compile error wherever the types
                // still match.
                PlayerStatsCard(
                    currentUserName,
                    currentUserAvatar,
                    currentUserLevel,
                    currentUserLeague,
                    currentUserRank,
                    currentUserIsWinner,
                    Modifier.weight(1f).fillMaxHeight(),
                )
                Text(
                    text = "VS",
                    modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.small),
                    color = MatchIQColors.fireOrange,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium,
                )
                PlayerStatsCard(
                    opponentName,
                    opponentAvatar,
                    opponentLevel,
                    opponentRank,
                    opponentRankValue,
                    opponentIsWinner,
                    Modifier.weight(1f).fillMaxHeight(),
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            GlowingCard(
                modifier = Modifier.fillMaxWidth(),
                variant = GlowingCardVariant.Fire,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.appSpacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "Quiz Starting In",
                        color = Color.White.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    // The same fixed-target pattern as the star: the value starts at 1.2f and
                    // stays there, so the number is drawn 20% larger than its text style.
                    val countdownScale by animateFloatAsState(
                        targetValue = 1.2f,
                        animationSpec = spring(dampingRatio = 0.3f),
                        label = "countdown_scale",
                    )
                    // countdown is shown as given. This composable never changes it, so the caller
                    // must recompose with new values to make it tick.
                    Text(
                        text = countdown.toString(),
                        modifier = Modifier.scale(countdownScale),
                        color = MatchIQColors.fireOrange,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.displayLarge,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    Text(
                        text = "Get Ready!",
                        color = Color.White.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            // RoundedCornerShape with an Int argument takes a percentage, so the corners are 16%
            // of the shorter side, not 16dp.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16),
                color = Color.Black.copy(alpha = 0.25f),
            ) {
                // SpaceEvenly puts equal gaps before, between and after the three info columns.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.appSpacing.large),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.matchfound_category),
                            contentDescription = "Category",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.electricBlue,
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        // The category label is the caller's matchCategoryName, shown unchanged.
                        Text(
                            text = matchCategoryName,
                            color = MatchIQColors.electricBlue,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.timer_logo),
                            contentDescription = "Time per question",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.fireOrange,
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = "15s per Q",
                            color = MatchIQColors.fireOrange,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.matchfound_numberofquestions),
                            contentDescription = "Number of questions",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.victoryGold,
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = "5 Questions",
                            color = MatchIQColors.victoryGold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-width themed dialog with a title, a message and one confirm button. onDismiss fires on a
 * back press or an outside tap. The button calls only onConfirm, so if confirming should close the
 * dialog, the caller must stop composing it.
 */
@Composable
fun MatchIQAlertDialog(
    onDismiss: () -> Unit,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    confirmText: String
) {
    // usePlatformDefaultWidth = false removes the platform's width cap, which lets fillMaxWidth
    // below span the whole window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Read once here so the background, the shadow and the padding all use the same scaled
        // values.
        val dimensions = MaterialTheme.appDimensions
        val spacing = MaterialTheme.appSpacing
        // Rounded dark card with an elevation shadow, sized by the adaptive dimensions
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MatchIQColors.ArenaDarker,
                    RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
                )
                .shadow(
                    dimensions.scaledSize(16.dp),
                    RoundedCornerShape(dimensions.scaledCornerRadius(16.dp))
                )
                .padding(spacing.extraLarge),
            verticalArrangement = Arrangement.spacedBy(spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = MatchIQColors.NeonGreen,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall
            )
            Text(
                text = message,
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelLarge
            )
            // The Box gives the button a full-width slot and centers it.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                MatchIQButton(
                    onClick = onConfirm,
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Default,
                    fullWidth = true,
                    content = {
                        Text(
                            text = confirmText
                        )
                    }
                )
            }
        }
    }
}

/**
 * Runs one matchmaking session for categoryId. On entry it marks the user online and starts a
 * MEDIUM search with an entry fee of 10, then drives a local phase from the view model state. The
 * phase lives only in remember, so it resets if the screen leaves composition. soundManager is not
 * used by the UI here; it is forwarded to the navigation helper.
 */
@Composable
fun MatchmakingScreen(
    navController: NavController,
    categoryId: String,
    matchmakingViewModel: MatchmakingViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(),
    quizBattleViewModel: QuizBattleViewModel = hiltViewModel(),
    soundManager: SoundManager
) {
    // Delegated reads recompose the screen whenever the matchmaking or profile state flows emit.
    val matchmakingState by matchmakingViewModel.uiState.collectAsState()
    val userProfileState by userViewModel.uiState.collectAsState()
    // Kept as the State object rather than a delegated value, so the navigation helper can read
    // the latest battle state when it runs instead of a value captured during this composition.
    val battleStateHolder = quizBattleViewModel.state.collectAsState()
    // Delegated read of the same holder, used as an effect key and by the loading UI.
    val battleState by battleStateHolder
    val matchmakingUiState = matchmakingViewModel.uiState.collectAsState().value
    var navigateHome by remember { mutableStateOf(false) }
    // Starts at Searching. Only the countdown effect and the skip tap change it.
    var currentPhase by remember { mutableStateOf(MatchmakingUIPhase.Searching) }
    // Also kept as a holder and passed to both Loading helpers, so they and this screen share one
    // stored result.
    val matchFoundResultState = remember { mutableStateOf<MatchmakingResult.MatchFound?>(null) }
    var matchFoundResult by matchFoundResultState
    // Remembered so the flag survives recomposition. It is passed to navigateToQuizBattleWhenReady
    // and is not read anywhere else in this screen.
    val hasNavigatedToBattle = remember { mutableStateOf(false) }
    var isSearching  by remember { mutableStateOf(false) }
    // Starts at 5, but the countdown effect sets it to 3 before its first suspension, so the first
    // Countdown frame already shows 3.
    var countdownValue    by remember { mutableStateOf(5) }

    // Keyed on categoryId, so the lookup reruns only when the id changes. Kotlin's uppercase()
    // does not depend on the device locale, so "general_knowledge" maps to GENERAL_KNOWLEDGE on
    // any device. Any name that valueOf rejects throws IllegalArgumentException, which is caught
    // below.
    val category = remember(categoryId) {
        try {
            QuestionCategory.valueOf(categoryId.uppercase())
        } catch (e: Exception) {
            QuestionCategory.GENERAL_KNOWLEDGE
        }
    }

    var showTimeoutDialog
            by remember { mutableStateOf(false) }
    // The Timeout handler writes this same text again, so the dialog always shows this message.
    var timeoutMessage
            by remember { mutableStateOf("Opponents not available in your league. Try a Practice mode or try again later.") }
    // The controller created here is handed to CoinFlyHost below and survives recomposition.
    val coinFlyController = rememberCoinFlyController()

    // Disable physical back button
    androidx.activity.compose.BackHandler(enabled = true) {
        // Intentionally block exit
    }

    // Start searching immediately
    LaunchedEffect(Unit) {
        // Mark user online when matchmaking starts
        userViewModel.markUserOnline()
        // MEDIUM and the fee of 10 are repeated in the Try Again retry and the debug requeue.
        // Change all three together.
        matchmakingViewModel.startMatchmaking(
            category = category,
            difficulty = QuestionDifficulty.MEDIUM,
            entryFee = 10
        )
    }

    // Listen for one-shot matchmaking events (timeouts etc.)
    LaunchedEffect(Unit) {
        // collect suspends for as long as the flow is active and is cancelled when the screen
        // leaves composition. Only Timeout has an effect; every other event is ignored.
        matchmakingViewModel.matchmakingEvents.collect { event ->
            when (event) {
                is MatchmakingViewModel.MatchmakingEvent.Timeout -> {
                    // Show a user-friendly dialog and allow retry from this screen.
                    timeoutMessage = "Opponents not available in your league. Try a Practice mode or try again later."
                    // Setting the flag composes the AlertDialog below on the next recomposition.
                    // The search is not restarted until the user picks Try Again.
                    showTimeoutDialog = true
                }
                else -> Unit
            }
        }
    }

    // Remember the match result once a match is found
    LaunchedEffect(matchmakingState.matchFound) {
        // Keyed on matchFound but copies matchResult. A null result leaves the earlier stored
        // value in place, so this effect only ever replaces the holder's value and never clears
        // it.
        matchmakingState.matchResult?.let { matchResult ->
            matchFoundResult = matchResult
        }
    }

    // Navigate to Home when flagged
    LaunchedEffect(navigateHome) {
        // The effect reruns whenever the flag changes; a false value does nothing.
        if (navigateHome) {
            navController.navigate(Screens.Home.route) {
                // popUpTo(0) with inclusive = true is the same option used by every exit from this
                // screen: Home, Practice and Cancel.
                popUpTo(0) { inclusive = true }
            }
        }
    }

    // Count down from 3 once a match result arrives, then switch to loading
    LaunchedEffect(matchmakingState.matchResult != null) {
        // The key is a boolean, so the effect restarts only when a result appears or disappears,
        // not for each new state object. The phase check stops a later run from replaying the
        // countdown once the phase has moved on.
        if (matchmakingState.matchResult != null && currentPhase == MatchmakingUIPhase.Searching) {
            currentPhase = MatchmakingUIPhase.Countdown
            // Example: a match found at t=0 shows 3, then 2 at 1s, 1 at 2s and 0 at 3s. There is
            // no delay after 0, so the phase change follows immediately.
            for (i in 3 downTo 0) {
                countdownValue = i
                if (i > 0) delay(1000)
            }
            // Skipping does not cancel this loop; it keeps counting. If the tap already set
            // Loading, this check leaves the phase as it is.
            if (currentPhase == MatchmakingUIPhase.Countdown) {
                currentPhase = MatchmakingUIPhase.Loading
            }
        }
    }

    // All screen content is wrapped in CoinFlyHost with the controller remembered above. The
    // background is applied before the bar paddings, so it fills behind the status and navigation
    // bars while the content stays inset.
    CoinFlyHost(
        controller = coinFlyController,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MatchIQColors.ElectricBlue)
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                // Exactly one phase branch is composed at a time. Switching phase removes the
                // previous branch and cancels any effects that branch launched.
                when (currentPhase) {
                    MatchmakingUIPhase.Searching -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            QuizniumLogoCompact(darkTheme = true)

                            Spacer(modifier = Modifier.height(40.dp))

                            CircularProgressIndicator(
                                modifier = Modifier.size(64.dp),
                                color = MatchIQColors.VictoryGold,
                                strokeWidth = 6.dp
                            )

                            Spacer(modifier = Modifier.height(24.dp))

                            // isRequeueing changes only this label; the spinner and the rest of
                            // the layout stay the same.
                            Text(
                                text = if (matchmakingState.isRequeueing)
                                    "Requeueing..."
                                else
                                    "Searching for opponents...",
                                style = MaterialTheme.typography.titleLarge,
                                color = MatchIQColors.VictoryGold,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            // String interpolation uses the enum's toString(), whereas the
                            // Practice route below uses category.name.
                            Text(
                                text = "$category Quiz",
                                style = MaterialTheme.typography.bodyLarge,
                                color = Color.White.copy(alpha = 0.8f),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    MatchmakingUIPhase.Countdown -> {
                        // The overlay only displays the value and reports taps. The counting
                        // happens in the countdown effect above.
                        MatchFoundOverlay(
                            countdown = countdownValue,
                            onSkip = { currentPhase = MatchmakingUIPhase.Loading }
                        )
                    }

                    // Reached when the countdown ends or on skip. Nothing in this screen moves the
                    // phase out of Loading.
                    MatchmakingUIPhase.Loading -> {
                        // The battle is started once; the wait restarts whenever questionsReady
                        // changes and moves on to the battle as soon as it is true.
                        LaunchedEffect(Unit) {
                            // Keyed on Unit inside this branch, so it runs when the branch first
                            // enters composition. It receives the result holder, not the result's
                            // value.
                            startMatchFoundBattle(matchFoundResultState, quizBattleViewModel)
                        }
                        LaunchedEffect(battleState.questionsReady) {
                            // Holders are passed instead of values, so the helper reads current
                            // state when it runs. categoryId is passed as received, not as the
                            // resolved category.
                            navigateToQuizBattleWhenReady(
                                hasNavigatedToBattle,
                                matchmakingViewModel,
                                battleStateHolder,
                                matchFoundResultState,
                                soundManager,
                                navController,
                                categoryId
                            )
                        }
                        // A progress of 0.6 shows "Preparing questions..."; a progress of 1f or
                        // more shows "Ready!".
                        MatchLoadingPhase(
                            progress = battleState.questionLoadingProgress,
                            statusText = if (battleState.questionLoadingProgress < 1f)
                                "Preparing questions..." else "Ready!"
                        )
                    }
                }

                // Timeout dialog for Matchmaking screen (user-friendly)
                if (showTimeoutDialog) {
                    // onDismissRequest does nothing, so back presses and outside taps leave the
                    // dialog open; only the buttons close it. Try Again hides the dialog and
                    // restarts the search with the same MEDIUM and 10 arguments. The phase is
                    // still Searching, so the spinner remains.
                    AlertDialog(
                        onDismissRequest = { /* keep dialog until user selects action */ },
                        confirmButton = {
                            TextButton(onClick = {
                                // Clear timeout flag and retry matchmaking
                                showTimeoutDialog = false
                                matchmakingViewModel.startMatchmaking(category, QuestionDifficulty.MEDIUM, 10)
                            }) { Text("Try Again") }
                        },
                        dismissButton = {
                            Row {
                                // The route is built from category.name and MEDIUM.name; for
                                // GENERAL_KNOWLEDGE it is the Practice route followed by
                                // /GENERAL_KNOWLEDGE/MEDIUM.
                                TextButton(onClick = {
                                    showTimeoutDialog = false
                                    // Navigate to practice mode for this category
                                    navController.navigate("${Screens.Practice.route}/${category.name}/${QuestionDifficulty.MEDIUM.name}") {
                                        popUpTo(0) { inclusive = true }
                                    }
                                }) { Text("Choose Practice") }
                                // Cancel navigates Home directly with the same stack option,
                                // without going through the navigateHome flag.
                                TextButton(onClick = {
                                    showTimeoutDialog = false
                                    navController.navigate(Screens.Home.route) { popUpTo(0) { inclusive = true } }
                                }) { Text("Cancel") }
                            }
                        },
                        title = { Text("No online players available") },
                        text = { Text(timeoutMessage) }
                    )
                }

                // Matchmaking diagnostics overlay, shown only in debug builds
                if (BuildConfig.DEBUG) {
                    // BuildConfig.DEBUG is a compile-time constant, so release builds never
                    // compose this card. It is the Box's last child, so it is drawn over every
                    // phase, filling the screen inside a 16dp margin at 70% opacity.
                    Card(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = MatchIQColors.FireRed.copy(alpha = 0.7f)
                        )
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(text = "Matchmaking Debug", color = Color.White, fontWeight = FontWeight.Bold)
                                // Calls requeue rather than startMatchmaking, with the same MEDIUM
                                // and 10 arguments as the other two calls.
                                TextButton(onClick = { matchmakingViewModel.requeue(category, QuestionDifficulty.MEDIUM, 10) }) {
                                    Text("Requeue")
                                }
                            }

                            // The queue label below checks isRequeueing before isSearching, so a
                            // state with both true reads Requeueing, and a state with neither true
                            // reads Idle.
                            Spacer(Modifier.height(8.dp))

                            // Queue state
                            Text(text = "Queue state: ${if (matchmakingState.isRequeueing) "Requeueing" else if (matchmakingState.isSearching) "Searching" else "Idle"}", color = Color.White, fontSize = MaterialTheme.typography.bodySmall.fontSize)

                            Spacer(Modifier.height(8.dp))

                            // Recent logs
                            Text(text = "Recent diagnostics:", color = Color.White, fontWeight = FontWeight.SemiBold)
                            Spacer(Modifier.height(6.dp))
                            // heightIn caps the list at 240dp; longer content scrolls inside it.
                            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 240.dp)) {
                                // takeLast(20) keeps the last 20 entries, or all of them if there
                                // are fewer. An empty list shows nothing.
                                items(matchmakingState.diagnostics.takeLast(20)) { line ->
                                    Text(text = line, color = Color.White, fontSize = MaterialTheme.typography.bodySmall.fontSize, modifier = Modifier.padding(2.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Player summary card showing the avatar, the name, and then level, league and win-rate rows. It
 * is drawn with a rounded electric-blue outline over a faint tint of the same color.
 */
@Composable
fun PlayerStatsCard(
    name: String,
    avatar: String,
    level: Int,
    league: String,
    winRate: Int,
    isLowEnd: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Resolve the league's display info
    val leagueInfo = getLeagueInfo(league)

    // Used as the corner radius of both the outline and the clip, so the two curves match.
    val skewness = 24.dp
    val borderWidth = 2.dp
    val colors = MatchIQColors
    val spacing = MaterialTheme.appSpacing

    // Order matters here. drawWithCache comes before clip, so the outline is not clipped. The tint
    // comes after the clip, so its RectangleShape still ends up rounded.
    Box(
        modifier = modifier
            .drawWithCache {
                // The cache block reruns only when the size or state it reads changes, so the path
                // is rebuilt on resize rather than on every frame. The size is that of the card
                // before the inner padding.
                val width = this.size.width
                val height = this.size.height

                val skewPx = skewness.toPx()
                val strokePx = borderWidth.toPx()

                // Rounded outline drawn behind the card content
                val strokePath = Path().apply {

                    // The rect covers the full bounds, and a Stroke is centered on its path, so
                    // about half of the 2dp line falls outside the card.
                    addRoundRect(
                        RoundRect(
                            rect = Rect(
                                0f,
                                0f,
                                width,
                                height
                            ), cornerRadius = CornerRadius(
                                skewPx, skewPx
                            )
                        )
                    )
                }

                // onDrawBehind paints the outline before the card's content, so the avatar and
                // text are drawn on top of it.
                onDrawBehind {
                    drawPath(
                        path = strokePath,
                        color = colors.electricBlue,
                        style = Stroke(width = strokePx)
                    )
                }
            }
            .clip(RoundedCornerShape(skewness))
            .then(
                Modifier.background(
                    color = colors.electricBlue.copy(alpha = 0.1f),
                    shape = RectangleShape
                )
            )
            .padding(spacing.ex_traSmall)
    ) {
        // The avatar receives the name upper-cased with Locale.ROOT, so the result does not depend
        // on the device locale. The visible name below keeps its original case.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Avatar Section
            PlayerAvatar(
                name = name.uppercase(Locale.ROOT),
                avatar = avatar,
                size = PlayerAvatarSize.Large,
            )

            Spacer(modifier = Modifier.height(spacing.small))

            // Limited to one line with an ellipsis, so a long name cannot push the stat rows down.
            Text(
                text = name,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.height(spacing.extraSmall))

            // The rows are start-aligned with each other, while the block as a whole wraps its
            // content and sits centered in the card.
            Column(
                modifier = Modifier.padding(horizontal = spacing.extraSmall),
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.Start
            ) {
                // Level Label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.flag_icon),
                        contentDescription = "Level",
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = colors.victoryGold
                    )
                    // For example, level 12 reads "Level 12".
                    Text(
                        text = "Level $level",
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // League Label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and the label come from the looked-up league info, not from the raw
                    // league string.
                    Icon(
                        painter = painterResource(leagueInfo.iconResId),
                        contentDescription = "League",
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = Color.Cyan
                    )
                    Text(
                        text = leagueInfo.name,
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // Win rate Label
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.win_rate),
                        contentDescription = "Win rate",
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = colors.neonGreen
                    )
                    // winRate is printed with a percent sign and no conversion; for example, 57
                    // reads "W/R: 57%".
                    Text(
                        text = "W/R: $winRate%",
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * Countdown shown once an opponent is found; tapping anywhere skips the rest of it.
 */
@Composable
private fun MatchFoundOverlay(countdown: Int, onSkip: () -> Unit) {
    // The whole overlay is clickable, so a tap anywhere calls onSkip.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable(onClick = onSkip),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "Match Found!",
            style = MaterialTheme.typography.headlineMedium,
            color = MatchIQColors.VictoryGold,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Any value above 0 is printed as a number; 0 or below shows "GO!".
        Text(
            text = if (countdown > 0) countdown.toString() else "GO!",
            style = MaterialTheme.typography.displayLarge,
            color = Color.White,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Tap to skip",
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White.copy(alpha = 0.7f)
        )
    }
}
