/*
 * Draws a dialog confirm button's text as confirmText in bold bodyMedium; invoke is a RowScope
 * extension, so it can only be called inside a Row-scoped lambda such as button content.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

private class MatchIQAlertDialogButtonContent(
    private val confirmText: String,
) {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = confirmText,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
    }
}
