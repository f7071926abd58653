/*
 * Draws the daily solo challenge screen body from one DailySoloState snapshot: a progress header,
 * a banner ad for non-premium users, a scrolling middle area with the timer, translation chip and
 * current question, and a dark footer strip. It keeps no state of its own. Answers and skips go to
 * the view model's submitAnswer and skipToNextQuestion, and translation toggles go to
 * TranslationViewModel. Opening the language picker or translation dialog is done by setting
 * MutableState flags that the caller owns and watches. The question number is shown 1-based, and
 * the correct answer index is passed only once isAnswered is true, so the answer is not revealed
 * early.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.ui.components.ads.BannerAdView
import com.cylevik.matchiq.app.ui.components.dailysolo.DailySoloQuestion
import com.cylevik.matchiq.app.ui.components.dailysolo.DailySoloTimer
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.DailySoloChallengeViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationState
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.SoundManager

/**
 * Because its receiver is AnimatedVisibilityScope, this can only be called inside an animated
 * content block. The two dialog flags are only ever set to true here, so closing those dialogs is
 * up to the caller.
 */
@Composable
internal fun AnimatedVisibilityScope.DailySoloChallengeScreenAnimatedContent(
    state: DailySoloChallengeViewModel.DailySoloState,
    user: User?,
    hapticManager: HapticManager,
    soundManager: SoundManager,
    translationState: TranslationState,
    translationViewModel: TranslationViewModel,
    userState: UserUiState,
    showQuickLanguagePicker: MutableState<Boolean>,
    showTranslationDialog: MutableState<Boolean>,
    viewModel: DailySoloChallengeViewModel
) {
    // The outer column stacks a fixed header, a weighted scroll area and a footer, so the footer
    // stays at the bottom whatever the question's length.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // All header figures come straight from the state, so they update whenever the view model
        // emits a new state.
        DailySoloCurrentProgress(
            correctAnswers = state.correctAnswersCount,
            totalXP = state.totalXP,
            currentStreak = state.currentStreak,
            heartsRemaining = state.heartsRemaining,
            coinsEarned = state.coinsEarned
        )
        
        // Banner Ad (only for free users)
        if (user?.isPremium != true) {
            // A null user also gets the ad, because the check is "!= true" and not "== false". The
            // fixed 50dp height keeps the layout from jumping while the ad loads.
            BannerAdView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                adUnitId = "ca-app-pub-0000000000000000/0000000000"
            )
        }
        
        // weight(1f) comes before verticalScroll, so this column takes only the height the header
        // and footer leave and scrolls inside it rather than pushing the footer off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(vertical = MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {

            // The timer and the chip share one Box, centred and end-aligned, so the timer stays
            // centred on the full width whatever the chip's width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.appSpacing.medium)
            ) {
                // Timer centered
                DailySoloTimer(
                    timeRemaining = state.timeRemaining,
                    isTimeout = state.isAnswered,
                    modifier = Modifier.align(Alignment.Center)
                )

                // This is read once per composition and only drives the chip's colours, icon and
                // label; the click handler reads translationState again itself.
                val isTranslationEnabled = translationState.isEnabled

                // Translation toggle chip
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Haptics fire only when the user's setting allows them; the click
                            // sound below is not gated by that setting here.
                            if (AppSettings.isHapticFeedbackEnabled()) {
                                hapticManager.performClickHaptic()
                            }
                            soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                            // Three-way choice. If translation is on, it is switched off. If it is
                            // off but a language was chosen before (for example "es"), translation
                            // is re-enabled with that language. If no language was ever chosen,
                            // premium users get the quick picker and free users get the
                            // translation dialog.
                            if (translationState.isEnabled) {
                                translationViewModel.disableTranslation()
                            } else {
                                val selectedLanguage = translationState.selectedLanguage
                                if (selectedLanguage != null) {
                                    translationViewModel.enableTranslation(selectedLanguage)
                                } else if (userState.userData.isPremium) {
                                    // Premium users pick a language directly
                                    showQuickLanguagePicker.value = true
                                } else {
                                    // Free users go through the translation dialog
                                    showTranslationDialog.value = true
                                }
                            }
                        }
                        .border(
                            1.dp,
                            if (isTranslationEnabled)
                                MatchIQColors.ElectricBlue.copy(alpha = 0.4f)
                            else
                                Color.White.copy(alpha = 0.1f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                        )
                        .background(
                            if (isTranslationEnabled)
                                MatchIQColors.ElectricBlue.copy(alpha = 0.15f)
                            else
                                Color.White.copy(alpha = 0.05f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.appSpacing.medium,
                            vertical = MaterialTheme.appSpacing.medium
                        ),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.language_icon),
                        contentDescription = if (isTranslationEnabled) "Disable Translation" else "Enable Translation",
                        modifier = Modifier.adaptiveSize(20.dp),
                        tint = if (isTranslationEnabled) MatchIQColors.ElectricBlue else Color.White.copy(alpha = 0.6f)
                    )

                    // The language is non-null only when translation is on and a language is
                    // stored; the "!!" is covered by the null check in the same condition.
                    val selectedLang = if (translationState.isEnabled && translationState.selectedLanguage != null) {
                        translationState.selectedLanguage!!
                    } else {
                        null
                    }

                    // Language display
                    if (isTranslationEnabled && selectedLang != null) {
                        // The stored code is shown upper-cased, so "es" appears as "ES" in the
                        // accent colour.
                        Text(
                            text = selectedLang.uppercase(),
                            color = MatchIQColors.ElectricBlue,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    } else {
                        // Whether translation is off or no language is stored, the chip falls back
                        // to a dimmed "EN" label.
                        Text(
                            text = "EN",
                            color = Color.White.copy(alpha = 0.5f),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            // Current question
            state.currentQuestion?.let { question ->
                DailySoloQuestion(
                    questionNumber = state.currentQuestionIndex + 1,
                    questionText = question.questionText,
                    options = question.options,
                    selectedAnswer = state.selectedAnswerIndex,
                    correctAnswer = if (state.isAnswered) question.correctAnswerIndex else null,
                    isAnswered = state.isAnswered,
                    onAnswerSelected = viewModel::submitAnswer,
                    explanation = question.explanation ?: "",
                    tags = question.tags ?: emptyList(),
                    canSkipToNext = state.canSkipToNext,
                    onSkipToNext = viewModel::skipToNextQuestion,
                    translatedQuestion = state.translatedQuestion,
                    translatedTag = state.translatedTags,
                    translatedOptions = state.translatedOptions,
                    translatedExplanation = state.translatedExplanation
                )
            }
        }

        // Bottom area
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MatchIQColors.ArenaDarker.copy(alpha = 0.95f), RectangleShape)
        ) {
            // The footer holds only this small spacer over a nearly opaque dark background.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
        }
    }
}
