/*
 * Emits the dialog's Cancel action, or nothing once resetEmailSent is true, which leaves OK as the
 * only exit after a send. Cancel hides the dialog and clears view-model errors. Unlike the OK
 * path, it does not touch resetEmailSent, which is already false whenever Cancel is shown.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

// Dismiss button of the forgot-password dialog, shown until the reset link was sent.
internal class ResetEmailSentDialogContent(
  private val authViewModel: AuthViewModel,
  private val isLoading: Boolean,
  private val resetEmailSent: MutableState<Boolean>,
  private val showForgotPasswordDialog: MutableState<Boolean>
) {
  @Composable
  operator fun invoke() {
    if (!resetEmailSent.value) {
      val onDismiss: () -> Unit =
          remember(authViewModel) {
            { dismissResetEmailSentDialog(authViewModel, showForgotPasswordDialog) }
          }
      // Disabled while isLoading is true, so the dialog stays open during that time.
      TextButton(onClick = onDismiss, enabled = !isLoading) {
        Text("Cancel")
      }
    }
  }

  private companion object {
    fun dismissResetEmailSentDialog(
      authViewModel: AuthViewModel,
      showForgotPasswordDialog: MutableState<Boolean>
    ) {
      // Closing comes before error clearing, the same order as the OK path.
      showForgotPasswordDialog.value = false
      authViewModel.clearErrorState()
    }
  }
}
