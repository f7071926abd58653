/*
 * Holds four fixed composable lambdas as object fields, so each call site reuses the same
 * instance; together they render the bold action labels, orange title and warning message of an
 * exit prompt.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object DailySoloChallengeScreenSingletons {
    /**
     * The RowScope receiver lets this fit row-based slots such as Material3 button content.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Exit",
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
    }
    val lambda_2: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Continue Playing",
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
    }
    /**
     * This has no receiver, so it fits a plain composable slot.
     */
    val lambda_3: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = "Exit Challenge?",
            color = com.cylevik.matchiq.app.ui.theme.MatchIQColors.fireOrange,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            style = androidx.compose.material3.MaterialTheme.typography.titleLarge
        )
    }
    /**
     * White at 0.9 alpha renders the message slightly dimmer than full white.
     */
    val lambda_4: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = "You'll keep your progress but lose this attempt. Are you sure?",
            color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.9f),
            style = androidx.compose.material3.MaterialTheme.typography.bodyMedium
        )
    }
}
