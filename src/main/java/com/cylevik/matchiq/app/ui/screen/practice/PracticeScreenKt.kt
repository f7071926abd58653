package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun ActionButtonsSection(
    showNextButton: Boolean,
    onNextQuestion: () -> Unit,
    onExitPractice: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.appSpacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Primary CTA or a soft prompt
        if (showNextButton) {
            // Gentle pulsing “Next” accent
            val transition = rememberInfiniteTransition(label = "cta-pulse")
            // Each pass from 0.95 to 1.02 takes 1400 ms and then reverses, so a full pulse takes
            // 2.8 s.
            val pulse by transition.animateFloat(
                initialValue = 0.95f,
                targetValue = 1.02f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1400, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "cta-scale"
            )

            // Scaling in graphicsLayer leaves layout size untouched, so nearby items don't shift
            // while the button grows past 1.0.
            Box(
                modifier = Modifier.fillMaxWidth().graphicsLayer {
                    scaleX = pulse
                    scaleY = pulse
                }
            ) {
                MatchIQButton(
                    onClick = onNextQuestion,
                    modifier = Modifier.fillMaxWidth(),
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Large
                ) {
                    Text("Next Question")
                }
                // It comes after the button in the Box, so it is drawn on top of it.
                SheenSweepOverlay(16.dp)
            }
        } else {
            Text(
                text = "Take your time • No pressure • Learn at your pace",
                color = Color.Gray.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Exit is shown in both states, whether or not Next is visible.
        Box(modifier = Modifier.fillMaxWidth()) {
            MatchIQButton(
                onClick = {
                    onExitPractice()
                },
                modifier = Modifier.fillMaxWidth(),
                variant = MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Default
            ) {
                Text("Exit Practice")
            }
        }
    }
}

@Composable
fun AnimatedFadeSlideIn(
    delayMs: Int = 0,
    content: @Composable BoxScope.() -> Unit
) {
    // Slide and fade share the same 420 ms duration and delay, so they start and finish together.
    AnimatedVisibility(
        visible = true,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = 420,
                delayMillis = delayMs,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { it / 8 }
        ) + fadeIn(
            animationSpec = tween(
                durationMillis = 420,
                delayMillis = delayMs
            )
        ),
        exit = fadeOut()
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

@Composable
fun AnimatedUnderline(
    startColor: Color,
    endColor: Color,
    modifier: Modifier = Modifier
) {
    val transition = rememberInfiniteTransition(label = "underline")
    // Restart jumps back to -120 after each 1800 ms sweep rather than reversing, so the band
    // always travels left to right.
    val shift by transition.animateFloat(
        initialValue = -120f,
        targetValue = 240f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "underline-shift"
    )

    Box(
        modifier = modifier.drawBehind {
            // The faint base tint is drawn first so the sweeping band paints over it.
            drawRect(startColor.copy(alpha = 0.18f))

            // Highlight band sweeping across the underline
            val startX = shift
            // Band width is 35% of the box width, but the shift runs -120 to 240 px whatever the
            // width. At a 400 px width the band starts at -120..20 and ends at 240..380.
            val endX = size.width * 0.35f + shift
            val start = Offset(startX, 0f)
            val end = Offset(endX, 0f)

            drawLine(
                brush = Brush.linearGradient(
                    colors = listOf(Color.Transparent, endColor, Color.Transparent),
                    start = start,
                    end = end
                ),
                start = start,
                end = end,
                strokeWidth = size.height,
                cap = StrokeCap.Butt
            )
        }
    )
}
