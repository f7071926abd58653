/*
 * Builds the submit button's content from two inputs. isLoading picks a spinner with progress text
 * or a bold static label, and isSignUp picks the sign-up or sign-in wording. Because isSignUp is
 * read through .value here, switching modes relabels the button on the next recomposition without
 * rebuilding the caller.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

// Content of the sign-in / sign-up button; rowScope is the button's content receiver.
internal class SubmitButtonContent(
  private val isLoading: Boolean,
  private val isSignUp: MutableState<Boolean>
) {
  @Composable
  operator fun invoke(rowScope: RowScope) {
    if (isLoading) {
      // The 20 dp spinner uses adaptiveSize, unlike the reset button's fixed 16 dp.
      CircularProgressIndicator(
        modifier = Modifier.adaptiveSize(20.dp),
        color = MatchIQColors.arenaDarker,
        strokeWidth = 2.dp
      )
      // Horizontal gap between spinner and text; a width Spacer suits the RowScope content the
      // button supplies.
      Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
      // Example: isLoading true and isSignUp false gives a spinner, a medium gap, then "Signing
      // In...".
      val label: String = if (isSignUp.value) "Creating Account..." else "Signing In..."
      Text(
        text = label,
        color = MatchIQColors.textPrimary,
        style = MaterialTheme.typography.bodyLarge
      )
    } else {
      // Not loading: the label alone, bold, with no spinner, such as "Create Account" in sign-up
      // mode.
      val label: String = if (isSignUp.value) "Create Account" else "Sign In"
      Text(
        text = label,
        color = MatchIQColors.textPrimary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyLarge
      )
    }
  }
}
