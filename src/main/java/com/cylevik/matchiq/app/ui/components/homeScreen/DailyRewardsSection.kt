/*
 * Renders a two-card row for the home screen: a daily-reward card whose clickability comes from
 * the last claim time, and a rewarded-ad card driven by AdViewModel state. A LaunchedEffect keyed
 * on the reward's claimedAt sets canClaim and the card text. When the reward was already claimed
 * today, it ticks once per second toward the next local midnight and then flips canClaim on.
 * Tapping the reward card calls userViewModel.claimDailyReward(), and a new claimedAt arriving in
 * userUiState restarts the effect. The ad card enables itself only when an ad is ready, nothing is
 * loading or processing, and an Activity is available to show it.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import android.app.Activity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.coinFlySource
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

/**
 * Reward state comes from the caller's userUiState, while ad state is collected here from
 * adViewModel. coinFly tags the reward card as the "dailyReward" source for coin-fly animations.
 */
@Composable
fun DailyRewardsSection(
    userUiState: UserUiState,
    userViewModel: UserViewModel,
    adViewModel: AdViewModel = hiltViewModel(),
    coinFly: CoinFlyController
) {

    val context = LocalContext.current
    // Stays null when the composition's context is not itself an Activity, and the ad card then
    // stays disabled because showing an ad needs one.
    val activity = context as? Activity

    val dailyReward = userUiState.dailyReward
    // Holds the subtitle between recompositions, either the claim text or a countdown. The effect
    // below overwrites this initial value on its first run.
    var rewardInfoText by remember { mutableStateOf("Loading...") }

    val adUiState by adViewModel.uiState.collectAsStateWithLifecycle()
    // The loading flag comes from a separate flow from uiState, and both are combined below to
    // decide whether the ad card is enabled and what it says.
    val isLoadingAd = adViewModel.isAdLoadingFromRepo.collectAsStateWithLifecycle().value
    // Starts false so the reward card cannot be tapped until the effect has judged the claim time.
    var canClaim by remember { mutableStateOf(false) }

    // Keyed on claimedAt alone, so a changed claim time cancels any running countdown and
    // recomputes from scratch. The coins and premium flag are read once per run, when the text is
    // built.
    LaunchedEffect(dailyReward?.claimedAt) {
        // With no reward loaded yet, the card stays disabled and shows a placeholder instead of a
        // claim or countdown.
        if (dailyReward == null) {
            canClaim = false
            rewardInfoText = "Checking Reward..."
            return@LaunchedEffect
        }

        // For example, 50 coins with a premium reward gives "Claim 50 coins + boosters", and
        // without premium it gives "Claim 50 coins".
        val baseText = if (dailyReward.isPremiumReward) {
            "Claim ${dailyReward.coins} coins + boosters"
        } else {
            "Claim ${dailyReward.coins} coins"
        }

        val lastClaimedTimeFromState = dailyReward.claimedAt
        // A claim time of 0 is treated as never claimed, so the reward is available at once.
        if (lastClaimedTimeFromState == 0L) {
            canClaim = true
            rewardInfoText = baseText
            return@LaunchedEffect
        }

        // A claim on any earlier local calendar day enables claiming now. The reset follows local
        // midnight, not a 24-hour wait from the last claim.
        if (!isSameLocalDay(lastClaimedTimeFromState, System.currentTimeMillis())) {
            canClaim = true
            rewardInfoText = baseText
            return@LaunchedEffect
        }

        // Builds the start of tomorrow in the device's default time zone. At 22:15 today this
        // gives 00:00:00.000 tomorrow, about 1 h 45 m away.
        val calendarForNextDay = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val nextDayStartMillis = calendarForNextDay.timeInMillis
        // Claimed today, so the card stays disabled until the countdown below reaches midnight.
        canClaim = false

        // Ends when the effect is cancelled, either because the composable leaves the screen or
        // because claimedAt changes. The delay inside also stops at cancellation.
        while (coroutineContext.isActive) {
            val currentTime = System.currentTimeMillis()
            if (currentTime >= nextDayStartMillis) {
                canClaim = true
                rewardInfoText = baseText
                break
            } else {
                // Shows the time left until midnight, formatted by formatRemainingTime.
                rewardInfoText = formatRemainingTime(nextDayStartMillis - currentTime)
                // Aligns each tick to the next whole second. If currentTime % 1000 is 250, the
                // loop waits 750 ms, so the displayed seconds change on second boundaries.
                val millisToNextSecond = 1000 - (currentTime % 1000)
                delay(millisToNextSecond)
            }
        }
    }

    // Both cards take weight 1f, so they split the row width evenly with small spacing between
    // them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
    ) {

        // --- DAILY REWARD CARD ---
        GlowingCard(
            modifier = Modifier
                .weight(1f)
                .then(Modifier.coinFlySource("dailyReward", coinFly))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = canClaim
                ) {
                    // Only reachable while canClaim is true, because clickable is disabled
                    // otherwise. indication = null removes the ripple on tap.
                    userViewModel.claimDailyReward()
                },
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The circle behind the icon is gold-tinted while claimable and faint white
                    // otherwise.
                    Box(
                        modifier = Modifier
                            .padding(start = MaterialTheme.appSpacing.extraSmall)
                            .adaptiveSize(40.dp)
                            .background(
                                if (canClaim) MatchIQColors.victoryGold.copy(
                                    alpha = 0.2f
                                )
                                else Color.White.copy(alpha = 0.1f),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The animated branch is composed only while claimable. Once canClaim
                        // turns false, the infinite transition leaves composition and its
                        // animations stop.
                        if (canClaim) {
                            val infiniteTransition = rememberInfiniteTransition(label = "reward_hook")
                            // Pulses the glow between 0.9x and 1.3x size, taking 1200 ms each way
                            // because the animation reverses.
                            val glowScale by infiniteTransition.animateFloat(
                                initialValue = 0.9f, targetValue = 1.3f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(1200, easing = FastOutSlowInEasing),
                                    repeatMode = RepeatMode.Reverse
                                ),
                                label = "glow_scale"
                            )
                            // A blurred radial gradient behind the icon, scaled by glowScale to
                            // form a pulsing halo.
                            Box(
                                modifier = Modifier
                                    .adaptiveSize(40.dp)
                                    .scale(glowScale)
                                    .background(
                                        Brush.radialGradient(
                                            listOf(
                                                MatchIQColors.electricBlue.copy(alpha = 0.5f),
                                                Color.Transparent
                                            )
                                        ),
                                        CircleShape
                                    )
                                    .blur(10.dp)
                            )
                            // Used as a dp y-offset on the icon, so the gift rises up to 6 dp and
                            // falls back every 500 ms.
                            val bounce by infiniteTransition.animateFloat(
                                initialValue = 0f, targetValue = -6f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(500, easing = FastOutSlowInEasing),
                                    repeatMode = RepeatMode.Reverse
                                ),
                                label = "bounce"
                            )
                            // Rotates linearly from 0° to 360° every 4000 ms, then restarts, so
                            // the dot ring spins at a steady rate.
                            val rotation by infiniteTransition.animateFloat(
                                initialValue = 0f, targetValue = 360f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(4000, easing = LinearEasing),
                                    repeatMode = RepeatMode.Restart
                                ),
                                label = "rotation"
                            )
                            // Draws four dots spaced 90° apart around the centre, and the whole
                            // canvas is rotated by the animated rotation.
                            Canvas(modifier = Modifier.adaptiveSize(48.dp).rotate(rotation), onDraw = {
                                listOf(0f, 90f, 180f, 270f).forEach { angle ->
                                    val angleRad = Math.toRadians(angle.toDouble())
                                    // The orbit radius scales with the canvas width. A 120 px wide
                                    // canvas gives a 48 px radius, so the 0° dot sits at center.x
                                    // + 48.
                                    val radius = size.width / 2.5f
                                    val x = center.x + (cos(angleRad) * radius).toFloat()
                                    val y = center.y + (sin(angleRad) * radius).toFloat()
                                    // The dot radius of 2.5 is in pixels, not dp, so dots do not
                                    // scale with screen density.
                                    drawCircle(
                                        color = MatchIQColors.electricBlue.copy(alpha = 0.8f),
                                        radius = 2.5f,
                                        center = Offset(x, y)
                                    )
                                }
                            })
                            // The same gift icon as the idle state, but tinted blue and offset by
                            // the bounce value.
                            Icon(
                                painter = painterResource(id = R.drawable.invite_gift),
                                contentDescription = "Daily Reward",
                                modifier = Modifier.adaptiveSize(32.dp).offset(y = bounce.dp),
                                tint = MatchIQColors.electricBlue
                            )
                        } else {
                            // The idle icon is static and dimmed while the reward cannot be
                            // claimed.
                            Icon(
                                painter = painterResource(id = R.drawable.invite_gift),
                                contentDescription = "Daily Reward",
                                modifier = Modifier.adaptiveSize(32.dp),
                                tint = Color.White.copy(alpha = 0.5f)
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "Daily Reward",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge
                        )

                        // A premium reward that can be claimed shows its contents instead of the timer text.
                        if (dailyReward != null && dailyReward.isPremiumReward && canClaim) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "${dailyReward.coins} coins + Boosters",
                                    color = if (canClaim) MatchIQColors.electricBlue else Color.White.copy(alpha = 0.7f),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        } else {
                            // Covers every other case: the claim text for a non-premium reward,
                            // the countdown while claimed today, or the placeholder while no
                            // reward is loaded.
                            Text(
                                text = rewardInfoText,
                                color = if (canClaim) MatchIQColors.electricBlue else Color.White.copy(alpha = 0.7f),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            })

        // The card is clickable only when an ad is ready, none is loading, no reward is being
        // processed, and an Activity exists.
        GlowingCard(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    enabled = adUiState.isAdReadyToDisplay && !isLoadingAd &&
                            !adUiState.isProcessingReward && activity != null
                ) {
                    // Checked again inside the lambda so that activity can be passed as a non-null
                    // value.
                    if (activity != null) {
                        adViewModel.showAdForGenericReward(activity)
                    }
                },
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The circle's tint depends on adViewModel.canWatchAd(), which is called on
                    // every recomposition, separately from the card's enabled condition.
                    Box(
                        modifier = Modifier
                            .padding(start = MaterialTheme.appSpacing.extraSmall)
                            .adaptiveSize(40.dp)
                            .background(
                                if (adViewModel.canWatchAd()) MatchIQColors.electricBlue.copy(alpha = 0.2f)
                                else Color.White.copy(alpha = 0.1f),
                                CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // A spinner replaces the icon while an ad is loading or a reward is being
                        // processed.
                        if (isLoadingAd || adUiState.isProcessingReward) {
                            CircularProgressIndicator(
                                modifier = Modifier.adaptiveSize(20.dp),
                                color = MatchIQColors.electricBlue,
                                strokeWidth = MaterialTheme.appDimensions.scaledSize(2.dp)
                            )
                        } else {
                            Icon(
                                painter = painterResource(id = R.drawable.watch_ad_icon),
                                contentDescription = "Watch Ad",
                                modifier = Modifier.adaptiveSize(32.dp),
                                tint = if (adViewModel.canWatchAd()) {
                                    MatchIQColors.electricBlue
                                } else {
                                    Color.White.copy(alpha = 0.5f)
                                }
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "Win Reward",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // Branch order sets priority: loading, then processing, then ready, then
                        // the error message. An error therefore shows only when none of the
                        // earlier states applies.
                        Text(
                            text = when {
                                isLoadingAd -> "Loading..."
                                adUiState.isProcessingReward -> "Processing..."
                                adUiState.isAdReadyToDisplay -> "coins,boosters & more!"
                                // Reached only when errorMessage is non-null, so the forced unwrap
                                // follows from the condition in the same branch.
                                adUiState.errorMessage != null -> adUiState.errorMessage!!

                                else -> "Not ready"
                            },
                            color = if (adUiState.isAdReadyToDisplay && !isLoadingAd && !adUiState.isProcessingReward) {
                                // Blue uses exactly the card's clickable condition minus the
                                // Activity check, so the text reads as active when an ad can be
                                // tapped.
                                MatchIQColors.electricBlue
                            } else {
                                Color.White.copy(alpha = 0.7f)
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            })
    }
}


/**
 * Compares year and day-of-year in the default time zone. For example, 23:59 and 00:01 on the next
 * day give false even though they are two minutes apart.
 */
private fun isSameLocalDay(time1: Long, time2: Long): Boolean {
    val calendar1 = Calendar.getInstance().apply { timeInMillis = time1 }
    val calendar2 = Calendar.getInstance().apply { timeInMillis = time2 }
    return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
}

/**
 * Zero or negative input returns "Claim Now!". The countdown above only calls this with a positive
 * remainder.
 */
private fun formatRemainingTime(millis: Long): String {
    if (millis <= 0) return "Claim Now!"
    // Hours are not reduced modulo 24, so a value over a day would show, for example, 25 as the
    // hour field.
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    // The modulo keeps minutes and seconds within their unit. For example, 3,725,000 ms gives 1 h,
    // 2 m and 5 s.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    // The format drops leading units that are zero. 3,725,000 ms gives "01:02:05", 65,000 ms gives
    // "01:05", and 9,000 ms gives "00:09".
    return when {
        hours > 0 -> String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        minutes > 0 -> String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        else -> String.format(Locale.getDefault(), "00:%02d", seconds)
    }
}
