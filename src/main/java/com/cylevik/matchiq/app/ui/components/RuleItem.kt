/*
 * Draws one numbered rule as a rounded card row, with a circular badge holding the number on the
 * left and the title plus an optional subtitle stacked to its right. Colors come from
 * MatchIQColors, while spacing and sizes come from the theme's adaptive spacing and dimension
 * values.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * The index appears as given, so 3 shows "3"; the caller decides whether numbering starts at 0 or
 * 1.
 */
@Composable
fun RuleItem(index: Int, title: String, subtitle: String? = null) {
    val colors = MatchIQColors
    val spacing = MaterialTheme.appSpacing
    val dimensions = MaterialTheme.appDimensions

    // The fill and the border use the same corner radius, so the outline follows the background.
    // Padding comes after both in the modifier chain, so it insets the content inside the card
    // rather than growing the card outward.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colors.cardBackground, shape = RoundedCornerShape(dimensions.scaledSize(12.dp)))
            .border(
                dimensions.scaledSize(1.dp),
                colors.borderDefault.copy(alpha = 0.3f),
                RoundedCornerShape(dimensions.scaledSize(12.dp))
            )
            .padding(spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Circular numbered badge
        Box(
            modifier = Modifier
                .adaptiveSize(32.dp)
                .background(
                    brush = Brush.radialGradient(
                        listOf(colors.electricBlue.copy(alpha = 0.3f), colors.electricBlue.copy(alpha = 0.1f))
                    ),
                    shape = CircleShape
                )
                .border(dimensions.scaledSize(1.5.dp), colors.electricBlue.copy(alpha = 0.5f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = index.toString(),
                color = colors.electricBlue,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        // The gap between the badge and the text equals the card's inner padding, spacing.medium.
        Spacer(modifier = Modifier.width(spacing.medium))

        // weight(1f) gives the column all the width left after the badge and spacer, so a long
        // title wraps inside the card instead of pushing past its edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            Text(
                text = title,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // When subtitle is null, only the title is emitted, so spacedBy adds no gap and the
            // text block is a single line.
            if (subtitle != null) {
                // The explicit 16.sp lineHeight overrides the line height from bodyMedium for the
                // subtitle.
                Text(
                    text = subtitle,
                    color = colors.textSecondary,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
