/*
 * Draws a clickable home-screen card for practice mode. The top row shows an icon and three lines
 * of text. The bottom column shows either a pulsing "Unlimited" badge for premium users or three
 * heart slots filled according to practiceLives, followed by a countdown to the next heart. Every
 * value comes from the parameters. The only local state is the remembered timer string and the
 * infinite animation inside the premium badge.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * The card holds no lives state of its own, so the caller must recompose it with fresh
 * practiceLives and nextHeartInSeconds values for the hearts and countdown to change.
 */
@Composable
fun PracticeModeCard(
    onNavigateToPractice: () -> Unit,
    practiceLives: Int,
    nextHeartInSeconds: Long,
    isPremium: Boolean,
    modifier: Modifier = Modifier
) {
    // Passing onNavigateToPractice as GlowingCard's onClick makes the whole card the tap target.
    // None of the inner elements handle clicks themselves.
    GlowingCard(
        modifier = modifier,
        variant = GlowingCardVariant.Default,
        onClick = onNavigateToPractice
    ) {
        // Because the column fills the card, SpaceBetween pins the header row to the top and the
        // hearts and timer column to the bottom, leaving any spare height between them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.extraSmall),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                // A 42-unit tile with a 20% alpha gold background sits behind a 24-unit icon. The
                // icon is tinted gold at 70% alpha when practiceLives is below one, using the same
                // test as the two gold text lines.
                Box(
                    modifier = Modifier
                        .adaptiveSize(42.dp)
                        .background(
                            color = MatchIQColors.victoryGold.copy(alpha = 0.2f),
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Icon for practice mode
                    Icon(
                        painter = painterResource(R.drawable.practice_mode_1),
                        contentDescription = "Practice Mode",
                        modifier = Modifier.adaptiveSize(24.dp),
                        tint = if (practiceLives < 1) MatchIQColors.victoryGold.copy(alpha = 0.7f) else MatchIQColors.victoryGold
                    )
                }
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.large))
                // Practice Mode Text
                Column(modifier = Modifier.weight(1f)
                ) {
                    // The title and subtitle dim together with the icon when lives drop below one.
                    // The third line stays in the muted color in every state.
                    Text(
                        text = "Practice Mode",
                        color = if (practiceLives < 1) MatchIQColors.victoryGold.copy(alpha = 0.7f) else MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelLarge
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                    Text(
                        text = "Play and learn",
                        color = if (practiceLives < 1) MatchIQColors.victoryGold.copy(alpha = 0.7f) else MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                    Text(
                        text = "Hone your skills",
                        color = MatchIQColors.textMuted,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ){

                // Premium takes priority, so the hearts row is skipped whatever practiceLives
                // holds. The countdown below is still evaluated for premium users as well.
                if (isPremium) {
                    PremiumUnlimitedHeartsDisplay()
                } else {
                    // Hearts
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // A negative practiceLives leaves the Row empty, so no heart slots are
                        // drawn at all.
                        if (practiceLives >= 0) {
                            // There are always exactly three slots, and a slot is red when its
                            // index is below practiceLives. For example, practiceLives = 2 fills
                            // indices 0 and 1 and mutes index 2 at 50% alpha. Any value of 3 or
                            // more fills all three.
                            repeat(3) { index ->
                                Icon(
                                    painter = painterResource(R.drawable.hearts_icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(horizontal = MaterialTheme.appSpacing.extraSmall)
                                        .adaptiveSize(16.dp),
                                    tint = if(index < practiceLives) MatchIQColors.fireRed else MatchIQColors.textMuted.copy(alpha = 0.5f)
                                )
                            }
                        }
                    }
                }
                // Keying remember on nextHeartInSeconds rebuilds the string only when the seconds
                // value changes. For example, 125 seconds gives 2 minutes and 5 seconds, shown as
                // "02:05". Minutes are not capped at 59, so 3725 seconds shows as "62:05".
                val timerText = remember(nextHeartInSeconds) {
                    // Zero or negative input yields "00:00". That text is never shown, because the
                    // visibility check below requires a positive countdown.
                    if (nextHeartInSeconds <= 0L) {
                        "00:00"
                    } else {
                        val minutes = nextHeartInSeconds / 60
                        val seconds = nextHeartInSeconds % 60
                        String.format("%02d:%02d", minutes, seconds)
                    }
                }
                // The timer appears only when fewer than three lives remain and the countdown is
                // positive. This check does not look at isPremium, so it can also appear beneath
                // the Unlimited badge. AnimatedVisibility animates the text in and out rather than
                // snapping it.
                AnimatedVisibility(visible = practiceLives < 3 && nextHeartInSeconds > 0) {
                    Text(
                        text = "Next: $timerText",
                        modifier = Modifier.padding(top = MaterialTheme.appSpacing.extraSmall),
                        color = MatchIQColors.textMuted
                    )
                }
            }
        }
    }
}
/**
 * Pulses the badge's alpha between 0.6 and 1.0 over 1500 ms each way with linear easing, reversing
 * at each end for as long as the badge is on screen. The same value drives both the text color and
 * the icon layer.
 */
@Composable
private fun PremiumUnlimitedHeartsDisplay() {

    // Set up an infinite transition to control the animations
    val infiniteTransition = rememberInfiniteTransition(label = "premiumGlow")

    // Animate a value (the alpha) to pulse in and out
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.6f, // Start slightly more transparent
        targetValue = 1.0f,  // End fully opaque
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse // Fade in, then fade back out
        ),
        label = "glowAlpha"
    )

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text reads alpha during composition, so this function recomposes on every animation
        // frame.
        Text(
            text = "Unlimited",
            color = MatchIQColors.victoryGold.copy(alpha = alpha),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge)

        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

        // Color.Unspecified keeps the drawable's own colors, so the pulsing comes only from the
        // layer alpha applied below.
        Icon(
            painter = painterResource(R.drawable.heart_logo),
            contentDescription = "Unlimited Hearts",
            modifier = Modifier
                .adaptiveSize(20.dp)
                // Apply the animated alpha to the icon's transparency
                .graphicsLayer {
                    // Here this.alpha is the layer property, while the bare alpha is the animated
                    // value it shadows. Reading it inside the layer block updates the icon in the
                    // draw phase.
                    this.alpha = alpha
                },
            tint = Color.Unspecified
        )
    }
}
