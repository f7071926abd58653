/*
 * Home-screen building blocks for game modes: a full-width hub button, a label/value stat pair, a
 * bottom-sheet-style panel describing one GameMode, and a daily solo challenge card. The info
 * panel reads a GameMode's name, rules, accent color and numeric settings, and renders three of
 * those settings through GameModeStatItem. The daily card keeps no state of its own. Its look and
 * clickability come from the userRecord and attemptedToday parameters, and an infinite transition
 * fades its orange border in and out.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.components.homeScreen.GameMode
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Full-width hub button with an electric blue border.
 */
@Composable
fun GameModeHubButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val infiniteTransition = rememberInfiniteTransition(label = "hub_button_pulse")
    val pulse by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "hub_pulse"
    )

    // The caller's modifier comes first, and the fixed 56dp height and full width are added after
    // it. The container is the blue at 15% alpha, so the 2dp full-strength blue border stands out
    // against it.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MatchIQColors.ElectricBlue.copy(alpha = 0.15f),
            contentColor = MatchIQColors.ElectricBlue
        ),
        border = BorderStroke(2.dp, MatchIQColors.ElectricBlue)
    ) {
        // The label is fixed text and takes no parameter, so every hub button reads the same.
        Text(
           text = "HUB",
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Stat item for basic game info
 */
@Composable
fun GameModeStatItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    // The column has no height of its own and wraps its content. Arrangement.Bottom only has an
    // effect when the caller's modifier gives it extra height, in which case the label and value
    // sit together at the bottom.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is white at 70% alpha and the value below it is bold full white, so the value
        // is the dominant line.
        Text(
            text = label,
            color = Color.White.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = value,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Minimal hub sheet emphasizing what to do and basic game info.
 */
@Composable
private fun GameModeInfoSheet(
    mode: GameMode,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {

    // In the modifier chain the rounded ArenaDark background comes before the large padding, so
    // the rounded top corners span the padded area too. The Surface also fills with the same
    // color.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MatchIQColors.ArenaDark,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
            .padding(MaterialTheme.appSpacing.large),
        color = MatchIQColors.ArenaDark
    ) {
        // Every child, including the explicit Spacer further down, is separated by the medium gap.
        // The space before "Game Details" is therefore three medium units: gap, spacer, gap.
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
            // SpaceEvenly puts equal gaps before, between and after the title and the close
            // button, so neither one is pinned to an edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = mode.name,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
                // Tapping the close icon only invokes onDismiss. Hiding the sheet is left to the
                // caller.
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = Color.White
                    )
                }
            }

            // If the rules list is empty, the heading and bullet list are both skipped and the
            // column goes straight to the spacer and details.
            if (mode.rules.isNotEmpty()) {
                Text(
                    text = "Rules",
                    color = mode.accentColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                    // Each rule gets its own row with an accent-colored bullet. Alignment.Top
                    // keeps the bullet level with the first line when a long rule wraps.
                    mode.rules.forEach { rule ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "•",
                                color = mode.accentColor,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                text = rule,
                                color = Color.White,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

            // Game info section
            Text(
                text = "Game Details",
                color = mode.accentColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // SpaceBetween places the three stat items at the left edge, the center and the right
            // edge of a translucent black strip.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.Black.copy(alpha = 0.25f),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(MaterialTheme.appSpacing.small),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The race target is shown with a suffix, so a questionRaceTarget of 10 reads "10
                // to win".
                GameModeStatItem(
                    label = "Questions",
                    value = "${mode.questionRaceTarget} to win"
                )
                // Only a positive value is shown as seconds, for example 15 gives "15s". A zero or
                // negative value shows "Unlimited".
                GameModeStatItem(
                    label = "Time/Q",
                    value = if (mode.timePerQuestion > 0) "${mode.timePerQuestion}s" else "Unlimited"
                )
                // roundCount is shown as a bare number with no unit.
                GameModeStatItem(
                    label = "Rounds",
                    value = "${mode.roundCount}"
                )
            }
        }
    }
}

/**
 * Daily Solo Challenge Card - clicking is disabled once today's attempt is done
 */
@Composable
fun DailySoloChallengeCard(
    userRecord: Int = 0,
    attemptedToday: Boolean = false,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // glow moves linearly from 0.8 to 1.0 over 2000ms and then back, a 4-second cycle. It is used
    // as the border's alpha, so the border pulses between 80% and full opacity.
    val infiniteTransition = rememberInfiniteTransition(label = "daily_glow")
    val glow by infiniteTransition.animateFloat(
        initialValue = 0.8f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "daily_glow_anim"
    )

    // While attemptedToday is true the card ignores taps. Otherwise both the card itself and the
    // PLAY button call onPlayClick.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !attemptedToday) {
                if (!attemptedToday) onPlayClick()
            },
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(2.dp, MatchIQColors.FireOrange.copy(alpha = glow))
    ) {
        Surface(color = MatchIQColors.ArenaDark) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.appSpacing.medium),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the text column take all the width left over after the trailing
                // button or badge, which keeps that control at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "⭐ TODAY'S CHALLENGE",
                        color = MatchIQColors.FireOrange,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    // Only a positive record is shown, so userRecord = 7 reads "Your record: 7
                    // correct answers". A value of 0, the default, or a negative value shows the
                    // rule hint instead.
                    if (userRecord > 0) {
                        Text(
                            text = "Your record: $userRecord correct answers",
                            color = Color.White,
                            style = MaterialTheme.typography.bodySmall
                        )
                    } else {
                        Text(
                            text = "Answer until you get 3 wrong",
                            color = Color.White.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The completion note appears under the record or hint line only after today's
                    // attempt, with its own medium spacer above it.
                    if (attemptedToday) {
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                        Text(
                            text = "✓ Attempt completed - return tomorrow",
                            color = MatchIQColors.NeonGreen,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }

                // Exactly one trailing control is shown. Before today's attempt it is the orange
                // PLAY button. After it, a green-tinted Surface labelled "DONE" is shown, and that
                // Surface has no click handler.
                if (!attemptedToday) {
                    Button(
                        onClick = onPlayClick,modifier = Modifier.padding(start = MaterialTheme.appSpacing.medium),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MatchIQColors.FireOrange)
                    ) {
                        Text("PLAY")
                    }
                } else {

                    Surface(
                        modifier = Modifier.padding(start = MaterialTheme.appSpacing.medium),
                        shape = RoundedCornerShape(8.dp),
                        color = MatchIQColors.NeonGreen.copy(alpha = 0.2f)
                    ) {
                        Text("DONE")
                    }
                }
            }
        }
    }
}
