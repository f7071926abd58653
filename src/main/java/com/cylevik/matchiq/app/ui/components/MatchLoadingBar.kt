/*
 * Draws a rounded status strip whose height is adaptively scaled from 40dp, with a linear progress
 * bar filling its background and bold status text centered over it. The caller supplies the
 * progress fraction and the text. The colors default to a translucent black backing, a gold bar
 * and white text.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions

/**
 * progress is a fraction of the full width, so 0.5f fills the left half of the strip. It is handed
 * to the indicator through a lambda.
 */
@Composable
fun MatchLoadingStatusBar(
    progress: Float,
    modifier: Modifier = Modifier,
    statusText: String,
    backgroundColor: Color = Color.Black.copy(alpha = 0.6f),
    barColor: Color = MatchIQColors.victoryGold,
    textColor: Color = Color.White
) {
    // The clip comes before the background, so both the backing color and the bar are cut to the
    // rounded corners, and the corner radius is scaled by the app dimensions. A transparent track
    // lets backgroundColor show as the unfilled part.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .adaptiveSize(height = 40.dp)
            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The bar fills the whole box; the status text is drawn on top of it
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxSize(),
            color = barColor,
            trackColor = Color.Transparent,
            strokeCap = ProgressIndicatorDefaults.LinearStrokeCap,
            gapSize = 0.dp,
        )
        // As the later child of the Box, the text draws above the indicator.
        Text(
            statusText,
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
