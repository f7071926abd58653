/*
 * Holds two pieces of the tournament banner. One is an arrow icon with no receiver, for a plain
 * slot. The other is a Register label with a RowScope receiver, for button content. The arrow is
 * auto-mirrored, so it flips in right-to-left layouts. It is sized at 24 dp through adaptiveSize
 * and tinted neon green.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

// Composable singleton lambdas for tournament banner feature
internal val tournamentViewDetailsIcon: @Composable (() -> Unit) = {
    Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = "View Details",
        modifier = Modifier
            .adaptiveSize(24.dp), // Relative size according to screen
        tint = MatchIQColors.neonGreen
    )
}
/**
 * A bold labelLarge label; this lambda holds only text, and the button's click handling lies with
 * the composable that uses it.
 */
internal val tournamentRegisterButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("Register", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
}
