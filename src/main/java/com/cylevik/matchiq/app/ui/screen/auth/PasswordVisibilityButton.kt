/*
 * An IconButton that flips passwordVisible on tap and shows PasswordIconContent with the same
 * state. The field and the icon therefore change together.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PasswordVisibilityButton(
    private val passwordVisible: MutableState<Boolean>
) {
  @Composable
  operator fun invoke() {
    // Remembered without keys, so the lambda keeps the state object captured on first composition.
    val toPasswordVisible: () -> Unit =
        remember { { togglePasswordVisibility(passwordVisible) } }
    IconButton(onClick = toPasswordVisible) {
      PasswordIconContent(passwordVisible)()
    }
  }

  private companion object {
    fun togglePasswordVisibility(passwordVisible: MutableState<Boolean>) {
      passwordVisible.value = !passwordVisible.value
    }
  }
}
