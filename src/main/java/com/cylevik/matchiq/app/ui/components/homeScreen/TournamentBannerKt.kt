/*
 * Draws a home-screen tournament card that invites the user to pre-register or, once isRegistered
 * is true, shows a confirmed state with a pulsing border and a way into details. TournamentBanner
 * holds a timeLeft state. getTournamentTimeLeft seeds it, and a coroutine loop refreshes it, while
 * an infinite transition drives the border glow. Registration itself belongs to the caller: the
 * banner only reports taps through onRegisterClick or onViewDetails and redraws when isRegistered
 * changes. formatTimeLeft turns a millisecond span into a short days, hours or minutes label.
 */
@file:JvmName("TournamentBannerKt")

package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

@Composable
fun TournamentBanner(
    onRegisterClick: () -> Unit,
    isRegistered: Boolean = false,
    onViewDetails: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // remember keeps the value across recompositions; without it every recomposition would reset
    // timeLeft from a fresh call.
    var timeLeft by remember { mutableStateOf(getTournamentTimeLeft()) }

    // Refresh the countdown once per second.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the banner enters composition and is
        // cancelled when it leaves, which is what ends this otherwise endless loop; delay suspends
        // rather than blocking the main thread.
        while (true) {
            delay(1000L)
            timeLeft = getTournamentTimeLeft()
        }
    }

    // The transition runs whether or not the user is registered, but its value is read only for
    // the registered border.
    val infiniteTransition = rememberInfiniteTransition(label = "registeredPulse")
    // Alpha climbs from 0.3 to 0.7 over 1500 ms and then reverses, so one full pulse out and back
    // takes 3 seconds.
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )

    val backgroundColor = if (isRegistered) MatchIQColors.NeonGreen.copy(alpha = 0.15f)
    else MatchIQColors.NeonGreenVariant.copy(alpha = 0.2f)
    // Reading glowAlpha here makes the registered border redraw as the animation advances; the
    // unregistered border keeps a fixed 0.3 alpha.
    val borderColor = if (isRegistered) MatchIQColors.NeonGreen.copy(alpha = glowAlpha)
    else MatchIQColors.NeonGreenVariant.copy(alpha = 0.3f)

    // The border is 2 dp when registered and 1 dp otherwise, which together with the glow marks
    // the confirmed state.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.extraSmall)
            .then(
                if (isRegistered && onViewDetails != null) {
                    // The whole card is tappable only when registered and a details callback
                    // exists; otherwise the bare Modifier adds nothing. Because clickable is
                    // chained after the padding, the horizontal padding strip does not respond to
                    // taps.
                    Modifier.clickable { onViewDetails() }
                } else {
                    Modifier
                }
            ),
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        border = BorderStroke(if (isRegistered) 2.dp else 1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier
                .padding(MaterialTheme.appSpacing.medium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the trailing control leaves, so
            // SpaceBetween keeps that control at the end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Championship Arena",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    if (isRegistered) {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = "Registered",
                            modifier = Modifier.adaptiveSize(20.dp),
                            tint = MatchIQColors.NeonGreen
                        )
                    }
                }

                // This Spacer sits between two spacedBy gaps, so the title row and the message end
                // up three extraSmall units apart.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

                if (isRegistered) {
                    Text(
                        text = "Starting soon ... \u2022 Tap to view details",
                        color = MatchIQColors.NeonGreen,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall
                    )
                } else {
                    Text(
                        text = "Tournament starting soon! Pre-register for exclusive rewards.",
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))

            if (isRegistered) {
                // The safe call turns the arrow into a no-op when onViewDetails is null, though it
                // is still shown; the card is not clickable in that case either.
                IconButton(
                    onClick = { onViewDetails?.invoke() },
                    modifier = Modifier.adaptiveSize(48.dp)
                ) {
                    // A null contentDescription marks the arrow as decorative for accessibility
                    // services.
                    Icon(
                        imageVector = Icons.Default.ArrowForward,
                        contentDescription = null,
                        tint = MatchIQColors.NeonGreen
                    )
                }
            } else {
                // This branch runs only when isRegistered is false, so enabled always evaluates to
                // true here.
                Button(
                    onClick = onRegisterClick,
                    enabled = !isRegistered,
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MatchIQColors.NeonGreenVariant.copy(alpha = 0.5f),
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(
                        horizontal = MaterialTheme.appSpacing.large,
                        vertical = MaterialTheme.appSpacing.small
                    )
                ) {
                    Text(text = "Register")
                }
            }
        }
    }
}

/**
 * Zero or negative spans give "Starting soon!". For example, 5,400,000 ms gives d = 0, h = 1 and m
 * = 90 % 60 = 30, so "1h 30m"; 172,800,000 ms gives d = 2 and h = 0, so "2d 0h"; 30,000 ms gives
 * "0m".
 */
private fun formatTimeLeft(millis: Long): String {
if (millis <= 0) {
return "Starting soon!"
}
val d: Long = TimeUnit.MILLISECONDS.toDays(millis)
// The modulo keeps only the hours left over after whole days; minutes use modulo 60 the same way.
val h: Long = TimeUnit.MILLISECONDS.toHours(millis) % TimeUnit.DAYS.toHours(1)
val m: Long = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)
// The largest non-zero unit picks the format, so at most two units appear and seconds are always
// dropped.
return when {
        d > 0 -> "${d}d ${h}h"
        h > 0 -> "${h}h ${m}m"
        else -> "${m}m"
    }
}

/**
 * The result is 172,800,000 ms (two days) minus whatever time passes between the two clock reads,
 * so each refresh yields nearly the same value.
 */
private fun getTournamentTimeLeft(): Long {
val twoDaysFromNow2: Long = System.currentTimeMillis() + 172800000
return twoDaysFromNow2 - System.currentTimeMillis()
}
