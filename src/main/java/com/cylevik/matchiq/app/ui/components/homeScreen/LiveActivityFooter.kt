/*
 * Draws a rounded, translucent pill that shows the online player count between two pairs of orange
 * dots, with a faint gradient line underneath. LiveActivityFooter lays out the frame, icon and
 * text and places four PulsingDot calls, each with its own infinite alpha animation. The dots
 * share no state; only the start delay each one receives links them, and that delay produces a
 * left-to-right ripple. The count arrives as a plain Int and is shown as its decimal string, so
 * the caller owns keeping it current.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * The outer Column only adds a small horizontal inset around the pill. No formatting or grouping
 * is applied to the count, so 0 shows as "0" and 1234 shows as "1234".
 */
@Composable
fun LiveActivityFooter(onlineCount: Int) {
    val spacing = MaterialTheme.appSpacing
    val dimensions = MaterialTheme.appDimensions

    Column(
        modifier = Modifier.padding(horizontal = spacing.extraSmall)
    ) {
        // Background and border use the same scaled 24.dp radius so the stroke follows the filled
        // shape exactly, and both colours sit at 30% alpha to keep the pill subdued.
        Box(
            modifier = Modifier
                .background(
                    color = MatchIQColors.cardBackground.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(dimensions.scaledCornerRadius(24.dp))
                )
                .border(
                    width = 1.dp,
                    color = MatchIQColors.electricBlue.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(dimensions.scaledCornerRadius(24.dp))
                )
                .padding(horizontal = spacing.large, vertical = spacing.small)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top row: pulsing dots on both sides of the online player count
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Delays step by 200 ms across the four dots (0, 200, 400, 600). With a
                        // 1000 ms fade, each dot peaks 200 ms after the one to its left: the first
                        // at 1000 ms and the last at 1600 ms.
                        PulsingDot()
                        PulsingDot(delayMillis = 200)
                    }

                    // Players icon and online count in the middle
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon and both texts share the gold tint, and the "online" label is
                        // dimmed to 80% and set smaller so the number stands out.
                        Icon(
                            painter = painterResource(id = R.drawable.people_line),
                            contentDescription = "Players",
                            modifier = Modifier.adaptiveSize(16.dp),
                            tint = MatchIQColors.victoryGold
                        )
                        Text(
                            text = onlineCount.toString(),
                            color = MatchIQColors.victoryGold,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge
                        )
                        Text(
                            text = "online",
                            color = MatchIQColors.victoryGold.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }

                    // The right pair continues the delay sequence instead of mirroring the left
                    // pair, so the pulse travels across the count rather than converging on it.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PulsingDot(delayMillis = 400)
                        PulsingDot(delayMillis = 600)
                    }
                }

                // Bottom underline
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    MatchIQColors.electricBlue.copy(alpha = 0.5f),
                                    Color.Transparent
                                )
                            )
                        )
                )
            }
        }
    }
}

/**
 * Draws one small orange circle whose opacity swings between 0.3 and 1, and delayMillis only
 * shifts when its first cycle starts.
 */
@Composable
private fun PulsingDot(delayMillis: Int = 0) {
    // The transition is remembered per call site, so each dot keeps its own running clock across
    // recompositions instead of restarting.
    val infiniteTransition = rememberInfiniteTransition(label = "pulsingDot")
    // Reverse mode plays 0.3 to 1 over 1000 ms and then back down, so one full pulse takes 2000
    // ms. initialStartOffset delays only the first run, and because every dot has the same period,
    // the phase gap between dots stays fixed afterwards.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(delayMillis)
        ),
        label = "dotAlpha"
    )

    // Only the colour's alpha is animated while size and shape stay constant, so the layout never
    // shifts as the dot pulses.
    Box(
        modifier = Modifier
            .adaptiveSize(4.dp)
            .background(
                color = MatchIQColors.fireOrange.copy(alpha = alpha),
                shape = CircleShape
            )
    )
}
