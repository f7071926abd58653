package com.cylevik.matchiq.app.ui.screen.practice

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Three columns split by ticks: correct count, question progress, then hearts.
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
            .neonFrame(neonBrush, 1.6.dp, MaterialTheme.appDimensions.scaledCornerRadius(16)),
        variant = GlowingCardVariant.Neon
    ) {
        // With totalQuestions of zero or below only the index shows, so 3 of 10 reads "3/10" but 3
        // of 0 reads "3" rather than "3/0".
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
            HeartsDisplay(
                hearts,
                color = MatchIQColors.fireRed,
                isPremium = isPremium
            )
        }
    }
}

// Loads a rewarded ad and shows it; the reward is also granted when the ad fails to load.
private fun showRewardedAd(context: Context, onRewardEarned: () -> Unit) {
    // Looked up once before loading; the asynchronous load callback reuses it.
    val activity = findActivity(context)
    val request = AdRequest.Builder().build()
    RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", request, object : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            // The callback is set before show so dismissal and show-failure events reach it.
            ad.fullScreenContentCallback = PracticeScreenFullScreenCallback()
            // The context must resolve to an Activity, or the non-null assertion throws here;
            // onRewardEarned runs from the show listener, which fires only once the user earns the
            // reward.
            ad.show(activity!!) { onRewardEarned() }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            adError.message
            onRewardEarned()
        }
    })
}

/**
 * Neither event grants the reward, so an ad that loads but fails to show gives nothing.
 */
private class PracticeScreenFullScreenCallback : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {}
    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
        adError.message
    }
}
