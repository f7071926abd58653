/*
 * Draws one question of the daily solo quiz: a centered number badge, then a neon-bordered card
 * holding the question, optional tag chips, a pulsing underline, one answer button per option, an
 * explanation that appears after answering, and an optional Next button. The caller owns all
 * answer state and passes it in as selectedAnswer, correctAnswer and isAnswered. Taps go back out
 * through onAnswerSelected and onSkipToNext, so this composable keeps only animation state.
 * Translated text wins over the original wherever it is given: nullable strings fall back with the
 * elvis operator, and lists fall back when empty. Each option's variant, scale, indicator colour
 * and icon come from comparing its index with selectedAnswer and correctAnswer.
 */
package com.cylevik.matchiq.app.ui.components.dailysolo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.screen.quiz.SheenSweep
import com.cylevik.matchiq.app.ui.screen.quiz.neonBorder
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager

// ═══════════════════════════════════════════════════════════════════════
//   DAILY SOLO QUESTION
//   The core question card: number badge, neon-bordered GlowingCard with
//   the question, tags, answer buttons, explanation and "Next" button.
// ═══════════════════════════════════════════════════════════════════════

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DailySoloQuestion(
    questionNumber: Int,
    questionText: String,
    options: List<String>,
    selectedAnswer: Int?,
    correctAnswer: Int?,
    isAnswered: Boolean,
    onAnswerSelected: (Int) -> Unit,
    explanation: String = "",
    tags: List<String> = emptyList(),
    canSkipToNext: Boolean = false,
    onSkipToNext: () -> Unit = {},
    translatedQuestion: String?,
    translatedTag: List<String>,
    translatedOptions: List<String>,
    translatedExplanation: String? = null,
    modifier: Modifier = Modifier
) {
    val hapticManager = LocalHapticManager.current

    val soundManager = LocalSoundManager.current

    // Pulsing scale for the gradient underline below the question
    val underlinePulse by rememberInfiniteTransition(label = "q-underline").animateFloat(
        initialValue = 0.9f,
        targetValue = 1.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "q-uline"
    )

    val spacing = MaterialTheme.appSpacing

    // Fixed dp values in this file go through appdim.scaledCornerRadius or appdim.scaledSize, so
    // corners and the underline height follow the adaptive dimension set rather than raw density.
    val appdim = MaterialTheme.appDimensions

    // This Column's spacedBy(spacing.medium) puts a gap between each pair of direct children, so
    // the badge, the spacer and the card are separated twice.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        // Question number badge
        QuestionNumberBadge(questionNumber)

        // Because the parent column already inserts spacing.medium on both sides of this spacer,
        // the badge-to-card distance comes to medium + small + medium.
        Spacer(Modifier.height(spacing.small))

        // Glass card wrapping the question + answer options.
        GlowingCard(
            modifier = Modifier
                .fillMaxWidth()
                .neonBorder(
                    Brush.linearGradient(listOf(MatchIQColors.electricBlue, MatchIQColors.neonGreen)),
                    1.4.dp,
                    appdim.scaledCornerRadius(16.dp)
                ),
            variant = GlowingCardVariant.Neon,
        ) {
            // The vertical padding is extraLarge but the horizontal padding is only small, so the
            // answer buttons reach almost to the card's edges.
            Column(
                modifier = Modifier
                    .padding(horizontal = spacing.small, vertical = spacing.extraLarge)
            ) {
                // Question text
                Text(
                    text = translatedQuestion ?: questionText,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )

                // Tags
                if (tags.isNotEmpty()) {
                    // The spacer and the chip row only appear when the original tags list is
                    // non-empty. If tags is empty, translatedTag is never shown, even when it has
                    // entries.
                    Spacer(Modifier.height(spacing.medium))

                    // The translated list replaces the tags when it is not empty
                    val displayTags = if (translatedTag.isEmpty()) tags else translatedTag
                    // FlowRow wraps chips onto further lines when they exceed the card width.
                    // Arrangement.Bottom only governs how those lines sit vertically.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // Each tag becomes a gold-tinted Surface chip with a 20% fill and a 40%
                        // border of the same colour.
                        displayTags.forEach { tag ->
                            Surface(
                                shape = RoundedCornerShape(appdim.scaledCornerRadius(12.dp)),
                                color = MatchIQColors.victoryGold.copy(alpha = 0.2f),
                                border = BorderStroke(
                                    1.dp,
                                    MatchIQColors.victoryGold.copy(alpha = 0.4f)
                                )
                            ) {
                                // Tag text uses textPrimary with labelSmall, so chip height
                                // follows that text style plus the extraSmall vertical padding.
                                Text(
                                    text = tag,
                                    modifier = Modifier.padding(horizontal = spacing.small, vertical = spacing.extraSmall),
                                    color = MatchIQColors.textPrimary,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                            // This spacer adds to the FlowRow's own spacedBy(extraSmall), so two
                            // neighbouring chips end up 2 × extraSmall apart horizontally.
                            Spacer(Modifier.width(spacing.extraSmall))
                        }
                    }
                }
                // Separates the tag block, or the question text when there are no tags, from the
                // gradient underline below.
                Spacer(Modifier.height(spacing.small))

                // Pulsing gradient underline
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(appdim.scaledSize(2.dp))
                        .background(
                            Brush.horizontalGradient(
                                listOf(MatchIQColors.electricBlue, MatchIQColors.neonGreen, MatchIQColors.victoryGold)
                            )
                        )
                        .scale(underlinePulse)
                        .padding(top = spacing.extraLarge)
                )

                // Gives the underline room before the first answer button. The underline's own top
                // padding does not create this gap, because it is applied after background and
                // scale.
                Spacer(Modifier.height(spacing.large))

                // Answer options
                val displayOptions = if (translatedOptions.isEmpty()) options else translatedOptions
                // The index here is the position in whichever list is displayed, translated or
                // original. It is compared with selectedAnswer and correctAnswer and passed to
                // onAnswerSelected, so both lists are read with the same index meaning.
                displayOptions.forEachIndexed { index, option ->
                    val isSelected = selectedAnswer == index
                    // An option can only count as correct after answering. If correctAnswer is
                    // null, no option is ever marked correct.
                    val isCorrect = isAnswered && correctAnswer == index
                    // Only the picked option can be wrong. If correctAnswer is null after
                    // answering, the pick is treated as wrong because null != index. Example:
                    // selectedAnswer = 1, correctAnswer = 2, isAnswered = true gives option 1
                    // isWrong, option 2 isCorrect, and options 0 and 3 neither.
                    val isWrong = isAnswered && selectedAnswer == index && correctAnswer != index

                    // The order of the branches sets the priority. A selected option that is also
                    // correct matches isCorrect first and gets Success, not Primary.
                    val variant = when {
                        // After answering, the right option is always Success, whether or not it
                        // was the one picked.
                        isCorrect -> MatchIQButtonVariant.Success
                        isWrong -> MatchIQButtonVariant.Danger
                        // Primary is reached only before answering. Once answered, a selected
                        // option is either correct or wrong.
                        isSelected -> MatchIQButtonVariant.Primary
                        else -> MatchIQButtonVariant.Secondary
                    }

                    // The target scale is 1.08 for the correct option after answering, 1.04 for a
                    // pending pick, and 1.0 otherwise. The change animates over 260 ms. A wrong
                    // pick therefore shrinks back from 1.04 to 1.0 when the answer is revealed.
                    val optScale by animateFloatAsState(
                        targetValue = when {
                            isCorrect -> 1.08f
                            // The !isAnswered check ends the selection enlargement at reveal time,
                            // so only the correct option stays enlarged.
                            isSelected && !isAnswered -> 1.04f
                            else -> 1.0f
                        },
                        animationSpec = tween(260, easing = FastOutSlowInEasing),
                        label = "optScale"
                    )

                    // Same priority as the button variant: green for correct, red for a wrong
                    // pick, blue for a pending pick, and faint white for the rest.
                    val bgIndicator = when {
                        isCorrect -> MatchIQColors.neonGreen
                        isWrong -> MatchIQColors.fireRed
                        isSelected -> MatchIQColors.electricBlue
                        else -> Color.White.copy(alpha = 0.2f)
                    }

                    // The scale is applied in graphicsLayer, so it changes only drawing, not
                    // measured size. Enlarging an option never pushes the other options down.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .graphicsLayer {
                                scaleX = optScale
                                scaleY = optScale
                            }
                    ) {
                        // The vertical padding on this inner Box is what spaces the answer buttons
                        // apart, since the option loop adds no spacer between iterations.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacing.extraSmall)
                        ) {
                            // Selection is blocked after answering in two ways: enabled is false,
                            // and onClick checks isAnswered before reporting the index.
                            MatchIQButton(
                                onClick = {
                                    if (!isAnswered) {
                                        onAnswerSelected(index)
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                variant = variant,
                                size = MatchIQButtonSize.Large,
                                enabled = !isAnswered
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // A circular badge at the button's start that shows the option
                                    // letter, or a check or cross once the result is known.
                                    Box(
                                        modifier = Modifier
                                            .adaptiveSize(36.dp)
                                            .background(bgIndicator, CircleShape),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Same priority again: the check mark goes on the correct
                                        // option, the cross only on a wrong pick, and the letter
                                        // everywhere else.
                                        if (isCorrect) {
                                            Icon(
                                                Icons.Default.CheckCircle,
                                                contentDescription = null,
                                                modifier = Modifier.adaptiveSize(20.dp),
                                                tint = Color.White
                                            )
                                        } else if (isWrong) {
                                            Icon(
                                                Icons.Default.Cancel,
                                                contentDescription = null,
                                                modifier = Modifier.adaptiveSize(20.dp),
                                                tint = Color.White
                                            )
                                        } else {
                                            // The letter is computed from the index as a character
                                            // offset: 0 gives A, 2 gives C. The letters follow
                                            // character codes, so any option past the 26th would
                                            // go beyond Z.
                                            Text(
                                                text = "${('A' + index)}",
                                                color = if (isSelected) Color.White else Color.White.copy(alpha = 0.85f),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.labelLarge
                                            )
                                        }
                                    }
                                    // Keeps the option text clear of the indicator circle.
                                    Spacer(Modifier.width(spacing.medium))
                                    // weight(1f) gives the text all width left after the circle
                                    // and spacer, so long options wrap inside the button instead
                                    // of overflowing.
                                    Text(
                                        text = option,
                                        modifier = Modifier.weight(1f),
                                        color = Color.White,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }
                            // Declared after the button in the same Box, so it is drawn on top of
                            // it. matchParentSize makes it follow the Box's size without affecting
                            // the Box's measurement.
                            SheenSweep(
                                Modifier.matchParentSize(),
                                appdim.scaledSize(14.dp),
                                0.12f
                            )
                        }
                    }
                }

                // Answer explanation — appears after answering
                AnimatedVisibility(
                    visible = isAnswered && explanation.isNotEmpty(),
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // Visibility depends on the original explanation being non-empty. A translated
                    // explanation alone does not show this section, and it is hidden again
                    // whenever isAnswered becomes false.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacing.medium)
                    ) {
                        // A faint rule that separates the explanation from the last answer button.
                        HorizontalDivider(thickness = 1.dp, color = Color.White.copy(alpha = 0.2f))

                        Spacer(Modifier.height(spacing.extraSmall))

                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(spacing.small)
                        ) {
                            Icon(
                                Icons.Default.Lightbulb,
                                contentDescription = null,
                                modifier = Modifier.adaptiveSize(20.dp),
                                tint = MatchIQColors.electricBlue
                            )
                            // The heading is a fixed English string. Unlike the question, tags,
                            // options and body, it has no translated counterpart.
                            Text(
                                text = "Explanation",
                                color = MatchIQColors.electricBlue,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleSmall
                            )
                        }
                        Spacer(Modifier.height(spacing.small))

                        // Falls back to the original explanation only when translatedExplanation
                        // is null. An empty translated string would still replace it.
                        Text(
                            text = translatedExplanation ?: explanation,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White.copy(alpha = 0.85f),
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // Expert mode: "Next Question" button
                AnimatedVisibility(
                    visible = canSkipToNext,
                    enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
                    exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 })
                ) {
                    // The Next button's visibility depends only on canSkipToNext, not on
                    // isAnswered. The caller decides when skipping is allowed. The button slides
                    // in from half its own height while fading.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacing.medium),
                        contentAlignment = Alignment.Center
                    ) {
                        // onSkipToNext is passed straight through with no isAnswered check here,
                        // so every tap reaches the caller whenever the button is visible.
                        MatchIQButtonMaxWidth(
                            onClick = onSkipToNext,
                            modifier = Modifier.fillMaxWidth(),
                            variant = MatchIQButtonVariant.Primary,
                            size = MatchIQButtonSize.Large
                        ) {
                            // Fixed English label, not taken from any translated input.
                            Text("Next")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws the centered pill above the card, showing questionNumber with gold text, a faint gold fill
 * and a gold-to-orange gradient border.
 */
@Composable
private fun QuestionNumberBadge(questionNumber: Int) {
    val spacing = MaterialTheme.appSpacing
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Surface(
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)),
            color = MatchIQColors.victoryGold.copy(alpha = 0.2f),
            border = BorderStroke(
                1.dp,
                Brush.horizontalGradient(listOf(MatchIQColors.victoryGold, MatchIQColors.fireOrange))
            )
        ) {
            // The number is interpolated as given, with no offset or formatting, so the caller
            // decides whether numbering starts at 0 or 1.
            Text(
                text = "Question #$questionNumber",
                modifier = Modifier.padding(horizontal = spacing.medium, vertical = spacing.small),
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
