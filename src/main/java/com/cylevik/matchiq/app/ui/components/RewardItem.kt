/*
 * Draws one reward entry as a full-width rounded row on the card background at half alpha. A
 * caller-tinted drawable icon sits at the start and a semibold label at the end. Corner radius,
 * padding and icon size all come from the adaptive theme helpers, so the row scales with the
 * screen.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
/**
 * Row showing a tinted reward icon next to its label.
 */
fun RewardItem(
    iconRes: Int,
    text: String,
    tint: androidx.compose.ui.graphics.Color
) {
    // These locals are just short aliases for the colour object and the theme's adaptive
    // dimensions and spacing.
    val colors = MatchIQColors
    val dimensions = MaterialTheme.appDimensions
    val spacing = MaterialTheme.appSpacing

    // The background is applied before the padding, so the tinted rounded card also covers the
    // padded area. With SpaceBetween and three children, the icon sits at the start and the label
    // is pushed to the end edge, leaving the spacer floating in the leftover space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.cardBackground.copy(alpha = 0.5f),
                RoundedCornerShape(dimensions.scaledCornerRadius(12.dp))
            )
            .padding(horizontal = spacing.medium, vertical = spacing.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // iconRes must name a drawable that painterResource can load. The null contentDescription
        // makes accessibility services skip the icon, so the label alone describes the reward.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.adaptiveSize(24.dp),
            tint = tint
        )
        // The spacer keeps a gap of at least spacing.small between icon and label when the label
        // is long enough to fill the row.
        Spacer(modifier = Modifier.width(spacing.small))
        Text(
            text = text,
            color = colors.textPrimary,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}
