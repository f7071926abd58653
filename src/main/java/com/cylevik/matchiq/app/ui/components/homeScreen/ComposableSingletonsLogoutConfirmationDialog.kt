/*
 * Supplies the fixed text of a logout confirmation dialog as composable lambdas. The confirm and
 * cancel labels take RowScope for button content, while the title and message have no receiver and
 * fit plain slots.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Composable singleton lambdas for logout confirmation feature
internal val logoutConfirmButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("Logout", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
}
/**
 * Uses the same bodyMedium style as the Logout label but normal weight, so the Logout action
 * stands out.
 */
internal val logoutCancelButtonContent: @Composable (RowScope.() -> Unit) = {
    Text("Cancel", style = MaterialTheme.typography.bodyMedium)
}
/**
 * Bold headlineSmall makes the question the largest text in the dialog.
 */
internal val logoutTitleContent: @Composable (() -> Unit) = {
    Text("Log Out?", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
}
/**
 * Uses labelLarge, a smaller style than the title.
 */
internal val logoutMessageContent: @Composable (() -> Unit) = {
    Text(
        "Are you sure you want to log out of your account?",
        style = MaterialTheme.typography.labelLarge
    )
}
