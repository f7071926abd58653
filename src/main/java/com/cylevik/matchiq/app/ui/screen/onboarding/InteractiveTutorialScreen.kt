/*
 * Draws the scripted tutorial battle from TutorialViewModel's state. On each recomposition it also
 * asks the view model for the current step and question. The step's highlightComponent decides
 * which battle piece gets an outline through tutorialHighlight. Answers, lifelines and the step
 * buttons call view-model handlers, which update state and so redraw the screen. The celebration
 * burst, countdown and final screen are drawn after the main column in the same Box, so they
 * appear on top of it. The screen never navigates itself; leaving is done through the onSkip and
 * onComplete callbacks.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.HighlightTarget
import com.cylevik.matchiq.app.ui.viewmodel.QuestionWinner
import com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel

/**
 * The scripted 1v1 demo battle. The view model drives the steps; this screen draws the battle
 * pieces, outlines the one the current step is about, and shows the step's card. Skip leaves at
 * any time; the final "Enter the Arena" button completes the tutorial.
 */
@Composable
fun InteractiveTutorialScreen(
    onComplete: () -> Unit,
    onSkip: () -> Unit,
    viewModel: TutorialViewModel = hiltViewModel()
) {
    // state is a collected flow, while step and question are plain calls. They are fresh because a
    // change to state recomposes the screen and runs them again.
    val state by viewModel.state.collectAsState()
    val step = viewModel.getCurrentStep()
    val question = viewModel.getCurrentQuestion()
    // Without a current step nothing matches a target, so no piece is outlined.
    val highlight = step?.highlightComponent ?: HighlightTarget.NONE

    // Using a Box lets the overlays below stack over the scrolling column instead of being laid
    // out after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        // Scroll comes before padding, so the padding is part of the scrolled content rather than
        // a fixed frame.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back is disabled on the first step, so this button never asks for a step before
                // index 0.
                TextButton(
                    onClick = { viewModel.goToPreviousStep() },
                    enabled = state.currentStep > 0
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.angle_left),
                            contentDescription = "Back",
                            modifier = Modifier.adaptiveSize(16.dp)
                        )
                        Text("Back")
                    }
                }
                // Skip hands control straight to the caller without telling the view model.
                TextButton(onClick = onSkip) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Skip",
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelLarge
                        )
                        Icon(
                            painter = painterResource(R.drawable.chevroletright_icon),
                            contentDescription = "Skip",
                            modifier = Modifier.adaptiveSize(14.dp)
                        )
                    }
                }
            }

            // Players
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
            ) {
                // Both banners get the same per-question winner list. winnerKey decides which
                // entries count as this banner's wins, so "player1" must match the winner strings
                // the view model records for the user.
                PlayerBanner(
                    name = "You",
                    avatar = R.drawable.m_avatar_2,
                    score = state.playerScore,
                    winners = state.perQuestionWinners,
                    winnerKey = "player1",
                    highlighted = highlight == HighlightTarget.PLAYER_BANNER,
                    modifier = Modifier.weight(1f)
                )
                PlayerBanner(
                    name = "Opponent",
                    avatar = R.drawable.f_avatar_2,
                    score = state.opponentScore,
                    winners = state.perQuestionWinners,
                    winnerKey = "player2",
                    highlighted = highlight == HighlightTarget.OPPONENT_BANNER,
                    modifier = Modifier.weight(1f)
                )
            }

            // Timer
            Text(
                text = "\u23F1 ${state.timeLeft}s",
                color = if (state.timeLeft in 1..5) MatchIQColors.fireRed else MatchIQColors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .tutorialHighlight(highlight == HighlightTarget.TIMER)
                    .padding(horizontal = MaterialTheme.appSpacing.medium)
            )

            // Question
            if (question != null) {
                // The question and its options only appear while the view model has a current
                // question; the timer and lifelines show regardless.
                Text(
                    text = question.questionText,
                    color = MatchIQColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MatchIQColors.cardBackground, RoundedCornerShape(12.dp))
                        .tutorialHighlight(highlight == HighlightTarget.QUESTION_CARD)
                        .padding(MaterialTheme.appSpacing.large)
                )

                // The outline wraps the whole options block, so an ANSWER_OPTIONS step highlights
                // all choices together.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .tutorialHighlight(highlight == HighlightTarget.ANSWER_OPTIONS)
                        .padding(MaterialTheme.appSpacing.small),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                ) {
                    // Options are identified by their index, which is compared with correctAnswer,
                    // selectedAnswer and eliminatedAnswers.
                    question.options.forEachIndexed { index, option ->
                        val eliminated = index in state.eliminatedAnswers
                        // After the reveal the right answer turns green and a wrong pick red.
                        val background = when {
                            // The correct-answer check comes first, so a right pick turns green
                            // rather than red. With correctAnswer 2 and selectedAnswer 1, option 1
                            // turns red and option 2 green. With selectedAnswer 2, only option 2
                            // is coloured, green.
                            state.isAnswerSubmitted && index == state.correctAnswer -> MatchIQColors.neonGreen.copy(alpha = 0.3f)
                            state.isAnswerSubmitted && index == state.selectedAnswer -> MatchIQColors.fireRed.copy(alpha = 0.3f)
                            // Before submission, the picked option only gets the blue selection
                            // tint.
                            state.selectedAnswer == index -> MatchIQColors.electricBlue.copy(alpha = 0.3f)
                            else -> MatchIQColors.cardBackgroundVariant
                        }
                        // An eliminated option is dimmed and cannot be tapped. All options stop
                        // taking taps once hasSelectedAnswer is set, so only one pick per question
                        // reaches the view model.
                        Text(
                            text = option,
                            color = if (eliminated) MatchIQColors.textMuted else MatchIQColors.textPrimary,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(background, RoundedCornerShape(10.dp))
                                .clickable(enabled = !eliminated && !state.hasSelectedAnswer) {
                                    // Checking the answer and any step change are left entirely to
                                    // the view model.
                                    viewModel.handleAnswerSelection(index)
                                }
                                .padding(MaterialTheme.appSpacing.medium)
                        )
                    }
                }
            }

            // Lifelines
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium, Alignment.CenterHorizontally)
            ) {
                // 50/50 turns off for good once used. 2XP below is off only while doubleXPActive
                // is true, so it comes back if the view model clears that flag.
                LifelineButton(
                    icon = R.drawable.fifty_fifty_icon,
                    label = "50/50",
                    enabled = !state.fiftyFiftyUsed,
                    highlighted = highlight == HighlightTarget.LIFELINE_50_50,
                    onClick = { viewModel.handleFiftyFifty() }
                )
                LifelineButton(
                    icon = R.drawable.two_xp_icon,
                    label = "2XP",
                    enabled = !state.doubleXPActive,
                    highlighted = highlight == HighlightTarget.LIFELINE_2XP,
                    onClick = { viewModel.handle2XP() }
                )
            }

            // Current step
            if (step != null && !state.showFinalCelebration) {
                // The step card is hidden during the final celebration, leaving only that
                // overlay's button to finish.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MatchIQColors.cardBackground.copy(alpha = 0.95f), RoundedCornerShape(16.dp))
                        .border(1.dp, MatchIQColors.electricBlue.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                        .padding(MaterialTheme.appSpacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                ) {
                    Text(
                        text = step.title,
                        color = MatchIQColors.electricBlue,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Text(
                        text = step.instruction,
                        color = MatchIQColors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Answer and 50/50 steps move on by playing; the others by their button.
                    if (!step.requiresInteraction || step.highlightComponent == HighlightTarget.FULL_SCREEN) {
                        // A step that requires interaction gets no button, except for a
                        // FULL_SCREEN step, which would otherwise offer no way forward.
                        MatchIQButton(
                            onClick = { viewModel.progressToNextStep() },
                            size = MatchIQButtonSize.Small
                        ) {
                            Text(step.buttonText, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }

        // The burst is centred over the battle and fades and scales in, then fades out, whenever
        // the view model toggles showCelebration.
        AnimatedVisibility(
            visible = state.showCelebration,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut(),
            modifier = Modifier.align(Alignment.Center)
        ) {
            CelebrationBurst(state.celebrationMessage)
        }

        // The countdown dims the whole screen and shows countdownNumber; the view model both sets
        // the number and hides the overlay.
        if (state.showCountdown) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = state.countdownNumber.toString(),
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    fontSize = 96.sp
                )
            }
        }

        // This overlay holds the only call to onComplete on this screen; skipping goes through
        // onSkip instead.
        if (state.showFinalCelebration) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.8f))
                    .padding(MaterialTheme.appSpacing.large),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Tutorial Complete!",
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                // The final line shows the same scores the player banners display.
                Text(
                    text = "You ${state.playerScore} - ${state.opponentScore} Opponent",
                    color = MatchIQColors.textPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))
                MatchIQButtonMaxWidth(
                    onClick = onComplete,
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Large
                ) {
                    Column(
                        modifier = Modifier.padding(vertical = MaterialTheme.appSpacing.small),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Enter the Arena",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge.copy(letterSpacing = 0.5.sp)
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = "Start your first real battle!",
                            color = Color.White.copy(alpha = 0.9f),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * Outlines the part of the battle the current step talks about.
 */
private fun Modifier.tutorialHighlight(active: Boolean): Modifier =
    if (active) border(2.dp, MatchIQColors.electricBlue, RoundedCornerShape(12.dp)) else this

/**
 * Shows one player's avatar, score and a row of per-question result dots. It is outlined when the
 * current step targets this banner.
 */
@Composable
private fun PlayerBanner(
    name: String,
    avatar: Int,
    score: Int,
    winners: List<QuestionWinner>,
    winnerKey: String,
    highlighted: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(MatchIQColors.cardBackground, RoundedCornerShape(12.dp))
            .tutorialHighlight(highlighted)
            .padding(MaterialTheme.appSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
    ) {
        // An Unspecified tint keeps the avatar drawable's own colours instead of a single tint.
        Icon(
            painter = painterResource(avatar),
            contentDescription = name,
            tint = Color.Unspecified,
            modifier = Modifier.adaptiveSize(40.dp)
        )
        Text(name, color = MatchIQColors.textPrimary, fontWeight = FontWeight.Bold)
        Text("$score pts", color = MatchIQColors.victoryGold, style = MaterialTheme.typography.labelMedium)
        // One dot per question: green when this player won it, red when the other did.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each entry gives one dot, in list order. A null winner means the question is not
            // decided yet and shows faint. A match with winnerKey shows green, "draw" shows muted,
            // and any other value red. For winners player1, player2, null, the "player1" banner
            // shows green, red, faint, and the "player2" banner shows red, green, faint.
            winners.forEach { questionWinner ->
                val color = when (questionWinner.winner) {
                    null -> Color.White.copy(alpha = 0.2f)
                    winnerKey -> MatchIQColors.neonGreen
                    "draw" -> MatchIQColors.textMuted
                    else -> MatchIQColors.fireRed
                }
                Box(
                    modifier = Modifier
                        .adaptiveSize(8.dp)
                        .background(color, CircleShape)
                )
            }
        }
    }
}

/**
 * A lifeline chip. enabled both blocks the click and dims the label, so a used lifeline looks and
 * acts off.
 */
@Composable
private fun LifelineButton(
    icon: Int,
    label: String,
    enabled: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .background(MatchIQColors.cardBackgroundVariant, RoundedCornerShape(12.dp))
            .tutorialHighlight(highlighted)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = MaterialTheme.appSpacing.medium, vertical = MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An Unspecified tint keeps the lifeline icon's own colours.
        Icon(
            painter = painterResource(icon),
            contentDescription = label,
            tint = Color.Unspecified,
            modifier = Modifier.adaptiveSize(24.dp)
        )
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
        Text(
            text = label,
            color = if (enabled) MatchIQColors.textPrimary else MatchIQColors.textMuted,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Shows celebrationMessage as large gold text on a dark rounded backing, so it stays readable over
 * the battle.
 */
@Composable
private fun CelebrationBurst(message: String) {
    Text(
        text = message,
        color = MatchIQColors.victoryGold,
        fontWeight = FontWeight.ExtraBold,
        fontSize = 36.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(16.dp))
            .padding(horizontal = 24.dp, vertical = 12.dp)
    )
}
