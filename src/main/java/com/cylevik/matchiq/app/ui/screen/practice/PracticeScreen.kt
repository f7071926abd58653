/*
 * Builds parts of the practice screen in Compose: a header with a back button and a translation
 * toggle, and a stats card for correct answers, question progress and hearts. It also has helpers
 * that format a countdown, map a topic string to category data with its practice engine, and load
 * and show a rewarded ad. The header and the stats card keep no state of their own. They draw the
 * values passed in and report taps through callbacks. Before each callback they play haptic
 * feedback (when AppSettings allows it) and a click sound. The ad helper looks up the activity
 * from the context first, then loads the ad asynchronously and shows it once it arrives.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.TranslationState
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager
import java.util.Locale
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.screen.quiz.neonBorder

/**
 * Pairs two remaining durations, one for the session and one for the runtime, both in
 * milliseconds.
 */
private data class SessionProgress(
    val sessionRemainingMillis: Long,
    val runtimeRemainingMillis: Long
)

/**
 * Renders a duration as minutes, seconds and hundredths. For example, 125_678 ms gives 125 whole
 * seconds, 2 minutes, 5 seconds and 678 / 10 = 67 centiseconds, so the result is "02:05.67".
 * Minutes are not wrapped into hours, so 3_600_000 ms prints "60:00.00".
 */
private fun formatTimerDuration(milliseconds: Long): String {
    /**
     * Negative input is clamped, so an overrun timer shows "00:00.00" rather than negative digits.
     */
    val normalizedMilliseconds = milliseconds.coerceAtLeast(0L)
    val totalSeconds = normalizedMilliseconds / 1_000L
    val minutes = totalSeconds / 60L
    val seconds = totalSeconds % 60L
    /**
     * Integer division truncates instead of rounding, so 999 ms shows ".99" and never carries into
     * the next second.
     */
    val centiseconds = (normalizedMilliseconds % 1_000L) / 10L

    /**
     * Locale.US keeps the digits ASCII and the separators fixed whatever the device locale is.
     */
    return String.format(Locale.US, "%02d:%02d.%02d", minutes, seconds, centiseconds)
}

private fun getCategoryInfo(topic: String, language: String?, difficulty: DifficultyLevel): CategoryInfo {
    // Malayalam labels need both conditions: the local-language setting must be on and the code
    // must be exactly "ml". Otherwise the English labels are used.
    val isMalayalam = AppSettings.isLocalLanguageEnabled && language == "ml"
    // Kotlin's uppercase() ignores the device locale, so "sports" and "Sports" both match. Any
    // unmatched topic, such as "HISTORY", falls to the else branch and gets the full sports setup,
    // including topic SPORTS.
    return when (topic.uppercase()) {
        "SPORTS" -> CategoryInfo(
            practiceEngine = SportsPracticeEngine(difficultyLevel = difficulty),
            topic = PracticeTopic.SPORTS.name,
            category = if (isMalayalam) "കായികം" else "Sports",
            difficulty = difficulty,
            headerResId = R.drawable.icon_sports,
            backgroundResId = R.drawable.sports_bg
        )
        "MOVIES" -> CategoryInfo(
            practiceEngine = MoviePracticeEngine(difficultyLevel = difficulty),
            topic = PracticeTopic.MOVIES.name,
            category = if (isMalayalam) "ചലചിത്രങ്ങൾ" else "Movies & TV Shows",
            difficulty = difficulty,
            headerResId = R.drawable.movie_header_icon,
            backgroundResId = R.drawable.icon_movie_bg
        )
        "SOCIAL_MEDIA" -> CategoryInfo(
            practiceEngine = SocialMediaPracticeEngine(difficultyLevel = difficulty),
            topic = "SOCIAL_MEDIA",
            category = if (isMalayalam) "സോഷ്യൽ മീഡിയ" else "Social Media",
            difficulty = difficulty,
            headerResId = R.drawable.media_header_icon,
            backgroundResId = R.drawable.media_background
        )
        else -> CategoryInfo(
            practiceEngine = SportsPracticeEngine(difficultyLevel = difficulty),
            topic = PracticeTopic.SPORTS.name,
            category = if (isMalayalam) "കായികം" else "Sports",
            difficulty = difficulty,
            headerResId = R.drawable.icon_sports,
            backgroundResId = R.drawable.sports_bg
        )
    }
}

/**
 * Draws a full-width dark header in a Box with three overlaid children: the centered title, the
 * back button aligned to the start, and the translation pill aligned to the end. The back action
 * defaults to doing nothing.
 */
@Composable
fun PracticeHeader(
    navController: NavController,
    categoryInfo: CategoryInfo,
    currentLanguage: String?,
    translationState: TranslationState,
    onTranslationClick: () -> Unit,
    onBackClick: () -> Unit = {}
) {
    // Both managers come from composition locals, so a provider for each must exist above this
    // composable.
    val haptic = LocalHapticManager.current
    val sound = LocalSoundManager.current

    // Dark horizontal gradient behind the header
    val headerGradient = listOf(
        Color(0xFF090C11),
        Color(0xFF0F131A),
        Color(0xFF090C11)
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(headerGradient)
            )
            .padding(horizontal = MaterialTheme.appSpacing.small, vertical = MaterialTheme.appSpacing.small)
    ) {
        // Title with animated underline, centered
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnimatedFadeSlideIn {
                Text(
                    text = "Practice",
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontFamily = com.cylevik.matchiq.app.ui.theme.BebasNeue,
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                MatchIQColors.neonGreen,
                                MatchIQColors.electricBlue
                            )
                        )
                    ),
                    color = MatchIQColors.neonGreen,
                    fontSize = 14.sp
                )
            }
            val colors = MatchIQColors
            // A fixed 140 by 6 dp underline sits 6 dp below the title, using the same two accent
            // colors as the title gradient.
            AnimatedUnderline(
                colors.neonGreen,
                colors.electricBlue,
                Modifier
                    .padding(top = 6.dp)
                    .width(140.dp)
                    .height(6.dp)
            )
        }
        val colors = MatchIQColors
        // Back button: larger touch area around the visible circle
        Box(
            modifier = Modifier
                .adaptiveSize(48.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Haptics depend on the setting, but the click sound is requested on every
                    // tap. Feedback runs before the callback, so it fires even when the callback
                    // navigates away.
                    if (AppSettings.isHapticFeedbackEnabled()) haptic.performClickHaptic()
                    sound.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                    onBackClick()
                },
            contentAlignment = Alignment.Center
        ) {
            // The visible 42 dp circle sits inside a 48 dp clickable box, which gives a larger
            // touch target. Because indication is null, no ripple is drawn.
            Box(
                modifier = Modifier
                    .adaptiveSize(42.dp)
                    .background(colors.neonGreen.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is labeled "Back" for accessibility services whatever the drawable
                // shows.
                Icon(
                    painter = painterResource(id = R.drawable.practice_mode_1),
                    contentDescription = "Back",
                    modifier = Modifier.adaptiveSize(22.dp),
                    tint = colors.neonGreen
                )
            }
        }

        // Translation toggle button on the right
        val appDimensions = MaterialTheme.appDimensions
        // Clickable comes before border, background and padding, so the whole padded pill responds
        // to taps. Its border and fill brighten to electric blue while translation is enabled.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // This uses the same feedback order as the back button, so feedback fires
                    // before the toggle callback.
                    if (AppSettings.isHapticFeedbackEnabled()) haptic.performClickHaptic()
                    sound.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                    onTranslationClick()
                }
                .border(
                    1.dp,
                    if (translationState.isEnabled) colors.electricBlue.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.1f),
                    RoundedCornerShape(appDimensions.scaledCornerRadius(20.dp))
                )
                .background(
                    if (translationState.isEnabled) colors.electricBlue.copy(alpha = 0.15f) else Color.White.copy(alpha = 0.05f),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
                )
                .padding(horizontal = MaterialTheme.appSpacing.medium, vertical = MaterialTheme.appSpacing.medium)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.language_icon),
                    contentDescription = if (translationState.isEnabled) "Disable Translation" else "Enable Translation",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = if (translationState.isEnabled) colors.electricBlue else Color.White.copy(alpha = 0.6f)
                )
                // When enabled, the selected code is shown uppercased, for example "ml" becomes
                // "ML". When translation is off, or enabled with no language chosen, the label
                // falls back to "EN".
                if (translationState.isEnabled && translationState.selectedLanguage != null) {
                    Text(
                        text = translationState.selectedLanguage.uppercase(),
                        color = colors.electricBlue,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                } else {
                    Text(
                        text = "EN",
                        color = Color.White.copy(alpha = 0.5f),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}

/**
 * Shows three stats in a neon-bordered glowing card, evenly spaced and separated by ticks. The
 * premium flag is passed through to the hearts display as unlimited.
 */
@Composable
fun PracticeStatsCard(
    correctAnswers: Int,
    questionIndex: Int,
    totalQuestions: Int,
    hearts: Int,
    isPremium: Boolean = false
) {
    // Neon gradient frame on the stats pill
    val neonBrush = Brush.linearGradient(
        colors = listOf(MatchIQColors.electricBlue, MatchIQColors.neonGreen)
    )
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small)
            .neonBorder(neonBrush, 1.6.dp, MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
        variant = GlowingCardVariant.Neon
    ) {
        // With 3 answered of 10 the text is "3/10". A total of 0 or less shows only "3", for
        // open-ended practice.
        val progressText = if (totalQuestions > 0) {
            "$questionIndex/$totalQuestions"
        } else {
            questionIndex.toString()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.medium),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatColumn(
                correctAnswers.toString(),
                "Correct",
                MatchIQColors.neonGreen
            )
            DividerTick()
            StatColumn(
                progressText,
                "Question",
                MatchIQColors.electricBlue
            )
            DividerTick()
            // Hearts are passed as a count together with an unlimited flag, so the display itself
            // decides how a premium user's hearts appear.
            HeartsDisplay(
                hearts,
                fireRed = MatchIQColors.fireRed,
                isUnlimited = isPremium
            )
        }
    }
}

/**
 * One stats column: the value in its accent color over a faint label.
 */
@Composable
private fun StatColumn(value: String, label: String, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            value,
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            label,
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

// Loads a rewarded ad and shows it; the reward is also granted when the ad fails to load.
internal fun showRewardedAd(context: Context, onRewardEarned: () -> Unit) {
    // The activity is resolved here, before the load starts, so the load callback can show the ad
    // over it later.
    val activity = context.findActivity()
    val request = AdRequest.Builder().build()
    // Loading is asynchronous: this call returns at once and the callback object reacts when the
    // request finishes.
    RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", request, object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            // The full-screen callback is attached before show so that dismissal and show-failure
            // events reach it.
            ad.fullScreenContentCallback = PracticeScreenFullScreenCallback()
            // onRewardEarned is passed as the user-earned-reward listener, so it runs only when
            // the viewer earns the reward. Closing the ad early does not trigger it.
            ad.show(activity!!) { onRewardEarned() }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            adError.message
            onRewardEarned()
        }
    })
}

/**
 * Handles the full-screen events of a shown ad. Neither handler grants the reward, so an ad that
 * fails to show gives nothing. This differs from a failed load, which does grant the reward.
 */
private class PracticeScreenFullScreenCallback : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {}
    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
        adError.message
    }
}
