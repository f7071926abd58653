/*
 * Draws the eye icon for the confirm-password field, choosing the open-eye or crossed-eye drawable
 * and the matching accessibility label from the visibility flag. Reading
 * confirmPasswordVisible.value inside the composable makes the icon recompose whenever
 * ConfirmPasswordVisibilityButton flips that flag.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

internal class ConfirmPasswordIconContent(
    private val confirmPasswordVisible: MutableState<Boolean>
) {
  @Composable
  operator fun invoke() {
    val painter: Painter =
        if (confirmPasswordVisible.value) {
          painterResource(R.drawable.visibility_icon)
        } else {
          painterResource(R.drawable.visibilityoff_icon)
        }
    // The label names the action a tap will take, so a visible password is announced as "Hide
    // password".
    val contentDescription: String =
        if (confirmPasswordVisible.value) "Hide password" else "Show password"
    // Muted tint for both states; only the drawable and label change.
    val tint: Color = MatchIQColors.textMuted
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier.adaptiveSize(24.dp),
        tint = tint
    )
  }
}
