/*
 * Shows a circular countdown for a quiz question, counting whole seconds down from initialTime. A
 * coroutine keyed on questionIndex owns the timeLeft state and decrements it once a second until
 * it reaches zero or an answer is submitted. Every visual (ring colour, pulse speed, glow rings,
 * warning mark, text scale) is recomputed from timeLeft on each recomposition. The frozen flag
 * changes only the colour and adds an inner ring and a badge, because the countdown loop never
 * reads it.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AcUnit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import kotlinx.coroutines.delay

/**
 * Callers must pass a new questionIndex to restart the countdown, because the loop is keyed on
 * questionIndex alone.
 */
@Composable
fun DynamicTimer(
    questionIndex: Int,
    isAnswerSubmitted: Boolean,
    initialTime: Int = 15,
    isFrozenActive: Boolean
) {
    val infiniteTransition = rememberInfiniteTransition(label = "timerEffects")
    // Only the first composition takes initialTime here; later values are applied only when the
    // countdown restarts.
    var timeLeft by remember { mutableStateOf(initialTime) }
    // Frozen overrides the countdown colour; otherwise 11 seconds or more is blue, 10 down to 4 is
    // orange and 3 or less is red, with a 300 ms cross-fade between them.
    val timerColor by animateColorAsState(
        targetValue = when {
            isFrozenActive -> MatchIQColors.electricBlue
            timeLeft > 10 -> MatchIQColors.electricBlue
            timeLeft > 3 -> MatchIQColors.fireOrange
            else -> Color(0xFFFF3333)
        },
        animationSpec = tween(300),
        label = "timerColor"
    )
    
    // Above 5 seconds this runs from 1 to 1, so nothing pulses; at 5 or 4 it swings 0.7 to 1.3
    // every 400 ms, and at 3 or less every 200 ms, reversing each cycle.
    val urgencyPulse by infiniteTransition.animateFloat(
        initialValue = if (timeLeft > 5) 1f else 0.7f,
        targetValue = if (timeLeft <= 5) 1.3f else 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                if (timeLeft <= 3) 200 
                else if (timeLeft <= 5) 400 
                else 1000
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "urgencyPulse"
    )
    // Glow swings between 0.3 and 0.6 over 800 ms, then up to 1 at 5 seconds or less, and speeds
    // up to 150 ms at 3 seconds or less.
    val glowIntensity by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = if (timeLeft <= 5) 1f else 0.6f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                if (timeLeft <= 3) 150 
                else 800
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowIntensity"
    )

    // The running countdown must see later changes of the submitted flag.
    val currentIsAnswerSubmitted by rememberUpdatedState(isAnswerSubmitted)

    // A new questionIndex cancels the old loop and starts this one, resetting the count. If
    // initialTime is zero or less the loop body never runs.
    LaunchedEffect(questionIndex) {
        timeLeft = initialTime
        // Once the loop leaves, it does not resume for the same question, even if the submitted
        // flag later turns false.
        while (timeLeft > 0 && !currentIsAnswerSubmitted) {
            delay(1000)
            // Checked again after the delay, so a submission made during the last second does not
            // cost a further second.
            if (!currentIsAnswerSubmitted) {
                timeLeft--
            }
        }
    }

    // Rebuilt whenever the submitted flag changes; both branches yield timeLeft, so the shown
    // number always matches the countdown.
    val timeLeftForDisplay by remember(isAnswerSubmitted) {
        derivedStateOf {
            if (isAnswerSubmitted) timeLeft else timeLeft
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.adaptiveSize(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // Halo rings appear only in the last 3 seconds.
            if (timeLeft <= 3) {
                // Rings are 120, 100 and 80 dp, with peak alpha 0.3, 0.2 and 0.1 scaled by glow;
                // at glow 0.3 the outer ring's alpha is 0.09.
                repeat(3) { index ->
                    Box(
                        modifier = Modifier
                            .size((120 - index * 20).dp)
                            .background(
                                brush = Brush.radialGradient(
                                    colors = listOf(
                                        timerColor.copy(alpha = (0.3f - index * 0.1f) * glowIntensity),
                                        Color.Transparent
                                    )
                                ),
                                shape = CircleShape
                            )
                            .scale(urgencyPulse)
                    )
                }
            }

            Box(
                modifier = Modifier.adaptiveSize(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // A faint white track ring sits underneath, so the coloured ring above stays
                // visible even while it shrinks with the pulse.
                Box(
                    modifier = Modifier
                        .adaptiveSize(80.dp)
                        .border(
                            width = MaterialTheme.appDimensions.scaledSize(6.dp),
                            color = Color.White.copy(alpha = 0.15f),
                            shape = CircleShape
                        )
                )
                
                // The coloured ring is drawn after the track, so it lands on top, and it scales
                // with the urgency pulse.
                Box(
                    modifier = Modifier
                        .adaptiveSize(80.dp)
                        .border(
                            width = MaterialTheme.appDimensions.scaledSize(6.dp),
                            brush = Brush.sweepGradient(
                                colors = listOf(
                                    timerColor,
                                    timerColor.copy(alpha = 0.7f),
                                    timerColor
                                )
                            ),
                            shape = CircleShape
                        )
                        .scale(urgencyPulse)
                )

                // The inner frozen ring is 70 dp, so it sits inside the 80 dp rings.
                if (isFrozenActive) {
                    Box(
                        modifier = Modifier
                            .adaptiveSize(70.dp)
                            .border(
                                width = MaterialTheme.appDimensions.scaledSize(2.dp),
                                color = MatchIQColors.electricBlue.copy(alpha = 0.8f),
                                shape = CircleShape
                            )
                            .scale(
                                animateFloatAsState(
                                    targetValue = 1f,
                                    animationSpec = infiniteRepeatable(
                                        animation = tween(1000),
                                        repeatMode = RepeatMode.Reverse
                                    ),
                                    label = "frozenPulse"
                                ).value
                            )
                    )
                }
                
                // The text scale follows the pulse through a spring at 5 seconds or less, which
                // smooths the jumps when the pulse speed changes.
                Text(
                    text = timeLeftForDisplay.toString(),
                    color = timerColor,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.headlineLarge,
                    modifier = Modifier.scale(
                        animateFloatAsState(
                            targetValue = if (timeLeftForDisplay <= 5) urgencyPulse else 1f,
                            label = "timer_text_scale"
                        ).value
                    )
                )

                // The warning mark is lifted 25 dp above the number, and its scale follows glow,
                // so it grows and shrinks between 0.3 and 1.
                if (timeLeft <= 3) {
                    Text(
                        "⚠️",
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier
                            .offset(y = MaterialTheme.appDimensions.scaledSize((-25).dp))
                            .scale(
                                animateFloatAsState(
                                    targetValue = glowIntensity,
                                    label = "warningScale"
                                ).value
                            )
                    )
                }
            }

            // The frozen badge is placed in the outer 100 dp box, 35 dp below centre, so it
            // overlaps the bottom of the rings.
            if (isFrozenActive) {
                Box(
                    modifier = Modifier
                        .offset(y = 35.dp)
                        .background(
                            color = MatchIQColors.electricBlue.copy(alpha = 0.9f),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The text label below repeats the word, so the icon's content description
                        // mainly serves accessibility.
                        Icon(
                            imageVector = Icons.Default.AcUnit,
                            contentDescription = "Frozen",
                            modifier = Modifier.size(12.dp),
                            tint = Color.White
                        )
                        Text(
                            text = "FROZEN",
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
