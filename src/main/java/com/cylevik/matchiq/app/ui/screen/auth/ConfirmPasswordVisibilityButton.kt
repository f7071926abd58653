/*
 * Wraps the confirm-password eye icon in an IconButton whose tap negates the flag. The same
 * MutableState is passed to ConfirmPasswordIconContent, so one tap changes the field's masking and
 * redraws the icon.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ConfirmPasswordVisibilityButton(
    private val confirmPasswordVisible: MutableState<Boolean>
) {
  @Composable
  operator fun invoke() {
    // With no keys, remember keeps the lambda from first composition, bound to the state object
    // passed then.
    val toConfirmPasswordVisible: () -> Unit =
        remember {
          { toggleConfirmPasswordVisibility(confirmPasswordVisible) }
        }
    IconButton(onClick = toConfirmPasswordVisible) {
      ConfirmPasswordIconContent(confirmPasswordVisible)()
    }
  }

  private companion object {
    fun toggleConfirmPasswordVisibility(confirmPasswordVisible: MutableState<Boolean>) {
      confirmPasswordVisible.value = !confirmPasswordVisible.value
    }
  }
}
