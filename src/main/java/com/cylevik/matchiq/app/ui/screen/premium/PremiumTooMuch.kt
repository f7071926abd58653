package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppSpacing

/**
 * Comparative table showing features of Free Plan vs Premium Plan.
 */
@Composable
private fun ComparativeTable() {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getAppSpacing().medium),
    ) {
        Text(
            text = "\u00f0\u0178\u201c\u0160 Feature Comparison",
            color = MatchIQColors.neonGreen,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )

        // This is a plain Int turned into dp at each use and then passed through
        // scaledCornerRadius, so every corner of the header and body scales the same way.
        val cornerRadius = 12
        val headerBrush = Brush.horizontalGradient(
            listOf(
                MatchIQColors.fireRed.copy(alpha = 0.2f),
                MatchIQColors.neonGreen.copy(alpha = 0.2f)
            )
        )

        // Header Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    headerBrush,
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                        topEnd = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                    )
                )
                .border(
                    MaterialTheme.getAppDimensions().scaledSize(2.dp),
                    MatchIQColors.victoryGold.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(
                        topStart = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                        topEnd = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                    )
                )
                .padding(MaterialTheme.getAppSpacing().medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // These weights (1.5, 0.75, 0.75) must match the ones in ComparisonFeatureRow, or the
            // header labels drift out of line with the icon columns. With a total weight of 3.0,
            // the feature name gets half the row width and each plan gets a quarter.
            Text(
                text = "Feature",
                modifier = Modifier.weight(1.5f),
                color = MatchIQColors.victoryGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = "Free",
                modifier = Modifier.weight(0.75f),
                color = MatchIQColors.fireRed,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = "Premium",
                modifier = Modifier.weight(0.75f),
                color = MatchIQColors.neonGreen,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Features List
        val features = listOf(
            ComparisonFeature("Ad-Free Experience", false, true),
            ComparisonFeature("Unlimited Hearts", false, true),
            ComparisonFeature("Daily Coin Bonus", true, true),
            ComparisonFeature("Basic Matchmaking", true, true),
            ComparisonFeature("2x XP Multiplier", false, true),
            ComparisonFeature("Answer Reveals", false, true),
            ComparisonFeature("Match Analytics", false, true),
            ComparisonFeature("Priority Queue", false, true),
            ComparisonFeature("Exclusive Emotes", false, true),
            ComparisonFeature("Early Access", false, true),
            ComparisonFeature("Bonus Boosters", false, true),
        )

        // This column rounds only its bottom corners and the header rounds only its top corners,
        // so the two read as one card. Background and border take the same shape so the outline
        // follows the fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MatchIQColors.cardBackground.copy(alpha = 0.4f),
                    shape = RoundedCornerShape(
                        bottomEnd = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                        bottomStart = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                    )
                )
                .border(
                    MaterialTheme.getAppDimensions().scaledSize(1.5f.dp),
                    MatchIQColors.borderDefault,
                    shape = RoundedCornerShape(
                        bottomEnd = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                        bottomStart = MaterialTheme.getAppDimensions().scaledCornerRadius(cornerRadius.dp),
                    )
                ),
        ) {
            features.forEachIndexed { index, feature ->
                ComparisonFeatureRow(
                    feature = feature,
                    isLast = index == features.size - 1,
                )

                // Dividers go only between rows, so 11 features give 10 dividers. A single feature
                // gives none, and an empty list draws no rows at all.
                if (index < features.size - 1) {
                    Divider(
                        modifier = Modifier
                            .padding(horizontal = MaterialTheme.getAppSpacing().medium),
                        thickness = MaterialTheme.getAppDimensions().scaledSize(1.dp),
                        color = MatchIQColors.borderDefault.copy(alpha = 0.3f),
                    )
                }
            }
        }
    }
}

/**
 * Single row in comparison table.
 */
@Composable
private fun ComparisonFeatureRow(
    feature: ComparisonFeature,
    isLast: Boolean,
) {
    // The padding here sets the row height and spacing, and the dividers in ComparisonTable are
    // inset by the same medium spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.getAppSpacing().medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1.5 matches the "Feature" header cell. Long names wrap inside this share and do
        // not push the icon columns.
        Text(
            text = feature.name,
            modifier = Modifier.weight(1.5f),
            color = Color.White,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium,
        )

        Box(
            modifier = Modifier.weight(0.75f),
            contentAlignment = Alignment.Center,
        ) {
            // The Free column uses 20dp icons at 0.6 alpha, and the Premium column uses 22dp at
            // full alpha. This keeps Premium visually stronger whichever icon is shown.
            if (feature.freeHas) {
                // Each state has its own contentDescription, so screen readers announce whether
                // the plan includes the feature, not just the icon shape.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Included in Free",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = MatchIQColors.neonGreen.copy(alpha = 0.6f),
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Not in Free",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = MatchIQColors.fireRed.copy(alpha = 0.6f),
                )
            }
        }

        Box(
            modifier = Modifier.weight(0.75f),
            contentAlignment = Alignment.Center,
        ) {
            if (feature.premiumHas) {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Included in Premium",
                    modifier = Modifier.adaptiveSize(22.dp),
                    tint = MatchIQColors.neonGreen,
                )
            } else {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Not in Premium",
                    modifier = Modifier.adaptiveSize(22.dp),
                    tint = MatchIQColors.fireRed,
                )
            }
        }
    }
}
