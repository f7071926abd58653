/*
 * Draws the quiz battle's question counter and an animated progress bar for a five-question round,
 * driven only by the question number passed in. That number sets a spring-animated fill fraction.
 * Two separate infinite transitions supply a sweeping shine position and a pulsing alpha factor,
 * which the header glow, the three dots, the back glow and the end marker all multiply into their
 * colours. The bar is a Box of stacked layers drawn in order: soft glow, translucent track,
 * gradient fill that clips its shine, then an optional end marker.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun ProgressIndicatorNew(progress: Int) {
    // The fill fraction is progress over five, clamped to 0..1: progress 3 targets 0.6, 0 gives an
    // empty bar and 7 is held at a full bar. With a damping ratio of 0.5 the spring is
    // underdamped, so after each change the value swings past the new target and settles back,
    // which makes the bar bounce.
    val progressFill by animateFloatAsState(
        targetValue = (progress.toFloat() / 5).coerceIn(0f, 1f),
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 1500f
        ),
        label = "progressFill"
    )

    // Runs linearly from -0.3 to 1.3 every two seconds, then jumps back to the start. Because the
    // range extends past 0..1, the shine enters from beyond the left edge and leaves past the
    // right instead of appearing at a visible spot.
    val shineX by rememberInfiniteTransition(label = "shine").animateFloat(
        initialValue = -0.3f,
        targetValue = 1.3f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shineX"
    )

    // Eases from 0.6 to 1 over 1.5 seconds and back again. It serves as a shared alpha multiplier,
    // so each glow breathes between 60 and 100 percent of its own peak.
    val glowPulse by rememberInfiniteTransition(label = "glow").animateFloat(
        initialValue = 0.6f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1500
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowPulse"
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The question label and its dots sit at the start and the total sits at the end, pushed
        // apart by SpaceBetween.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
            ) {
                // The radial glow's centre alpha pulses between 0.18 and 0.3 (glowPulse times 0.3)
                // and fades to transparent at the edge.
                Box(
                    modifier = Modifier
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    MatchIQColors.electricBlue.copy(alpha = glowPulse * 0.3f),
                                    Color.Transparent
                                )
                            ),
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                        )
                        .padding(MaterialTheme.appSpacing.small)
                ) {
                    Text(
                        text = "Question $progress",
                        style = MaterialTheme.typography.titleSmall,
                        color = MatchIQColors.electricBlue,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Alpha is 0.4 plus index times 0.2 times glowPulse, so the dots brighten from
                    // left to right. Dot 0 stays at 0.4, dot 1 pulses between 0.52 and 0.6, and
                    // dot 2 pulses between 0.64 and 0.8.
                    repeat(3) { index ->
                        Box(
                            modifier = Modifier.adaptiveSize(4.dp)
                                .background(
                                    color = MatchIQColors.electricBlue.copy(alpha = index * 0.2f * glowPulse + 0.4f),
                                    shape = CircleShape
                                )
                        )
                    }
                }
            }

            // The total is fixed at 5, the same count used as the divisor for the fill fraction,
            // so the two must change together.
            Text(
                text = "of 5",
                style = MaterialTheme.typography.titleSmall,
                color = Color.White.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium
            )
        }

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

        // The children of this Box overlap and paint in declaration order, so later layers sit on
        // top: back glow, track, fill, then the end marker.
        Box(
            modifier = Modifier.fillMaxWidth().height(MaterialTheme.appSpacing.large)
        ) {
            // Pulsing glow behind the track
            Box(
                modifier = Modifier.fillMaxWidth()
                    .adaptiveSize(height = 20.dp)
                    .offset(y = (-2).dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                MatchIQColors.electricBlue.copy(alpha = glowPulse * 0.1f),
                                MatchIQColors.neonGreen.copy(alpha = glowPulse * 0.1f),
                                MatchIQColors.victoryGold.copy(alpha = glowPulse * 0.1f)
                            )
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(10.dp))
                    )
            )

            // Track
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.White.copy(alpha = 0.1f),
                                Color.White.copy(alpha = 0.05f)
                            )
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                    )
                    .border(
                        width = 1.dp,
                        color = Color.White.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                    )
            )

            // Fill with moving shine
            Box(
                modifier = Modifier.fillMaxHeight().fillMaxWidth(progressFill)
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp)))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                MatchIQColors.electricBlue,
                                MatchIQColors.neonGreen,
                                MatchIQColors.victoryGold.copy(alpha = 0.85f)
                            )
                        ),
                        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                    )
            ) {
                // The x offset is shineX times 400 dp, so the streak travels from -120 dp to 520
                // dp on each loop. The parent fill applies clip before drawing its content, so the
                // streak shows only over the filled part.
                Box(
                    modifier = Modifier.offset(x = (shineX * 400).dp)
                        .adaptiveSize(width = 10.dp, height = 16.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.White.copy(alpha = 0.45f),
                                    Color.Transparent
                                )
                            ),
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                        )
                )
            }

            // The marker appears once the animated fill passes 0.05. It is hidden at progress 0
            // and shows soon after the bar starts growing from empty; progress 1 already targets
            // 0.2.
            if (progressFill > 0.05f) {
                // The marker is aligned to the end of the whole bar Box rather than to the fill's
                // edge, so it stays at the track's right end whatever the progress. Its white
                // centre pulses between 0.48 and 0.8 alpha.
                Box(
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .adaptiveSize(16.dp)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    Color.White.copy(alpha = glowPulse * 0.8f),
                                    Color.Transparent
                                )
                            ),
                            shape = CircleShape
                        )
                )
            }
        }
    }
}
