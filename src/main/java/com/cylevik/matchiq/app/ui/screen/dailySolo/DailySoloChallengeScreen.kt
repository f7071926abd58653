/*
 * Renders the daily solo quiz screen and all of its overlays. It collects state from several view
 * models and a shared challenge manager, then starts the attempt and the battle music when the
 * screen enters. A single root Box stacks these layers: a loading view with rotating category
 * facts, the question body, confetti, a touch-blocking scrim, an ad loader, a game-over dialog, an
 * exit dialog, a streak reward overlay and two translation dialogs. A few local flags decide which
 * of these layers show and whether the play area is blurred. Smaller composables below draw the
 * hearts row, stat items and category icons.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import android.app.Activity
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.di.getDailySoloChallengeManager
import com.cylevik.matchiq.app.manager.DailySoloEvent
import com.cylevik.matchiq.app.ui.components.QuickLanguagePickerDialog
import com.cylevik.matchiq.app.ui.components.TranslationOnboardingDialog
import com.cylevik.matchiq.app.ui.components.dailysolo.DailySoloGameOverDialog
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQBattleBackground
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.screen.results.LottieConfettiLayer
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds the whole screen from view-model and manager state. Every view model except userViewModel
 * defaults to hiltViewModel(), so callers normally pass only the navigation controller, the user
 * view model and the sound manager. The screen's own flags are plain remembered state, so they
 * reset whenever this composable leaves and re-enters composition.
 */
@Composable
fun DailySoloChallengeScreen(
    navController: NavController,
    viewModel: DailySoloChallengeViewModel = hiltViewModel(),
    dailyChallengeViewModel: DailyChallengeViewModel = hiltViewModel(),
    adViewModel: AdViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
    translationViewModel: TranslationViewModel = hiltViewModel(),
    userViewModel: UserViewModel,
    soundManager: SoundManager,
) {
    // This manager receives the StartAttempt and LoadState events. It also exposes the attempt
    // counters and the canPlay flag that the game-over dialog reads.
    val dailySoloManager = getDailySoloChallengeManager()
    // Two sources feed the screen. state drives the question flow: loading, current question,
    // hearts, streak, reward and game over. managerState only supplies the attempts used, the
    // attempt limit and canPlay for the game-over dialog.
    val state by viewModel.state.collectAsState()
    val managerState by dailySoloManager.uiState.collectAsState()
    val adState by adViewModel.uiState.collectAsState()
    // Despite its name, this holds the user object from authViewModel, not a boolean. Every
    // premium check reads its isPremium field through a null-safe call, so a null user is treated
    // as non-premium.
    val isPremium by authViewModel.user.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val translationState by translationViewModel.state.collectAsStateWithLifecycle()
    // Both dialog flags are kept as MutableState objects as well as delegated vars. The same
    // objects are passed to the animated play content, so a tap inside that content can open these
    // dialogs, and this screen then shows them.
    val translationOnboardingState = remember { mutableStateOf(false) }
    var isShowingTranslationOnboarding by translationOnboardingState
    val languageDialogState = remember { mutableStateOf(false) }
    var isShowingLanguageDialog by languageDialogState
    val uiState by userViewModel.uiState.collectAsStateWithLifecycle()

    // Haptic feedback
    val haptics = LocalHapticManager.current
    // Music start and stop and the play content use this composition-local sound manager, not the
    // soundManager parameter.
    val sound = LocalSoundManager.current

    // Start timer when game screen becomes visible
    LaunchedEffect(Unit) { dailySoloManager.sendEvent(DailySoloEvent.StartAttempt) }

    // Observe back stack changes while the screen is shown
    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect { }
    }

    // Translation: react to state changes
    LaunchedEffect(translationState.isEnabled, translationState.selectedLanguage, state.currentQuestionIndex) {
        // The effect is keyed on the enabled flag, the selected language and the question index,
        // so it runs again for every new question. Translation is requested only when it is
        // enabled and a language is set. Any other mix, such as enabled with no language, clears
        // the existing translations.
        if (translationState.isEnabled && translationState.selectedLanguage != null) {
            // The non-null assertion relies on the null check just above. Both reads happen in the
            // same run of the effect.
            viewModel.translateCurrentQuestion(translationState.selectedLanguage!!)
        } else {
            viewModel.clearTranslations()
        }
    }

    // Find activity for ad callbacks
    val activity = remember(context) {
        // Walks the ContextWrapper chain through baseContext until it reaches an Activity. The
        // result is null if the chain ends without one, and it is recomputed only when the context
        // changes. The ad flow needs this Activity.
        var currentContext = context
        var foundActivity: Activity? = null
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                foundActivity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        foundActivity
    }

    // Set to true only on the non-premium retry path. While it is true, the game-over dialog is
    // hidden and the scrim stays up. It is cleared by the ad callback or by an ad error.
    var isShowingAdForRetry by remember { mutableStateOf(false) }
    var isShowingExitDialog by remember { mutableStateOf(false) }
    // Apply blur while a dialog or overlay is visible
        val blurAmount =
            if (state.isGameOver || isShowingExitDialog || isShowingTranslationOnboarding || isShowingLanguageDialog || state.showCoinReward) {
                // Any visible dialog or overlay, including the coin reward, blurs the play area by
                // a scaled 10dp.
                MaterialTheme.appDimensions.scaledSize(10.dp)
            } else {
                // Zero blur is also passed through the scaler, so the animation always moves
                // between two scaled values.
                MaterialTheme.appDimensions.scaledSize(0.dp)
            }
        // The blur eases between its two targets over 300ms instead of snapping. The modifier
        // further down skips blur entirely once the value reaches 0dp.
        val animatedBlur by animateDpAsState(
            targetValue = blurAmount,
            animationSpec = tween(durationMillis = 300), label = "blur"
        )

    // Keyed on Unit, so the battle music starts once when the screen enters composition. It stops
    // in onDispose when the screen leaves, including when it is popped off the back stack.
    DisposableEffect(Unit) {
        sound.startBattleMusic()
        onDispose { sound.stopBattleMusic() }
    }

    // Handle back press
    BackHandler {
        // During live play, back opens the leave confirmation. While loading or after game over,
        // it pops the screen right away.
        if (!state.isGameOver && !state.isLoading) {
            isShowingExitDialog = true
        } else {
            scope.launch {
                navController.popBackStack()
            }
        }
    }

    // Leave the screen when the challenge reports an error
    if (state.error != null) {
        // This effect is composed only while an error is present. Keying it on the error means a
        // different error launches it again.
        LaunchedEffect(state.error) {
            navController.popBackStack()
        }
    }

    // Stop waiting for the retry ad when it fails
    LaunchedEffect(adState.errorMessage) {
        // An ad error matters only while the retry ad is pending. Clearing the flag brings back
        // the game-over dialog and removes the ad loader.
        if (adState.errorMessage != null && isShowingAdForRetry) {
            isShowingAdForRetry = false
        }
    }

    // Children are drawn in declaration order, with later ones on top. The order is: gradient and
    // background, blurred play area, confetti, scrim, ad loader, game-over dialog, exit dialog,
    // reward overlay, then the translation dialogs.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark, MatchIQColors.ArenaDarker)
                )
            )
    ) {
        // Background
        MatchIQBattleBackground()

        // Blur applies only to this inner Box, which holds the loading and play content. Every
        // layer declared after it stays sharp on top of the blur.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (animatedBlur > 0.dp) Modifier.blur(animatedBlur) else Modifier)
        ) {
            // Fades over the content while the view model is loading. Its 0.8-alpha dark backdrop
            // keeps the spinner and fact text readable over the battle background.
            AnimatedVisibility(
                visible = state.isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Semi-transparent overlay for better readability
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MatchIQColors.ArenaDarker.copy(alpha = 0.8f)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.adaptiveSize(48.dp),
                            color = MatchIQColors.VictoryGold,
                            strokeWidth = 4.dp
                        )
                        Text(
                            "Preparing Challenge...",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        // The category comes from the view-model state. That category decides
                        // which fact list rotates here while the challenge is prepared.
                        DailySoloLoadingFact(state.category)
                    }
                }
            }

            // Main content
            AnimatedVisibility(
                visible = !state.isLoading && state.currentQuestion != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The play body shows only while not loading and while a current question exists.
                DailySoloChallengeScreenAnimatedContent(
                    state = state,
                    user = isPremium,
                    hapticManager = haptics,
                    soundManager = sound,
                    translationState = translationState,
                    translationViewModel = translationViewModel,
                    userState = uiState,
                    showQuickLanguagePicker = languageDialogState,
                    showTranslationDialog = translationOnboardingState,
                    viewModel = viewModel
                )
            }
        }

        // Confetti plays on the same flag as the streak reward overlay and sits above the blurred
        // play area.
        LottieConfettiLayer(state.showCoinReward)

        // Dim the screen and block touches behind the dialogs
        if (state.isGameOver || isShowingAdForRetry) {
            // The scrim darkens the screen, and its clickable with no indication swallows taps.
            // Nothing under the game-over dialog or the ad loader can react to input.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { }
            )
        }

        // Ad loading state for retry
        if (isShowingAdForRetry && adState.isShowingAd) {
            // Shown only when this screen started a retry ad and the ad view model reports that an
            // ad is showing. Either flag alone does not show the loader.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(color = MatchIQColors.VictoryGold)
                    Text(
                        "Loading ad...",
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }

        // Game Over Dialog
        DailySoloGameOverDialog(
            isVisible = state.isGameOver && !isShowingAdForRetry,
            totalXP = state.totalXP,
            correctAnswers = state.correctAnswersCount,
            bestStreak = state.bestStreak,
            attemptsUsed = managerState.dailySolo.attemptsUsed,
            maxAttempts = managerState.dailySolo.maxAttempts,
            canWatchAd = managerState.dailySolo.canPlay && adViewModel.canWatchAd(),
            onWatchAdAndRetry = {
                // For premium users, skip ad and retry directly
                if (isPremium?.isPremium == true) {
                    // Premium users skip the ad. Hearts are refilled first, then the manager
                    // reloads its state, which updates the attempt counters the dialog reads.
                    viewModel.refillHearts()
                    dailySoloManager.sendEvent(DailySoloEvent.LoadState)
                } else if (activity != null) {
                    // Show ad before the retry
                    isShowingAdForRetry = true
                    // The trailing lambda clears the waiting flag, refills hearts and reloads
                    // manager state, in the same order as the premium path. When it runs is
                    // decided by AdViewModel. If the user is not premium and no Activity was
                    // found, the retry tap does nothing.
                    adViewModel.showAdForDailySoloRetry(activity) {
                        isShowingAdForRetry = false
                        // Reset lives for retry
                        viewModel.refillHearts()
                        dailySoloManager.sendEvent(DailySoloEvent.LoadState)
                    }
                }
            },
            isPremium = isPremium?.isPremium ?: false,
            onNavigateToPremium = { navController.navigate(Screens.Premium.route) },
            onGoHome = {
                navController.navigate(Screens.Home.route) {
                    // Pops every back-stack entry above the existing Home entry, keeping Home
                    // itself, while navigating to the Home route.
                    popUpTo(Screens.Home.route) { inclusive = false }
                }
            })

        // Exit confirmation dialog
        if (isShowingExitDialog) {
            // Opened only by the back handler during live play. Leave closes the dialog and pops
            // the screen. Stay, or dismissing outside the dialog, only closes it.
            AlertDialog(
                onDismissRequest = { isShowingExitDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        isShowingExitDialog = false
                        scope.launch {
                            navController.popBackStack()
                        }
                    }) {
                        Text("Leave")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { isShowingExitDialog = false }) {
                        Text("Stay")
                    }
                },
                title = { Text("Leave Challenge?") },
                text = { Text("Are you sure you want to leave?") },
                containerColor = MatchIQColors.ArenaDark,
            )
        }

        // Coin reward overlay
        AnimatedVisibility(
            visible = state.showCoinReward,
            enter = fadeIn() + scaleIn(initialScale = 0.8f),
            exit = fadeOut() + scaleOut()
        ) {
            // Runs when the overlay content enters composition and dismisses the reward after
            // 2000ms. If the overlay is hidden sooner, the effect is cancelled together with its
            // content.
            LaunchedEffect(Unit) {
                delay(2000)
                viewModel.dismissCoinReward()
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.best_streak),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(64.dp),
                        tint = Color.Unspecified
                    )
                    // The streak count is read live from state while the overlay is visible.
                    Text(
                        "${state.currentStreak} Streak!",
                        color = MatchIQColors.FireOrange,
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.coins),
                            contentDescription = null,
                            modifier = Modifier.adaptiveSize(32.dp),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                        // The coin amount shown here is fixed text and is not read from state.
                        Text(
                            "+10",
                            color = MatchIQColors.VictoryGold,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }
            }
        }

        // Translation Onboarding Dialog
        if (isShowingTranslationOnboarding) {
            // Both callbacks close the onboarding first. The upgrade path then navigates by the
            // literal "premium" route string, not through the Screens constants.
            TranslationOnboardingDialog(
                isPremium = isPremium?.isPremium ?: false, onDismiss = {
                    isShowingTranslationOnboarding = false
                }, onUpgradePremium = {
                    isShowingTranslationOnboarding = false
                    navController.navigate("premium")
                })
        }

        // Language Selection Dialog
                if (isShowingLanguageDialog) {
                    // Picking a language enables translation through the translation view model.
                    // That changes translationState, which re-runs the translation effect near the
                    // top of the screen for the current question.
                    QuickLanguagePickerDialog(
                        currentLanguage = translationState.selectedLanguage,
                        onLanguageSelected = { language ->
                            translationViewModel.enableTranslation(language)
                            isShowingLanguageDialog = false
                        },
                        onDismiss = {
                            isShowingLanguageDialog = false
                        }
                    )
                }
    }
}

/**
 * Draws a progress header with the hearts on the left and the stats on the right. The coins item
 * and its divider appear only when coinsEarned is above zero. For example, coinsEarned = 0 shows
 * only Correct and Streak, while 15 adds "+15" Coins in front of them.
 */
@Composable
fun DailySoloCurrentProgress(
    correctAnswers: Int,
    totalXP: Int,
    currentStreak: Int,
    heartsRemaining: Int,
    coinsEarned: Int = 0
) {
    // The Surface is transparent, so the header takes on whatever background its caller draws.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.appSpacing.medium,
                    vertical = MaterialTheme.appSpacing.small
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HeartDisplay(heartsRemaining)

            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Any count of zero or less hides the coins item, including its divider.
                if (coinsEarned > 0) {
                    ProgressStatItem(
                        icon = R.drawable.coins,
                        value = "+$coinsEarned",
                        label = "Coins",
                        color = Color.Unspecified
                    )
                    // The divider height goes through the adaptive scaler, so it tracks the scaled
                    // icon sizes of the stat items.
                    VerticalDivider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(MaterialTheme.appDimensions.scaledSize(40.dp)),
                        color = Color.White.copy(alpha = 0.2f)
                    )
                }

                ProgressStatItem(
                    icon = R.drawable.correct_answer,
                    value = correctAnswers.toString(),
                    label = "Correct",
                    color = MatchIQColors.NeonGreen
                )
                VerticalDivider(
                    modifier = Modifier
                        .width(1.dp)
                        .height(MaterialTheme.appDimensions.scaledSize(40.dp)),
                    color = Color.White.copy(alpha = 0.2f)
                )
                ProgressStatItem(
                    icon = R.drawable.best_streak,
                    value = currentStreak.toString(),
                    label = "Streak",
                    color = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Cycles through short facts for the given category while the challenge loads, crossfading to the
 * next one every three seconds.
 */
@Composable
private fun DailySoloLoadingFact(category: QuestionCategory) {
    // Keyed on category, so the list is rebuilt only when the category changes, not on every
    // recomposition.
    val facts = remember(category) {
        // The when is used as an expression with no else branch. It must cover every category, so
        // adding a category fails to compile until it gets its own list here.
        when (category) {
            QuestionCategory.CRICKET -> listOf(
                "Sachin Tendulkar holds the record for the most runs in both Test and ODI cricket.",
                "The longest cricket match in history lasted for 9 days between England and South Africa in 1939.",
                "Don Bradman's Test batting average of 99.94 is considered the greatest achievement in any major sport.",
                "India won their first Cricket World Cup in 1983 under Kapil Dev's captaincy.",
                "Virat Kohli is the fastest player to reach 12,000 ODI runs.",
                "The first Test match was played between Australia and England in 1877.",
                "MS Dhoni is the only captain to win all three ICC trophies.",
                "Muttiah Muralitharan has the most Test wickets with 800.",
                "Jim Laker of England holds the record for taking 19 wickets in a single Test match.",
                "A standard cricket ball weighs between 155.9 and 163 grams.",
                "The term 'wicket' can mean the stumps, the pitch, or the dismissal of a batsman.",
                "Chris Gayle hit the fastest-ever professional century in 30 balls.",
                "The first international cricket match was played in 1844.",
                "Don Bradman’s Test average of 99.94 is the highest in cricket history.",
                "A hat-trick is when a bowler takes three wickets in three balls.",
                "The Ashes is played between England and Australia.",
                "A cricket pitch is 22 yards long.",
                "Muttiah Muralitharan has the most wickets in international cricket.",
                "The DLS method is used in rain-affected matches.",
                "Brian Lara scored 400 not out in a Test match.",
                "Rohit Sharma holds the highest individual ODI score.",
                "A googly is a deceptive leg-spin delivery.",
                "The first Cricket World Cup was held in 1975.",
                "Australia has won the most Cricket World Cups.",
                "A maiden over has zero runs scored.",
                "Sir Garfield Sobers hit six sixes in one over.",
                "The IPL started in 2008.",
                "Alec Stewart scored exactly 8463 Test runs.",
                "Wilfred Rhodes played Test cricket until age 52.",
                "A golden duck means getting out on the first ball.",
                "A diamond duck means out without facing a ball.",
                "111 is considered unlucky in cricket.",
                "The World Cup trophy weighs around 11 kg.",
                "A cricket bat cannot be wider than 4.25 inches.",
                "Shahid Afridi hit the most ODI sixes.",
                "A batsman can be out obstructing the field.",
                "MS Dhoni won all ICC trophies as captain.",
                "The first T20 international was played in 2005.",
                "Kapil Dev won India’s first World Cup in 1983.",
                "Pink balls are used in day-night Tests.",
                "A follow-on applies only in Test cricket.",
                "Ricky Ponting scored most World Cup runs.",
                "Hit wicket is a valid dismissal.",
                "DRS helps umpires make decisions.",
                "The IPL is the richest cricket league.",
                "Shoaib Akhtar bowled the fastest delivery.",
                "A cricket team has 11 players.",
                "Test matches last up to 5 days.",
                "MCC maintains the laws of cricket.",
                "A no-ball gives one extra run.",
                "The longest six was over 120 meters.",
                "Rahul Dravid is called The Wall.",
                "Substitute fielders cannot bat or bowl.",
                "Powerplays restrict fielders.",
                "A super over breaks a tie.",
                "Reverse swing happens with an old ball.",
                "A batsman can be timed out.",
                "The first women’s World Cup was in 1973.",
                "Cricket originated in England."
            )

            QuestionCategory.FOOTBALL -> listOf(
                "Pelé is the only player to win three World Cups.",
                "The fastest World Cup goal was scored in 10.8 seconds.",
                "Lionel Messi has won 8 Ballon d'Or awards, the most in history.",
                "Brazil has won the FIFA World Cup 5 times, more than any other nation.",
                "Cristiano Ronaldo is the all-time top scorer in international football.",
                "The Champions League was formerly known as the European Cup.",
                "Diego Maradona's 'Hand of God' goal is one of the most controversial in history.",
                "The fastest hat-trick in Premier League history was scored in 2 minutes 56 seconds.",
                "Lionel Messi has won 8 Ballon d'Or awards.",
                "A football match lasts 90 minutes.",
                "The offside rule prevents goal-hanging in football.",
                "FIFA was founded in 1904.",
                "The World Cup is held every four years.",
                "Brazil has won the most World Cups.",
                "A red card sends a player off.",
                "A yellow card is a warning.",
                "The goal is 8 feet high and 8 yards wide.",
                "Cristiano Ronaldo has scored 850+ career goals.",
                "The penalty spot is 12 yards from goal.",
                "Extra time has two 15-minute halves.",
                "The Champions League is Europe’s top tournament.",
                "VAR helps referees make decisions.",
                "Only goalkeepers can use hands.",
                "A hat-trick means three goals.",
                "Football is played by over 250 million people.",
                "The first World Cup was held in 1930.",
                "Uruguay won the first World Cup.",
                "Throw-ins require both feet on the ground.",
                "The ball must be spherical.",
                "A match has two halves.",
                "The referee keeps official time.",
                "Offside is judged by scoring body parts.",
                "A corner kick is awarded when defenders touch last.",
                "Free kicks can be direct or indirect.",
                "Neymar is Brazil’s top scorer.",
                "The Ballon d'Or is awarded yearly.",
                "Goal-line technology confirms goals.",
                "A clean sheet means no goals conceded.",
                "FIFA headquarters is in Switzerland.",
                "A match can end in a draw.",
                "Substitutions are limited.",
                "The World Cup trophy is made of gold.",
                "The Premier League is in England.",
                "AC Milan has many Champions League titles.",
                "Referees add stoppage time.",
                "Back-pass rule prevents hand use.",
                "Messi won the 2022 World Cup.",
                "Football is also called soccer.",
                "A header uses the head to score.",
                "Stadiums can hold over 80,000 fans.",
                "The fastest red card was in 2 seconds.",
                "A brace means two goals.",
                "A derby is a rivalry match.",
                "The center circle radius is 9.15m.",
                "Shin guards are mandatory.",
                "A volley is hit before bouncing."
            )

            QuestionCategory.GENERAL_KNOWLEDGE -> listOf(
                "The Great Wall of China is over 13,000 miles long.",
                "Water boils at 100°C at sea level.",
                "Shakespeare wrote 37 plays.",
                "The human brain weighs about 1.4 kilograms.",
                "Mount Everest is 8,849 meters tall, the highest peak in the world.",
                "The speed of light is 299,792,458 meters per second.",
                "Earth is the only planet not named after a Greek or Roman god.",
                "The Amazon Rainforest produces 20% of the world's oxygen.",
                "Mount Everest is the tallest mountain.",
                "The speed of light is 299,792 km/s.",
                "The human brain has 86 billion neurons.",
                "The sun is a star.",
                "Earth is the third planet from the sun.",
                "Gold conducts electricity.",
                "Japan’s currency is Yen.",
                "The Taj Mahal is in Agra.",
                "The Nile is the longest river.",
                "Oxygen is essential for life.",
                "New Delhi is India’s capital.",
                "The Pacific is the largest ocean.",
                "Honey never spoils.",
                "The human body has 206 bones.",
                "Sound travels at 343 m/s.",
                "Jupiter is the largest planet.",
                "The heart pumps blood.",
                "Antarctica is the coldest continent.",
                "The tiger is India’s national animal.",
                "A leap year has 366 days.",
                "The Statue of Unity is the tallest statue.",
                "The moon has no atmosphere.",
                "The brain controls the nervous system.",
                "Vatican City is the smallest country.",
                "Antarctica is the largest desert.",
                "Water covers 71% of Earth.",
                "The Eiffel Tower is in Paris.",
                "The internet began in the 1960s.",
                "Lightning is hotter than the sun’s surface.",
                "Humans can see millions of colors.",
                "Bananas are berries.",
                "Canberra is Australia’s capital.",
                "Lungs help us breathe.",
                "The femur is the longest bone.",
                "Plants make food by photosynthesis.",
                "The brain uses 20% of body energy.",
                "Cheetahs are the fastest animals.",
                "Blue whales are the largest mammals.",
                "The smallest bone is in the ear.",
                "The sun rises in the east.",
                "Earth rotates every 24 hours.",
                "Mercury is the hottest planet.",
                "Diamonds are made of carbon.",
                "Humans have five senses.",
                "Blood is red due to hemoglobin.",
                "The internet connects devices worldwide.",
                "Ice floats on water.",
                "Paris is the capital of France.",
                "The skull protects the brain.",
                "Gravity holds planets in orbit.",
                "The heart beats about 100,000 times a day."
            )
        }
    }

    // The index is not keyed on category. The effect below resets it to 0 whenever the category
    // changes.
    var currentFactIndex by remember { mutableIntStateOf(0) }

    // Restarts on each category change and is cancelled when the loading view leaves composition.
    // The index wraps with the list size. For example, with four facts it goes 0, 1, 2, 3 and then
    // back to 0.
    LaunchedEffect(category) {
        currentFactIndex = 0
        // Change fact every 3 seconds
        while (true) {
            delay(3000)
            currentFactIndex = (currentFactIndex + 1) % facts.size
        }
    }

    // Each index change crossfades the old fact out and the new one in, both over 500ms.
    AnimatedContent(
        targetState = currentFactIndex,
        transitionSpec = {
            fadeIn(animationSpec = tween(500)) togetherWith
                    fadeOut(animationSpec = tween(500))
        },
        label = "fact_animation"
    ) { factIndex ->
        Text(
            text = facts[factIndex],
            modifier = Modifier
                .padding(horizontal = MaterialTheme.appSpacing.extraLarge)
                .fillMaxWidth(0.9f),
            color = MatchIQColors.TextSecondary,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

// Helper functions
@Composable
private fun HeartDisplay(hearts: Int, modifier: Modifier = Modifier) {
    // Draws the heart row for the progress header. The heart count is clamped only by the
    // comparison inside the loop.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Always draws three hearts and fills the first hearts of them. For example, hearts = 2
        // fills indices 0 and 1 and leaves index 2 empty. Any count of 3 or more fills all three,
        // and 0 or less fills none.
        for (i in 0 until 3) {
            val isFilled = i < hearts
            Icon(
                painter = painterResource(R.drawable.heart_logo),
                contentDescription = if (isFilled) "Heart" else "Lost heart",
                modifier = Modifier
                    .adaptiveSize(28.dp)
                    .graphicsLayer {
                        // A lost heart shrinks to 0.8 scale and 0.4 alpha and takes a faint gray
                        // tint. A filled heart keeps full size and the red tint.
                        scaleX = if (isFilled) 1f else 0.8f
                        scaleY = if (isFilled) 1f else 0.8f
                        alpha = if (isFilled) 1f else 0.4f
                    },
                tint = if (isFilled) MatchIQColors.FireRed else Color.Gray.copy(alpha = 0.3f)
            )
        }
    }
}

/**
 * Draws one stat as an icon next to a value and a label. The single color tints both the icon and
 * the value text. Passing Color.Unspecified leaves the icon in its drawable's own colors.
 */
@Composable
private fun ProgressStatItem(
    icon: Int,
    value: String,
    label: String,
    color: Color
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.adaptiveSize(24.dp),
            tint = color
        )
        // This spacer adds to the Row's spacedBy gap, so the icon sits two extra-small spaces from
        // the text.
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.extraSmall))
        Column {
            Text(
                text = value,
                color = color,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = label,
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Maps each category to its logo drawable. The when has no else branch, so a new category fails to
 * compile until it is given an icon here.
 */
private fun getCategoryIcon(category: QuestionCategory): Int {
    return when (category) {
        QuestionCategory.CRICKET -> R.drawable.cricket_logo
        QuestionCategory.FOOTBALL -> R.drawable.football_logo
        QuestionCategory.GENERAL_KNOWLEDGE -> R.drawable.general_knowledge_icon_1
    }
}
