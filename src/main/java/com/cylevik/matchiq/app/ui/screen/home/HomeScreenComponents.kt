/*
 * These are composable pieces for a home screen: an animated "Coming Soon" label and a
 * horizontally scrolling feed of recent quiz results. RecentActivityFeed draws a header row, then
 * one GlowingCard per activity inside a LazyRow. Each card passes the activity's timeAgo field, a
 * millisecond epoch timestamp, to DynamicTimeAgo. DynamicTimeAgo keeps its own text state and
 * rebuilds it through formatTimeAgo on a schedule that slows down as the timestamp ages.
 * PulsingDot and TournamentCard are private helpers that stand on their own and share no state
 * with the feed.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.RecentActivity
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Shows the label followed by three dots that light up one at a time. dotAnimation climbs from 0
 * to 3 over 1500 ms and then jumps back to 0, so the pattern replays every 1.5 seconds.
 */
@Composable
fun ComingSoonText() {
    val infiniteTransition = rememberInfiniteTransition(label = "comingSoonDots")
    val dotAnimation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Restart
        ),
        label = "dotAnimation"
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Coming Soon",
            style = MaterialTheme.typography.labelMedium.copy(
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold
            )
        )
        // A dot is fully opaque once the truncated animation value reaches its index, and stays at
        // 0.3 alpha otherwise. At 700 ms the value is 1.4, which truncates to 1, so dots 0 and 1
        // are lit and dot 2 is faded. Dot 0 is always lit, because the truncated value is never
        // below 0.
        repeat(3) { index ->
            Text(
                text = ".",
                modifier = Modifier.Companion.alpha(if (dotAnimation.toInt() >= index) 1f else 0.3f),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * The remembered state gives the first frame a label right away. The effect then keeps that label
 * current while the composable stays on screen.
 */
@Composable
private fun DynamicTimeAgo(timestamp: Long) {
    var timeAgo by remember { mutableStateOf(formatTimeAgo(timestamp)) }
    // Keyed on timestamp, so a new timestamp cancels the running loop and starts a fresh one.
    // Leaving composition also cancels the coroutine, which is the only way the endless loop
    // stops.
    LaunchedEffect(timestamp) {
        while (true) {
            timeAgo = formatTimeAgo(timestamp)
            // Refresh every second while under a minute old, every minute while under an hour, then hourly
            val elapsed = System.currentTimeMillis() - timestamp
            // Elapsed time of 30 s waits 1 s, 5 min waits 60 s, and 2 h waits an hour. A timestamp
            // of 0 counts as very old, so it lands in the hourly branch while formatTimeAgo shows
            // "Recently". Because of the coarse steps a label can lag by up to one step, for
            // example 59 min 30 s next refreshes at 60 min 30 s and shows "1h ago".
            val delayMillis = when {
                elapsed < TimeUnit.MINUTES.toMillis(1) -> 1000L // 1 second
                elapsed < TimeUnit.HOURS.toMillis(1) -> 60_000L // 1 minute
                else -> 3600_000L // 1 hour
            }
            delay(delayMillis)
        }
    }
    // The line height borrows labelLarge's font size while the text itself uses labelSmall. This
    // gives the small text taller rows, and the same pattern repeats on the feed's card texts.
    Text(
        text = timeAgo,
        color = MatchIQColors.textMuted,
        lineHeight = (MaterialTheme.typography.labelLarge.fontSize.value * 1.0f).sp,
        style = MaterialTheme.typography.labelSmall
    )
}

/**
 * A zero timestamp is treated as unknown and returns "Recently" before any arithmetic runs.
 */
private fun formatTimeAgo(timestamp: Long): String {
    if (timestamp == 0L) return "Recently"

    val now = System.currentTimeMillis()
    val diff = now - timestamp

    // TimeUnit conversions truncate toward zero. A diff of 125,000 ms gives 125 seconds and 2
    // minutes, so the result is "2m ago". A diff of 90,000,000 ms, which is 25 hours, gives 1 day,
    // so the result is "1d ago".
    val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
    val hours = TimeUnit.MILLISECONDS.toHours(diff)
    val days = TimeUnit.MILLISECONDS.toDays(diff)

    // The checks run from finest to coarsest, and the first match wins. A timestamp in the future
    // makes diff negative, so seconds is below 60 and the result is "Just now".
    return when {
        seconds < 60 -> "Just now"
        minutes < 60 -> "${minutes}m ago" // Show exact minutes
        hours < 24 -> "${hours}h ago"   // Show exact hours
        else -> "${days}d ago"           // Show exact days
    }
}

/**
 * Alpha swings between 0.3 and 1 over 1000 ms, then reverses. The StartOffset delays only the
 * first cycle by delayMillis, so dots given different delays pulse out of phase with each other.
 */
@Composable
private fun PulsingDot(delayMillis: Int = 0) {
    val infiniteTransition = rememberInfiniteTransition(label = "pulsingDot")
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
    Box(
        modifier = Modifier.Companion
            .adaptiveSize(width = 4.dp)
            .background(MatchIQColors.fireOrange.copy(alpha = alpha), CircleShape)
    )
}

/**
 * With an empty list, the header still renders and the LazyRow has no cards. Card sizing comes
 * from adaptiveSize, and spacing comes from the theme's appSpacing values.
 */
@Composable
fun RecentActivityFeed(
    activities: List<RecentActivity>
) {
    Column(
        modifier = Modifier.Companion
            .padding(horizontal = MaterialTheme.appSpacing.small),
        verticalArrangement = Arrangement.SpaceBetween
    ) {

        Row(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.recent_battle_2),
                    contentDescription = "Activity",
                    modifier = Modifier.Companion
                        .adaptiveSize(width = 16.dp),
                    tint = MatchIQColors.electricBlue
                )
                Text(
                    text = "Recent Quiz",
                    color = MatchIQColors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Icon(
                painter = painterResource(R.drawable.recent_battle_1),
                contentDescription = "Trending",
                modifier = Modifier.Companion
                    .adaptiveSize(width = 16.dp),
                tint = MatchIQColors.neonGreen
            )
        }

        Spacer(modifier = Modifier.Companion.height(MaterialTheme.appSpacing.small))

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
        ) {
            // Items carry no key, so Compose tracks each card by its position in the list. The
            // type string must equal "win" exactly, case included, to get the Neon variant. Any
            // other value, including null or "Win", falls through to Fire.
            items(activities) { activity ->
                GlowingCard(
                    modifier = Modifier.Companion
                        .adaptiveSize(height = 180.dp),
                    variant = if (activity.type == "win") GlowingCardVariant.Neon else GlowingCardVariant.Fire
                ) {
                    Column(
                        modifier = Modifier.Companion
                            .padding(MaterialTheme.appSpacing.small),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall)
                    ) {
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This uses the same exact "win" test as the card variant, so the
                            // label, its color and the card's glow always agree.
                            Text(
                                text = if (activity.type == "win") "WON" else "LOST",
                                color = if (activity.type == "win") MatchIQColors.neonGreen else MatchIQColors.fireRed,
                                fontWeight = FontWeight.Bold,
                                lineHeight = (MaterialTheme.typography.labelLarge.fontSize.value * 1.0f).sp,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.timer_logo),
                                    contentDescription = "Time",
                                    modifier = Modifier.Companion
                                        .adaptiveSize(width = 12.dp),
                                    tint = MatchIQColors.textMuted
                                )
                                // timeAgo is passed as an epoch-millisecond timestamp, not as
                                // preformatted text. Each card runs its own refresh loop inside
                                // DynamicTimeAgo.
                                DynamicTimeAgo(activity.timeAgo)
                            }
                        }
                        Text(
                            text = "vs ${activity.opponent}",
                            color = MatchIQColors.textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = (MaterialTheme.typography.labelLarge.fontSize.value * 1.0f).sp,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Row(
                            modifier = Modifier.Companion.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = activity.score,
                                color = MatchIQColors.textSecondary,
                                lineHeight = (MaterialTheme.typography.labelLarge.fontSize.value * 1.0f).sp,
                                style = MaterialTheme.typography.labelSmall
                            )
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Color.Unspecified turns off tinting, so the coin drawable keeps
                                // its own colors, unlike the other icons, which are tinted.
                                Icon(
                                    painter = painterResource(R.drawable.coins),
                                    contentDescription = "Coins",
                                    modifier = Modifier.Companion
                                        .adaptiveSize(width = 12.dp),
                                    tint = Color.Unspecified
                                )
                                Text(
                                    text = activity.coins.toString(),
                                    color = MatchIQColors.victoryGold,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = (MaterialTheme.typography.labelLarge.fontSize.value * 1.0f).sp,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps a Fire-variant GlowingCard and forwards the click handler and modifier to it. Its content
 * slot is empty.
 */
@Composable
private fun TournamentCard(onClick: () -> Unit, modifier: Modifier = Modifier) {
    GlowingCard(
        modifier = modifier,
        variant = GlowingCardVariant.Fire,
        onClick = onClick
    ) {
    }
}
