/*
 * Draws the live quiz battle screen and connects it to QuizBattleViewModel for the match and
 * TranslationViewModel for question translation. Data flows one way: both view models' state is
 * collected, turned into derived flags, and those flags choose between the question area, a
 * waiting spinner and several full-screen overlays. User actions go back as view-model calls.
 * Keyed effects set the player role and start the battle by mode, start the question timer, switch
 * translations on or off, and navigate to results when the match completes. SoundEffectsHandler
 * turns four view-model event flows into sound effects.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.EmoteType
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQBattleBackground
import com.cylevik.matchiq.app.ui.components.EmotePanel
import com.cylevik.matchiq.app.ui.components.TranslationOnboardingDialog
import com.cylevik.matchiq.app.ui.components.ads.BannerAdView
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.Lifeline_Timer
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.OpponentBanner
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.ProgressIndicatorNew
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.QuestionResultDots
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.QuestionSectionNew
import com.cylevik.matchiq.app.ui.components.quizBattleScreen.UserBanner
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import com.cylevik.matchiq.app.util.SoundManager

/**
 * Every navigation argument except player1Id, matchId and battleModeType is unused in the body;
 * the player names shown come from view-model state instead. The two view models default to Hilt
 * instances scoped to the current navigation entry.
 */
@Composable
fun QuizBattleScreen(
    navController: NavController,
    player1Id: String,
    player1Name: String,
    player2Id: String,
    player2Name: String,
    categoryArg: String,
    difficultyArg: String,
    entryFeeArg: String,
    matchId: String,
    battleModeType: String,
    quizbattleViewModel: QuizBattleViewModel = hiltViewModel(),
    authRepository: AuthRepository,
    translationViewModel: TranslationViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every new state emission, so every derived value
    // below is recomputed from the latest snapshot.
    val state by quizbattleViewModel.state.collectAsState()
    val auth = FirebaseAuth.getInstance()
    // The signed-in user's id is read on each recomposition; a null id stops the battle-setup
    // effect below from running.
    val uid = auth.currentUser?.uid
    val translationState by translationViewModel.state.collectAsState()
    val context = LocalContext.current

    val soundManager = quizbattleViewModel.soundManager

    // Copied into a local so it can serve as a key of the timer effect.
    val bothPlayersPresent = state.bothPlayersPresent

    // The booster counts come from their own flows, separate from the main state, and are passed
    // straight into Lifeline_Timer.
    val fiftyFiftyBoosterCount by quizbattleViewModel.fiftyFiftyBoosterCount.collectAsState()
    val twoXpBoosterCount by quizbattleViewModel.twoXpBoosterCount.collectAsState()

    // Local UI flags held with remember rather than rememberSaveable, so they reset to false if
    // the composition is recreated.
    var showBottomPanel by remember { mutableStateOf(false) }

    // Picks the newest emote per side by scanning recentEmotes from the end: sender equal to uid
    // means mine, anything else counts as the opponent's. When uid is null, only an emote with a
    // null sender can match the first filter.
    val myLatestEmote = state.recentEmotes.lastOrNull { it.senderId == uid }
    val opponentLatestEmote = state.recentEmotes.lastOrNull { it.senderId != uid }

    // Set to true by the emote effects below and back to false by the banners' dismiss callbacks.
    var showMyEmote by remember { mutableStateOf(false) }
    var showOpponentEmote by remember { mutableStateOf(false) }

    var showTranslationOnboarding by remember { mutableStateOf(false) }

    // Blurs the screen behind the translation onboarding dialog
    val backgroundBlur by animateDpAsState(
        targetValue = if (showTranslationOnboarding) {
            // Animates the blur radius between a scaled 10.dp and 0.dp over 300 ms each time the
            // onboarding flag flips.
            MaterialTheme.appDimensions.scaledSize(10.dp)
        } else {
            MaterialTheme.appDimensions.scaledSize(0.dp)
        },
        animationSpec = tween(300)
    )

    // Read once per recomposition and used by the logging effect, the connection dialog and the
    // question area.
    val error = state.error
    // This re-runs whenever the error text changes and logs errors containing the
    // opponent-connection phrase; the dialog below clears them when the player leaves. Any other
    // error stays in state and is shown in the question area.
    LaunchedEffect(error) {
        if (error != null && error.contains("Your opponent failed to connect")) {
            // Only errors containing this exact phrase are logged; matching is case-sensitive.
            Log.w("QuizBattleScreen", error)
        }
    }

    // Keyed on Unit, so music starts once when the screen enters composition and stops in
    // onDispose when it leaves, including on navigation away.
    DisposableEffect(Unit) {
        soundManager.startBattleMusic()
        onDispose {
            soundManager.stopBattleMusic()
        }
    }

    // Keyed on the emote id rather than the emote object, so each new emote from me shows the
    // bubble again even after the previous one was dismissed; a null latest emote leaves the flag
    // unchanged.
    LaunchedEffect(myLatestEmote?.id) {
        if (myLatestEmote != null) {
            showMyEmote = true
        }
    }

    // Same pattern as above for the opponent's newest emote.
    LaunchedEffect(opponentLatestEmote?.id) {
        if (opponentLatestEmote != null) {
            showOpponentEmote = true
        }
    }

    // Runs on first composition and again whenever translation is switched. It only acts once a
    // question text exists, so toggling before the first question arrives does nothing here.
    LaunchedEffect(translationState.isEnabled) {
        if (state.currentQuestionText.isNotBlank()) {
            if (translationState.isEnabled) {
                quizbattleViewModel.retranslateCurrentQuestion()
            } else {
                quizbattleViewModel.clearCurrentTranslations()
            }
        }
    }

    LaunchedEffect(uid, player1Id, matchId, battleModeType) {
        // Waits for a signed-in uid and non-blank ids. Because uid is a key, the effect re-runs
        // and continues once sign-in produces one.
        if (uid == null || matchId.isBlank() || player1Id.isBlank()) {
            return@LaunchedEffect
        }
        // The creator role is decided by comparing the current uid with player1Id; for example,
        // uid "a" with player1Id "a" makes this client the creator.
        val isCreator = (uid == player1Id)
        quizbattleViewModel.setPlayerRole(isCreator)

        // The battle mode arrives as a raw string. Friend challenges are built from the navigation
        // arguments, online random battles subscribe to the match by id, and any other value only
        // logs an error and starts nothing.
        if (battleModeType == "FRIEND_CHALLENGE") {
            quizbattleViewModel.initializeBattleFromChallengeArgs()
        } else if (battleModeType == "ONLINE_RANDOM") {
            quizbattleViewModel.listenToBattle(matchId)
        } else {
            Log.e("QuizBattleScreen_Init", "[BATTLE_MODE_TRACE] CRITICAL: Unknown battleModeType: '$battleModeType' for matchId: $matchId. Battle may not initialize as expected.")
        }
    }

    LaunchedEffect(matchId, player1Id, player2Id, authRepository) {
        authRepository.getCurrentUser()
    }

    LaunchedEffect(matchId, player1Id, player2Id, authRepository) {
        val currentUserId = authRepository.getCurrentUser()?.uid
        if (currentUserId != null) {
            player1Id.isBlank()
        }
    }

    // One infinite transition drives the finalizing-icon pulse below; the results flags are
    // derived from the question win counts.
    val headerEffects = rememberInfiniteTransition(label = "headerEffects")
    val isMatchCompleted = state.match?.status == BattleStatus.COMPLETED
    // With 3 wins to 2, playerWon is true. With 2 to 2, isDraw is true. With 1 to 3, both are
    // false, which the opponent banner reads as an opponent win.
    val playerWon = state.playerWonQuestions > state.opponentWonQuestions
    val isDraw = state.playerWonQuestions == state.opponentWonQuestions
    // The finalizing overlay appears only when the match is COMPLETED and the view model has also
    // raised showResults.
    val showFinalizingOverlay = isMatchCompleted && state.showResults
    // Scales the icon from 1.0 to 1.2 over 1000 ms, then reverses, so one full pulse takes two
    // seconds.
    val finalizingPulse by headerEffects.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        label = "finalizing_pulse_scale"
    )

    // Called on every recomposition, but its effects are keyed on Unit, so the collectors start
    // only once.
    SoundEffectsHandler(viewModel = quizbattleViewModel, soundManager = quizbattleViewModel.soundManager)

    // Back navigation is blocked while a battle is running
    BackHandler(enabled = true) { }

    // Re-evaluated whenever presence, the question index, match status, loading or the reconnect
    // wait changes, so each new active question gets its timer started here.
    LaunchedEffect(
        bothPlayersPresent,
        state.currentQuestion,
        state.match?.status,
        state.isLoading,
        state.isWaitingForOpponentReconnect
    ) {
        // A player id starting with "bot_" marks a bot battle. In that case a pending opponent
        // reconnect does not block the timer; for example, player2Id "bot_7" lets the timer start
        // while isWaitingForOpponentReconnect is true.
        val isBotBattle = state.match?.player1Id?.startsWith("bot_") == true || state.match?.player2Id?.startsWith("bot_") == true
        if (!state.isLoading &&
            (isBotBattle || !state.isWaitingForOpponentReconnect) &&
            bothPlayersPresent
        ) {
            // The timer starts only for an active question that has not been answered yet, so a
            // recomposition after submitting does not start it again.
            if (state.match?.status == BattleStatus.QUESTION_ACTIVE && !state.isAnswerSubmitted) {
                quizbattleViewModel.startQuestionTimer()
            }
        }
    }

    // Copied into locals so the navigation effect can use them as keys.
    val showResultsBoolean: Boolean = state.showResults
    val matchStatus: BattleStatus? = state.match?.status

    // Navigates to the results route for this match once the match is COMPLETED and showResults is
    // true.
    LaunchedEffect(showResultsBoolean, matchStatus) {
        if (state.showResults && state.match?.status == BattleStatus.COMPLETED) {
            navController.navigate("${Screens.Results.route}/$matchId")
        }
    }

    // Covers completion without showResults: the error is cleared first, then the app navigates to
    // the same results route. The effect is keyed only on status, so it fires on the transition to
    // COMPLETED.
    LaunchedEffect(state.match?.status) {
        if (state.match?.status == BattleStatus.COMPLETED && !state.showResults) {
            quizbattleViewModel.clearError()
            navController.navigate("${Screens.Results.route}/$matchId")
        }
    }

    // The connection-failure dialog is driven purely by the error text. Leaving navigates to Home,
    // pops the back stack up to and including Home, and then clears the error so the dialog is not
    // shown again.
    if (error != null && error.contains("Your opponent failed to connect")) {
        val leaveBattle = {
            navController.navigate(Screens.Home.route) {
                popUpTo(Screens.Home.route) { inclusive = true }
            }
            quizbattleViewModel.clearError()
        }
        // Dismissing the dialog outside its buttons takes the same leave path as OK, so the player
        // cannot stay on this screen while this error is set.
        AlertDialog(
            onDismissRequest = leaveBattle,
            confirmButton = {
                TextButton(onClick = leaveBattle) {
                    Text("OK")
                }
            },
            title = { Text("Connection Error") },
            text = { Text(error) }
        )
    }

    // Root container. Children declared later are drawn on top, so the overlays below stack in
    // this order: scrim, onboarding dialog, loading, reconnect wait, finalizing, and countdown
    // uppermost. The blur is applied only while its animated radius is above zero.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(MatchIQColors.arenaDarker, MatchIQColors.arenaDark, MatchIQColors.arenaDarker)
                )
            )
            .then(if (backgroundBlur > 0.dp) Modifier.blur(backgroundBlur) else Modifier)
    ) {
        // Decorative battle background drawn first, underneath all content.
        MatchIQBattleBackground()

        val glowTransition = rememberInfiniteTransition(label = "question_line_glow")
        // Animates linearly between 0.95 and 2.05 every 1000 ms, then reverses. It scales the
        // divider line under the result dots on both axes, so at its peak the 2.dp line is about
        // 4.1.dp tall and wider than the screen.
        val glowPulse by glowTransition.animateFloat(
            initialValue = 0.95f,
            targetValue = 2.05f,
            animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Reverse),
            label = "glow_pulse_scale"
        )

        // Inner padded layer. The side buttons are aligned to its corners, so they float over the
        // scrolling column rather than scrolling with it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.small)
        ) {
            // All battle content scrolls vertically, and the large bottom padding leaves space at
            // the end of the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = MaterialTheme.appSpacing.large)
                    .verticalScroll(rememberScrollState())
            ) {
                // Height IntrinsicSize.Min makes the row as tall as its taller banner, which lets
                // the divider between them fill that height with fillMaxHeight.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .padding(horizontal = MaterialTheme.appSpacing.small),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Positional arguments: the first flag marks a win, which needs both
                    // completion and more wins; the second marks a draw. isPlayer1 tells the
                    // banner which side of perQuestionWinners is this player's.
                    UserBanner(
                        state.playerName,
                        state.playerAvatar,
                        state.playerLevel,
                        state.playerWinRate,
                        isMatchCompleted && playerWon,
                        isMatchCompleted && isDraw,
                        state.perQuestionWinners,
                        state.isPlayer1,
                        myLatestEmote,
                        showMyEmote,
                        { showMyEmote = false },
                        Modifier.weight(1f),
                        state.playerIsPremium
                    )
                    // A thin vertical divider that fades to transparent at both ends.
                    Box(
                        modifier = Modifier
                            .adaptiveSize(width = 2.dp)
                            .fillMaxHeight()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        MatchIQColors.electricBlue.copy(alpha = 0.4f),
                                        Color.Transparent
                                    )
                                )
                            )
                    )
                    // The opponent banner receives the negated isPlayer1, so each banner reads its
                    // own side of the same per-question winner list.
                    OpponentBanner(
                        state.opponentName,
                        state.opponentAvatar,
                        state.opponentLevel,
                        state.opponentWinRate,
                        isMatchCompleted && !playerWon && !isDraw,
                        isMatchCompleted && isDraw,
                        state.perQuestionWinners,
                        !state.isPlayer1,
                        opponentLatestEmote,
                        showOpponentEmote,
                        { showOpponentEmote = false },
                        Modifier.weight(1f),
                        state.opponentIsPremium
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                // One dot per question, coloured from perQuestionWinners from this player's side.
                QuestionResultDots(state.isPlayer1, state.perQuestionWinners)
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                // The outer box gives the glowing line full width; the inner box carries the scale
                // animation.
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .adaptiveSize(height = 2.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        MatchIQColors.electricBlue,
                                        MatchIQColors.neonGreen,
                                        MatchIQColors.fireOrange
                                    )
                                )
                            )
                            .scale(glowPulse, glowPulse)
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // The question area is used when questions exist, a countdown is showing, an error
                // is set, or loading is in progress. Otherwise, for example with no match yet, not
                // loading and no error, the waiting spinner below is shown.
                if (!state.match?.questions.isNullOrEmpty() || state.showCountdown || state.error != null || state.isLoading) {
                    if (state.error != null) {
                        // Copying state.error into a local gives a value that can be smart-cast to
                        // non-null before calling contains on it.
                        val currentError = state.error
                        if (currentError != null) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(MaterialTheme.appSpacing.large),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text("Error: ${state.error}", color = Color.Red)
                                // contains is case-sensitive, so the home button appears only for
                                // errors holding this exact capitalised phrase.
                                AnimatedVisibility(visible = currentError.contains("Opponent failed to connect")) {
                                    Button(onClick = {
                                        navController.navigate(Screens.Home.route) {
                                            popUpTo(Screens.Home.route) { inclusive = true }
                                        }
                                    }) {
                                        Text("Back to Home")
                                    }
                                }
                            }
                        }
                    } else {
                        // Lifelines and timer for the current question. When the match is still
                        // null, the battle mode falls back to ONLINE_RANDOM. The fifty-fifty and
                        // double-XP handlers are passed as view-model method references.
                        Lifeline_Timer(
                            state.currentQuestion,
                            state.isAnswerSubmitted,
                            fiftyFiftyBoosterCount,
                            twoXpBoosterCount,
                            state.doubleXPActive,
                            state.isTwoXpBoosterUsedThisBattle,
                            state.timerFrozen,
                            state.showResults,
                            state.match?.battleMode ?: BattleMode.ONLINE_RANDOM,
                            quizbattleViewModel::handleFiftyFifty,
                            quizbattleViewModel::handleDoubleXP,
                            state.isFiftyFiftyActive,
                            Modifier.padding(0.dp)
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // Receives both the original question, options and tags and their
                            // translations, so the section can show either set. The translations
                            // are filled by retranslateCurrentQuestion and emptied by
                            // clearCurrentTranslations.
                            QuestionSectionNew(
                                state.currentQuestion,
                                state.currentQuestionText,
                                state.currentOptions,
                                state.currentTags,
                                state.isAnswerSubmitted,
                                state.hasSelectedAnswer,
                                state.selectedAnswer,
                                state.correctAnswer,
                                state.eliminatedAnswers,
                                state.showResults,
                                quizbattleViewModel::handleAnswerSubmit,
                                state.translatedQuestion,
                                state.translatedOptions,
                                state.translatedTags
                            )
                        }
                    }
                } else {
                    // Placeholder shown before any questions, countdown, error or loading state
                    // exist.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(MaterialTheme.appSpacing.large),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(color = MatchIQColors.electricBlue)
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        Text(
                            "Waiting for battle to start...",
                            color = Color.White,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                // A fixed-height banner ad slot placed between the question area and the progress
                // indicator.
                BannerAdView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .adaptiveSize(height = 50.dp),
                    adUnitId = "ca-app-pub-0000000000000000/0000000000"
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                // Progress through the match, driven only by the current question index.
                ProgressIndicatorNew(state.currentQuestion)
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            }

            // Side controls are only shown while a question is in play
            val showSideControls = !state.isLoading &&
                !state.isWaitingForOpponentReconnect &&
                (state.match?.status == BattleStatus.QUESTION_ACTIVE || state.match?.status == BattleStatus.QUESTION_ANSWERED) &&
                state.match?.status != BattleStatus.COMPLETED

            // Emote button in the bottom-left corner. The enter and exit slides offset by the
            // button's full width to the left, so it moves fully in from and out to the left edge.
            AnimatedVisibility(
                visible = showSideControls,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(end = MaterialTheme.appSpacing.medium),
                enter = fadeIn(animationSpec = tween(300)) +
                    slideInHorizontally(animationSpec = tween(300), initialOffsetX = { -it }),
                exit = fadeOut(animationSpec = tween(300)) +
                    slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { -it })
            ) {
                // Toggles the emote panel flag in the view model; the panel itself is drawn
                // outside the root box.
                FloatingActionButton(
                    onClick = { quizbattleViewModel.toggleEmotePanel() },
                    containerColor = MatchIQColors.electricBlue.copy(alpha = 0.3f)
                ) {
                    Icon(Icons.Default.Face, contentDescription = null, tint = Color.White)
                }
            }

            // The translation button uses a plain if instead of AnimatedVisibility, so it appears
            // and disappears without animation.
            if (showSideControls) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = MaterialTheme.appSpacing.medium)
                ) {
                    // There are three cases. When translation is on, it is disabled. When it is
                    // off and a language was chosen earlier, it is enabled with that language.
                    // When no language exists, the onboarding dialog opens, which also triggers
                    // the background blur.
                    FloatingActionButton(
                        onClick = {
                            if (translationState.isEnabled) {
                                translationViewModel.disableTranslation()
                            } else {
                                val selectedLanguage = translationState.selectedLanguage
                                if (selectedLanguage != null) {
                                    translationViewModel.enableTranslation(selectedLanguage)
                                } else {
                                    showTranslationOnboarding = true
                                }
                            }
                        },
                        modifier = Modifier
                            .height(MaterialTheme.appDimensions.scaledSize(40.dp))
                            .wrapContentWidth(),
                        containerColor = if (translationState.isEnabled) {
                            MatchIQColors.electricBlue.copy(alpha = 0.3f)
                        } else {
                            Color.White.copy(alpha = 0.15f)
                        },
                        elevation = FloatingActionButtonDefaults.elevation(
                            defaultElevation = MaterialTheme.appDimensions.scaledSize(8.dp),
                            pressedElevation = MaterialTheme.appDimensions.scaledSize(16.dp)
                        )
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon tint and content description follow the enabled state, so
                            // accessibility reads the action a tap will perform.
                            Icon(
                                painter = painterResource(R.drawable.language_icon),
                                contentDescription = if (translationState.isEnabled) "Disable Translation" else "Enable Translation",
                                modifier = Modifier.adaptiveSize(size = 24.dp),
                                tint = if (translationState.isEnabled) {
                                    MatchIQColors.electricBlue
                                } else {
                                    Color.White.copy(alpha = 0.6f)
                                }
                            )
                            // Shows the chosen language in upper case while translation is on (for
                            // example "es" becomes "ES"); otherwise a dimmed "EN" label is shown.
                            val selectedLanguage = translationState.selectedLanguage
                            if (translationState.isEnabled && selectedLanguage != null) {
                                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                                Text(
                                    text = selectedLanguage.uppercase(),
                                    color = if (translationState.isEnabled) {
                                        MatchIQColors.electricBlue
                                    } else {
                                        Color.White.copy(alpha = 0.6f)
                                    },
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            } else {
                                Text(
                                    text = "EN",
                                    color = Color.White.copy(alpha = 0.5f),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }
                    }
                }
            }

            AnimatedVisibility(
                visible = showSideControls,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(start = MaterialTheme.appSpacing.medium),
                enter = fadeIn(animationSpec = tween(300)) +
                    slideInHorizontally(animationSpec = tween(300), initialOffsetX = { it }),
                exit = fadeOut(animationSpec = tween(300)) +
                    slideOutHorizontally(animationSpec = tween(300), targetOffsetX = { it })
            ) {
                // The info button only opens the bottom panel; closing it happens by tapping the
                // scrim below.
                FloatingActionButton(
                    onClick = { showBottomPanel = true },
                    containerColor = MatchIQColors.electricBlue.copy(alpha = 0.3f)
                ) {
                    Icon(Icons.Default.Info, contentDescription = null, tint = Color.White)
                }
            }
        }

        // Full-screen translucent scrim that slides up from the bottom over 400 ms and fades over
        // 300 ms. Any tap on it sets showBottomPanel back to false.
        AnimatedVisibility(
            visible = showBottomPanel,
            enter = fadeIn(animationSpec = tween(300)) +
                slideInVertically(animationSpec = tween(400), initialOffsetY = { it }),
            exit = fadeOut(animationSpec = tween(300)) +
                slideOutVertically(animationSpec = tween(400), targetOffsetY = { it })
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable { showBottomPanel = false }
            )
        }

        // While this flag is true, the animated blur above is applied to the root box. The dismiss
        // callback resets the flag, and the blur animates back to zero.
        if (showTranslationOnboarding) {
            TranslationOnboardingDialog(
                state.playerIsPremium,
                false,
                { showTranslationOnboarding = false }
            )
        }

        // Centred spinner over all content while the view model is loading.
        AnimatedVisibility(
            visible = state.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = MatchIQColors.electricBlue)
            }
        }

        // Full-screen text shown while the view model waits for the opponent to reconnect.
        AnimatedVisibility(
            visible = state.isWaitingForOpponentReconnect,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Waiting for opponent to reconnect...", color = Color.White)
            }
        }

        // Completion overlay with a pulsing icon, faded in over 500 ms. Its condition matches the
        // results-navigation effect above.
        AnimatedVisibility(
            visible = showFinalizingOverlay,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MatchIQColors.arenaDarker.copy(alpha = 0.9f), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        "QUIZ OVER!",
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.displaySmall
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    Icon(
                        painter = painterResource(R.drawable.finalizing_results_icon),
                        contentDescription = "Finalizing Results",
                        modifier = Modifier
                            .adaptiveSize(size = 100.dp)
                            .scale(finalizingPulse, finalizingPulse),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    Text(
                        "Finalizing Results...",
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
                }
            }
        }

        // Countdown card drawn last in the root box, so it covers every other overlay.
        AnimatedVisibility(
            visible = state.showCountdown,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MatchIQColors.arenaDarker.copy(alpha = 0.9f)),
                contentAlignment = Alignment.Center
            ) {
                // currentQuestion is zero-based, so index 0 is shown as "Question 1".
                Text(
                    "Question ${state.currentQuestion + 1}",
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.displaySmall
                )
            }
        }
    }
    // Drawn after the root box and outside it, so the emote panel sits above everything and is
    // never blurred. myLastEmoteTime is passed in alongside the send and close callbacks.
    if (state.showEmotePanel) {
        EmotePanel(
            { type: EmoteType, content: String -> quizbattleViewModel.sendEmote(type, content) },
            { quizbattleViewModel.toggleEmotePanel() },
            state.myLastEmoteTime
        )
    }
}

/**
 * Plays a sound for each event emitted by four view-model flows: correct answer, wrong answer,
 * five seconds remaining and timeout. Each flow is collected in its own Unit-keyed effect because
 * collect suspends until its flow ends; in one shared coroutine, the later collectors would not
 * start until the earlier flows finished. The collectors stay active while this composable is in
 * composition and are cancelled when it leaves.
 */
@Composable
fun SoundEffectsHandler(viewModel: QuizBattleViewModel, soundManager: SoundManager) {
    LaunchedEffect(Unit) {
        viewModel.playCorrectSound.collect { soundManager.playSoundEffect(SoundManager.SoundType.CORRECT_ANSWER) }
    }
    LaunchedEffect(Unit) {
        viewModel.playWrongSound.collect { soundManager.playSoundEffect(SoundManager.SoundType.WRONG_ANSWER) }
    }
    LaunchedEffect(Unit) {
        viewModel.play5SecRemainSound.collect { soundManager.playSoundEffect(SoundManager.SoundType.FIVE_SECONDS) }
    }
    LaunchedEffect(Unit) {
        viewModel.playTimeoutSound.collect { soundManager.playSoundEffect(SoundManager.SoundType.TIME_UP) }
    }
}
