package com.cylevik.matchiq.app.ui.screen.practice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.ads.BannerAdView
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun AnswerExplanationCard(explanation: String) {
    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small)
            .neonFrame(
                Brush.horizontalGradient(
                    listOf(
                        MatchIQColors.victoryGold.copy(alpha = 0.9f),
                        MatchIQColors.electricBlue.copy(alpha = 0.45f),
                    )
                ),
                1.2.dp,
                MaterialTheme.appDimensions.scaledCornerRadius(16),
            ),
        variant = GlowingCardVariant.Victory,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.explanation_icon),
                    contentDescription = "Explanation",
                    modifier = Modifier.adaptiveSize(32),
                    tint = Color.Cyan,
                )
                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                Text(
                    "Explanation",
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            // lineHeight is set explicitly and overrides the line height that labelLarge would
            // otherwise give.
            Text(
                explanation,
                color = Color.White.copy(alpha = 0.8f),
                lineHeight = 20.sp,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

@Composable
fun ExplanationAdCard(
    onWatchAd: () -> Unit,
    isAdLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, ahead of the full width, padding and frame added
    // here.
    GlowingCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small)
            .neonFrame(
                Brush.horizontalGradient(
                    listOf(
                        MatchIQColors.fireRed.copy(alpha = 0.7f),
                        MatchIQColors.victoryGold.copy(alpha = 0.5f),
                    )
                ),
                1.2.dp,
                MaterialTheme.appDimensions.scaledCornerRadius(16),
            ),
        variant = GlowingCardVariant.Fire,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes the width the button leaves free, so long text wraps
            // instead of pushing the button off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Wrong Answer",
                    color = MatchIQColors.fireRed,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    "Watch a short ad to see the explanation.",
                    color = Color.White.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // The button is disabled while an ad is loading, so repeated taps cannot call
            // onWatchAd again before the current load finishes.
            MatchIQButton(
                onClick = onWatchAd,
                variant = MatchIQButtonVariant.Primary,
                enabled = !isAdLoading,
            ) { Text(if (isAdLoading) "Loading..." else "Watch Ad") }
        }
    }
}

@Composable
fun DividerTick() {
    // A 1 dp wide, 32-unit tall strip at 20% white, used as a thin vertical separator between
    // items in a row.
    Box(
        modifier = Modifier
            .width(1.dp)
            .adaptiveSize(height = 32)
            .background(Color.White.copy(alpha = 0.2f), RectangleShape)
    )
}

/**
 * The user defaults to null, and a null user still sees the banner. Only a non-null user with
 * isPremium set hides it.
 */
@Composable
fun GlowyAdBanner(user: User? = null) {
    // The full-width Box is laid out even when no banner is drawn, so callers keep the same slot
    // in their layout.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Premium users get no banner
        if (user == null || !user.isPremium) {
            BannerAdView(
                Modifier
                    .fillMaxWidth()
                    .adaptiveSize(height = 50),
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            )
        }
    }
}
