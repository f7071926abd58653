/*
 * Shows the error message given at construction as plain Text with default styling.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ErrorMessageContent(
    private val message: String
) {
    @Composable
    fun invoke() {
        Text(text = message)
    }
}
