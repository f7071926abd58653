/*
 * Draws a circular gold badge showing the count of new achievements, and nothing when the count is
 * not positive. The box is sized adaptively, given a gold-tinted shadow, clipped to a circle and
 * filled, with the count centred in black bold label text.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

internal class NewAchievementsBadgeContent(
    private val newAchievementsCount: Int
) {
    @Composable
    fun invoke(badgedBoxScope: BoxScope) {
        // A count of 0 or below renders nothing, so callers can host this content without checking
        // the count first.
        if (newAchievementsCount > 0) {
            // Modifier order matters here: clip(CircleShape) comes before background, so the
            // RectangleShape fill is cut to a circle.
            Box(
                modifier = Modifier.adaptiveSize(32.dp).graphicsLayer { shadowElevation = 4.dp.toPx()
                // Ambient and spot shadow colours both use victoryGold, so the shadow matches the
                // badge fill.
                ambientShadowColor = MatchIQColors.victoryGold
                spotShadowColor = MatchIQColors.victoryGold }.clip(CircleShape).background(MatchIQColors.victoryGold, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // Font padding removed so the count sits centred in the badge
                Text(
                    text = newAchievementsCount.toString(),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelLarge.copy(
                        lineHeight = MaterialTheme.typography.labelLarge.lineHeight,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}
