/*
 * Renders the result banner for a finished match as a rounded card whose gradient, border, icon,
 * title, greeting and tie-breaker color all follow one three-way outcome chosen from isDraw and
 * isVictory. Two animated State values are read inside it: pulse scales the central icon, and
 * shimmer drives a gold band across the card on victories. The caller owns both animations, and
 * this composable only reflects their current values. A share button pinned to the top corner
 * passes taps straight to onShare.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun ResultsScreenWinnerLoserBannerContent(
    isVictory: Boolean,
    isDraw: Boolean,
    pulse: State<Float>,
    shimmer: State<Float>,
    onShare: () -> Unit,
    youName: String,
    tieBreakerMessage: String?,
    modifier: Modifier
) {
    // The caller's modifier comes first, so its size or padding applies outside the clip,
    // background and border added below.
    val card= modifier.fillMaxWidth()
    Box(
        card
            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)))
            .background(
                brush = when {
                    // Every when in this banner tests isDraw before isVictory, so if both flags
                    // are true the card renders as a draw, except where a plain if on isVictory is
                    // used instead.
                    isDraw -> Brush.verticalGradient(
                        listOf(
                            MatchIQColors.electricBlue.copy(alpha = 0.15f),
                            MatchIQColors.electricBlue.copy(alpha = 0.08f)
                        )
                    )

                    isVictory -> Brush.verticalGradient(
                        listOf(
                            MatchIQColors.victoryGold.copy(alpha = 0.18f),
                            MatchIQColors.victoryGold.copy(alpha = 0.08f)
                        )
                    )

                    else -> Brush.verticalGradient(
                        listOf(
                            MatchIQColors.electricBlue.copy(alpha = 0.12f),
                            MatchIQColors.electricBlue.copy(alpha = 0.05f)
                        )
                    )
                }
            )
            .border(
                width = MaterialTheme.appDimensions.scaledSize(2.dp),
                color = when {
                    // Border alpha follows the same ranking as the gradient: victory is strongest
                    // at 0.35, then draw at 0.3, then loss at 0.20.
                    isDraw -> MatchIQColors.electricBlue.copy(alpha = 0.3f)
                    isVictory -> MatchIQColors.victoryGold.copy(alpha = 0.35f)
                    else -> MatchIQColors.electricBlue.copy(alpha = 0.20f)
                },
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp))
            )
            .drawBehind {
                // Because this sits after the clip and before the padding, the sweep covers the
                // whole rounded card, not only the padded content.
                if (isVictory) {
                    // Gold band sweeping horizontally across the card
                    val offset =
                        size.width * shimmer.value * 1.5f - size.width * 0.25f
                    // The band's position runs from offset = -0.25 × width at shimmer 0 to 1.25 ×
                    // width at shimmer 1, so on a card 400px wide it travels from -100 to 500 and
                    // starts and ends off the card. The gradient spans 100 raw pixels, from offset
                    // - 40 to offset + 60, and the default clamp tiling keeps the rest of the rect
                    // transparent.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                MatchIQColors.victoryGold.copy(alpha = 0.2f),
                                Color.Transparent
                            ),
                            startX = offset - 40f,
                            endX = offset + 60f
                        )
                    )
                }
            }
            .padding(MaterialTheme.appSpacing.extraLarge)
    ) {
        // The 8dp offset pushes the share button up and right into the card's padding; it shows
        // the gold-tinted icon only when isVictory is true.
        IconButton(
            onClick = onShare,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 8.dp, y = (-8).dp)
        ) {
            ResultsScreenWinnerLoserBannerShareIcon(isVictory)
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Reading pulse.value here recomposes whenever pulse changes. The scale is applied at
            // draw time, so the pulsing icon does not shift the column's layout.
            Box(
                modifier = Modifier
                    .adaptiveSize(64.dp)
                    .scale(pulse.value),
                contentAlignment = Alignment.Center
            ) {
                val iconRes = when {
                    isDraw -> R.drawable.resultsscreen_draw
                    isVictory -> R.drawable.resultsscreen_winner
                    else -> R.drawable.resultsscreen_well_played
                }
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(64.dp),
                    tint = if (isDraw || isVictory) {
                        Color.Unspecified
                    } else {
                        MatchIQColors.electricBlue
                    }
                )
            }
            val title = when {
                isDraw -> "DRAW"
                isVictory -> "VICTORY"
                else -> "WELL PLAYED"
            }
            // A draw still gets a red title shadow and 2sp letter spacing, since these checks look
            // at isVictory alone.
            Text(
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.displaySmall.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = if (isVictory) 4.sp else 2.sp,
                    shadow = Shadow(
                        color = if (isVictory) Color(0xFFFFD700) else Color.Red,
                        blurRadius = 2f
                    )
                )
            )
            Text(
                text = when {
                    isDraw -> "Incredible match, $youName!"
                    isVictory -> "Fantastic performance, $youName!"
                    else -> "Nice effort, $youName. Keep improving!"
                },
                color = Color.White.copy(alpha = 0.85f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // A null message skips both the 4dp spacer and the text; otherwise the text is gold on
            // victory and fire red for draws and losses alike.
            if (tieBreakerMessage != null) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = tieBreakerMessage,
                    color = if (isVictory)
                        MatchIQColors.victoryGold
                    else
                        MatchIQColors.fireRed,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}
