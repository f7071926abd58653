package com.cylevik.matchiq.app.ui.screen.practice

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQPracticeBackground
import com.cylevik.matchiq.app.ui.components.ConfirmationDialog
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.QuickLanguagePickerDialog
import com.cylevik.matchiq.app.ui.components.TranslationOnboardingDialog
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import app.practice.PracticeViewModel
import spacing.contentArrangement

// Practice mode screen: loads the questions for the chosen category and difficulty
// and shows the loading, error, empty and question states together with the exit,
// reset, heart refill and translation dialogs.
@Composable
fun PracticeScreen(
    navController: NavController,
    category: String?,
    difficultyArg: String?,
    viewModel: PracticeViewModel,
    userViewModel: UserViewModel,
    adViewModel: AdViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
    translationViewModel: TranslationViewModel = hiltViewModel()
) {
    // Plain remember is not saved across configuration changes, so the exit dialog and the other
    // dialog flags reset to closed.
    val showExitDialog = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val adUiState by adViewModel.uiState.collectAsState()
    val adLoading by adViewModel.isAdLoadingFromRepo.collectAsState()
    // May be null when the context is not inside an activity; the question items receive it as is.
    val activity = LocalContext.current.findActivity()
    val userUiState by userViewModel.uiState.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val translationState by translationViewModel.state.collectAsState()
    val showTranslationOnboarding = remember { mutableStateOf(false) }
    val showQuickPicker = remember { mutableStateOf(false) }
    val currentUser by authViewModel.user.collectAsState()

    // The blur follows every dialog flag plus the heart count, so any of these states softens the
    // content behind the dialog.
    val isAnyDialogVisible = showQuickPicker.value || showTranslationOnboarding.value ||
            showExitDialog.value || userUiState.hearts <= 0 ||
            uiState.showResetDialog

    // Blur the screen content while a dialog is visible
    val blurRadius by animateDpAsState(
        targetValue = if (isAnyDialogVisible) MaterialTheme.appDimensions.scaledSize(10) else MaterialTheme.appDimensions.scaledSize(0),
        animationSpec = tween(durationMillis = 300)
    )

    // Load or clear the translation when the translation state or the current question changes
    LaunchedEffect(translationState.isEnabled, translationState.translationReady, uiState.currentIndex) {
        if (translationState.isEnabled && translationState.translationReady) {
            viewModel.loadTranslation()
        } else {
            // Clearing translatedQuestions makes the original text show whenever translation is
            // off or not ready. The effect is keyed on currentIndex, so a new translation is
            // requested for each question.
            viewModel._uiState.value = viewModel._uiState.value.copy(translatedQuestions = emptyMap())
        }
    }

    if (showExitDialog.value) {
        ConfirmationDialog(
            title = "Exit Practice Mode?",
            message = "Are you sure you want to exit practice mode?",
            onConfirm = {
                navController.popBackStack()
                showExitDialog.value = false
            },
            onDismiss = { showExitDialog.value = false })
    }

    // Handle back navigation
    BackHandler(enabled = true) {}

    // Matching ignores case, and a null or unknown category falls back to general knowledge.
    // rawName is the key passed to loadQuestions.
    val categoryInfo = remember(category) {
        when (category?.lowercase()) {
            "cricket" -> CategoryInfo("Cricket Mode", "🏏", MatchIQColors.NeonGreen, "CRICKET")
            "football" -> CategoryInfo("Football Mode", "⚽", MatchIQColors.ElectricBlue, "FOOTBALL")
            else -> CategoryInfo("General Knowledge", "🏆", MatchIQColors.VictoryGold, "GENERAL_KNOWLEDGE")
        }
    }
    // Must map categories the same way as categoryInfo so the loading fact matches the questions
    // being loaded.
    val questionCategory = remember(category) {
        when (category?.lowercase()) {
            "cricket" -> QuestionCategory.CRICKET
            "football" -> QuestionCategory.FOOTBALL
            else -> QuestionCategory.GENERAL_KNOWLEDGE
        }
    }
    // Load questions when screen loads
    LaunchedEffect(categoryInfo.rawName, difficultyArg) {
        // With no difficulty nothing is requested, so the screen stays in whatever state the view
        // model starts in.
        if (difficultyArg != null) {
            viewModel.loadQuestions(categoryInfo.rawName, difficultyArg)
        } else {
            // Handle error case where difficulty is null
            Log.e("PracticeScreen", "Difficulty argument is null. Cannot load questions.")
        }
    }

    if (uiState.showResetDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissResetDialog() },
            confirmButton = {
                TextButton(onClick = { viewModel.resetPractice() }) { Text("Reset") }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.dismissResetDialog() }) { Text("Cancel") }
            },
            title = { Text("Reset Practice?") },
            text = { Text("Your progress in this session will be cleared.") }
        )
    }

    // Premium users never see this dialog. Hearts change only when the rewarded ad reports a
    // reward, so a dismissed or failed ad leaves the dialog showing while hearts stay at zero or
    // below. If no activity is found, confirming does nothing.
    if (userUiState.hearts <= 0 && !userUiState.userData.isPremium) {
        ConfirmationDialog(
            title = "Out of Hearts!",
            message = "Watch a short ad to refill your hearts and continue the session.",
            onConfirm = {
                context.findActivity()?.let { hostActivity ->
                    adViewModel.showRewardedAd(
                        hostActivity,
                        onRewardEarned = { userViewModel.refillHearts() },
                        onAdDismissedWithoutReward = {},
                        onAdFailedToShow = {}
                    )
                }
            },
            onDismiss = { navController.popBackStack() },
            confirmText = "Refill Now",
            dismissText = "Exit Practice"
        )
    }

    // Preload an interstitial ad ahead of every third question
    LaunchedEffect(uiState.currentIndex, uiState.questions.size, uiState.showAnswer) {
        val hasQuestions = uiState.questions.isNotEmpty()
        if (hasQuestions) {
            // Reads the view model's latest state when the effect runs instead of the captured
            // uiState snapshot.
            val state = viewModel._uiState.value
            val currentQ = state.currentIndex
            // Round up to the next multiple of three strictly after the current index. At index 4
            // this gives (4 / 3 + 1) * 3 = 6, and at index 3 it also gives 6.
            val nextAdIndex = (currentQ / 3 + 1) * 3
            val isDone = state.showAnswer

            // Preload only while a question is still unanswered and loading is done. The ad must
            // not fall past the end of the list: with 7 questions, index 4 loads (6 ≤ 7) but index
            // 6 does not (9 > 7). Index 0 never loads.
            if (!isDone && !state.isLoading && nextAdIndex <= state.questions.size && currentQ > 0) {
                adViewModel.loadInterstitialAd()
            }
        }
    }
    // Keyed on Unit, so this collects for as long as the screen is composed. Every back stack
    // emission, including the first, notifies the translation view model.
    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect {
            translationViewModel.onNavigate()
        }
    }
    // getOrNull turns an index outside the list into null, which falls through to the empty else
    // branch instead of throwing.
    val currentQuestion = uiState.questions.getOrNull(uiState.currentIndex)
    animateDpAsState(
        targetValue = if (showExitDialog.value) 10.dp else 0.dp,
        label = "blurAnimation"
    )

    // The blur modifier is added only above zero radius, so no blur layer is applied when no
    // dialog is visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark, MatchIQColors.ArenaDarker)
                )
            )
            .then(if (blurRadius > 0.dp) Modifier.blur(blurRadius) else Modifier)
    ) {
        // The backgrounds are declared first so they draw beneath everything else in this Box.
        MatchIQPracticeBackground()
        NeonAmbientSweep()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = MaterialTheme.appSpacing.large),
            contentAlignment = Alignment.BottomCenter
        ) {
            SnackbarHost(hostState = snackbarHostState) { snackbarData -> Snackbar(snackbarData) }
        }

        when {
            // Branch order matters: loading wins over an error, and an error wins over the empty
            // and question states.
            uiState.isLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.padding(MaterialTheme.appSpacing.extraLarge),
                        verticalArrangement = MaterialTheme.contentArrangement,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Loading ${categoryInfo.name}...",
                            color = categoryInfo.color,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        CircularProgressIndicator(
                            modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(200)),
                            color = categoryInfo.color
                        )
                        PracticeLoadingFact(questionCategory)
                    }
                }
            }
            uiState.errorMessage != null -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = uiState.errorMessage ?: "An error occurred",
                            modifier = Modifier.padding(MaterialTheme.appSpacing.large),
                            color = MatchIQColors.FireRed,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        Box(modifier = Modifier) {
                            NeonHalo(
                                MatchIQColors.ElectricBlue,
                                MaterialTheme.appDimensions.scaledSize(14),
                                animated = true
                            )
                            // Retry reloads with the same category and difficulty and does nothing
                            // when the difficulty is null.
                            MatchIQButton(onClick = {
                                if (difficultyArg != null) {
                                    viewModel.loadQuestions(categoryInfo.rawName, difficultyArg)
                                }
                            }) {
                                Text("Retry")
                            }
                        }
                    }
                }
            }
            // Shows the empty message only while questions are neither loaded nor loading and the
            // list is empty.
            !uiState.questionsLoaded && !uiState.isLoading && uiState.questions.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "No questions available for ${categoryInfo.name} (Difficulty: ${difficultyArg ?: "Any"}). Try another setup!",
                        modifier = Modifier.padding(MaterialTheme.appSpacing.large),
                        color = Color.Gray,
                        textAlign = TextAlign.Center
                    )
                }
            }
            currentQuestion != null -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) lets the list take all the height left in the column.
                    LazyColumn(modifier = Modifier.weight(1f)) {
                        practiceQuestionItems(
                            navController,
                            categoryInfo,
                            difficultyArg,
                            translationState,
                            translationViewModel,
                            userUiState,
                            showQuickPicker,
                            showTranslationOnboarding,
                            currentUser,
                            uiState,
                            currentQuestion,
                            viewModel,
                            userViewModel,
                            activity,
                            adViewModel,
                            adLoading,
                            context,
                            showExitDialog
                        )
                    }
                }
            }
            else -> {}
        }
    }

    // Picking a language does not close the picker; only onDismiss does.
    if (showQuickPicker.value) {
        QuickLanguagePickerDialog(
            selectedLanguage = translationState.selectedLanguage,
            onLanguageSelected = { langCode ->
                translationViewModel.setLanguage(langCode)
            },
            onDismiss = { showQuickPicker.value = false }
        )
    }
    // Each action hides the dialog before navigating so it is not shown again on return.
    if (showTranslationOnboarding.value) {
        TranslationOnboardingDialog(
            isPremium = userUiState.userData.isPremium,
            translateNextTap = true,
            onDismiss = {
                showTranslationOnboarding.value = false
            },
            onStartTranslating = {
                showTranslationOnboarding.value = false
                navController.navigate("language_settings")
            },
            onGoPremium = {
                showTranslationOnboarding.value = false
                navController.navigate("premium")
            }
        )
    }
}
