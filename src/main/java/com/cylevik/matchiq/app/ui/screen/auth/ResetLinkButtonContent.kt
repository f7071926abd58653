/*
 * Swaps the reset button's label for a 16 dp spinner while isLoading is true. Both are drawn in
 * electricBlue, so the button keeps its colour across states.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

// Content of the "Send Reset Link" text button; rowScope is the button's content receiver.
internal class ResetLinkButtonContent(
    private val isLoading: Boolean
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    if (isLoading) {
      // Fixed 16 dp size, not adaptiveSize as in the submit button's spinner.
      CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        color = MatchIQColors.electricBlue,
        strokeWidth = 2.dp
      )
    } else {
      // Bold text is shown only when isLoading is false.
      Text(
        text = "Send Reset Link",
        color = MatchIQColors.electricBlue,
        fontWeight = FontWeight.Bold
      )
    }
  }
}
