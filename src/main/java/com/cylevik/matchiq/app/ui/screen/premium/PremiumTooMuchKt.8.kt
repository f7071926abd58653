package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import java.util.Calendar
import kotlin.random.Random

@Composable
private fun TopFeaturesHighlight() {
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimensions.scaledSize(12.dp))) {
        Text(
            "\u00f0\u0178\u0152\u0178 Most Popular Features",
            color = MatchIQColors.VictoryGold,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        val list = listOf(
            Triple("\u00e2\u0161\u00a1 Ad-Free Experience", "Zero interruptions, pure quiz battles", MatchIQColors.ElectricBlue),
            Triple("\u00f0\u0178\u2019\u00b0 Daily Coin Bonus", "+100 coins every day automatically", MatchIQColors.VictoryGold),
            Triple("\u00f0\u0178\u008f\u2020 Exclusive Tournaments", "Premium-only high-stakes competitions", MatchIQColors.NeonGreen),
            Triple("\u00e2\u009d\u00a4\ufe0f\ufe0f Unlimited Hearts", "Practice endlessly without restrictions", MatchIQColors.ElectricBlue)
        )
        list.forEach { (title, subtitle, color) ->
            TopFeatureCard(title, subtitle, color)
        }
    }
}

@Composable
private fun TopFeatureCard(title: String, subtitle: String, color: Color) {
    val infiniteTransition = rememberInfiniteTransition(label = "featureGlow")
    // The border alpha swings from 0.3 to 0.7 and back every 3.6 seconds. Each card runs its own
    // transition.
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(1800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "featureGlowAlpha"
    )
    val appDimensions = MaterialTheme.appDimensions

    // The background and the border use the same corner radius, so the pulsing outline follows the
    // filled shape.
    Box(
        Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        color.copy(alpha = 0.10f),
                        color.copy(alpha = 0.05f)
                    )
                ),
                RoundedCornerShape(appDimensions.scaledSize(14.dp))
            )
            .border(
                width = MaterialTheme.appDimensions.scaledSize(2.dp),
                color = color.copy(alpha = pulseAlpha),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(14.dp))
            )
            .padding(MaterialTheme.appDimensions.scaledSize(10.dp))
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appDimensions.scaledSize(4.dp))) {
            Text(
                title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                subtitle,
                color = Color.White.copy(alpha = 0.7f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
internal fun TestimonialCarousel(testimonials: List<PremiumTestimonial>) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // An empty list shows nothing, leaving only the row's padding.
        items(testimonials) { testimonial ->
            TestimonialCard(testimonial)
        }
    }
}

// Days are shown only when present, hours only when there are no days left but some hours.
private fun formatTime(totalSeconds: Int): String {
    // For example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second and shows as "1d
    // 01h 01m".
    val days = totalSeconds / 86400
    val hours = totalSeconds % 86400 / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return when {
        // The day format leaves out seconds.
        days > 0 -> String.format("%dd %02dh %02dm", days, hours, minutes)
        hours > 0 -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else -> String.format("%02d:%02d", minutes, seconds)
    }
}

// Seeded by year and month so the base stays stable within a month and grows with the day.
private fun getRealisticUserCount(): String {
    val calendar = Calendar.getInstance()
    val month = calendar.get(Calendar.MONTH)
    val year = calendar.get(Calendar.YEAR)
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    // The seed changes only with the month (MONTH runs 0 to 11), so every call within one month
    // draws the same base and the same daily rate.
    val rand = Random(year * 12L + month)
    // The upper bound is exclusive, so the base falls between 1200 and 3499.
    val baseUsers = 1200 + rand.nextInt(0, 2300)
    // Grows 5 to 14 users per day of the month, so the count rises daily and drops back at each
    // new month.
    val organicGrowth = (5 + rand.nextInt(0, 10)) * day

    // Totals range from 1205 to 3933. For example, 3499 + 14 × 31 gives "3933", which becomes
    // "3,933".
    val total = (baseUsers + organicGrowth).toString()
    // Group digits in threes from the right, separated by commas.
    return total.reversed().chunked(3).joinToString(",").reversed()
}
