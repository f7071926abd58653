/*
 * Renders the dialog's confirm action as a two-state button switched by resetEmailSent. Before a
 * send, it checks resetEmail and calls the view model. After a send, it offers OK. The companion
 * helpers write the caller-owned MutableState fields, and the next recomposition picks the branch
 * from the new values.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import android.util.Patterns
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

// Confirm button of the forgot-password dialog: closes the dialog once the link was sent,
// otherwise sends the reset link for a valid e-mail address.
internal class ForgotPasswordDialogContent(
    private val authViewModel: AuthViewModel,
    private val isLoading: Boolean,
    private val resetEmailSent: MutableState<Boolean>,
    private val showForgotPasswordDialog: MutableState<Boolean>,
    private val resetEmail: MutableState<String>
) {
  @Composable
  operator fun invoke() {
    if (resetEmailSent.value) {
      val onDismiss: () -> Unit =
          remember(authViewModel) {
            { dismissForgotPasswordDialog(authViewModel, showForgotPasswordDialog, resetEmailSent) }
          }
      TextButton(onClick = onDismiss) {
        Text("OK")
      }
    } else {
      // Keyed only on authViewModel; the lambda reads resetEmail.value at click time, so typing
      // needs no new lambda.
      val onSend: () -> Unit =
          remember(authViewModel) {
            { sendPasswordResetEmail(authViewModel, resetEmail, resetEmailSent) }
          }
      TextButton(
          onClick = onSend,
          enabled = resetEmail.value.isNotEmpty() &&
              Patterns.EMAIL_ADDRESS.matcher(resetEmail.value).matches() &&
              !isLoading
      ) {
        // Passes the TextButton's RowScope receiver through.
        ResetLinkButtonContent(isLoading)(this)
      }
    }
  }

  private companion object {
    /**
     * Resets both flags so the dialog reopens in its unsent state, then clears view-model error
     * state.
     */
    fun dismissForgotPasswordDialog(
        authViewModel: AuthViewModel,
        showForgotPasswordDialog: MutableState<Boolean>,
        resetEmailSent: MutableState<Boolean>
    ) {
        showForgotPasswordDialog.value = false
        resetEmailSent.value = false
        authViewModel.clearErrorState()
    }

    fun sendPasswordResetEmail(
        authViewModel: AuthViewModel,
        resetEmail: MutableState<String>,
        resetEmailSent: MutableState<Boolean>
    ) {
        // Repeats the enabled check, so an empty or malformed address does nothing and leaves
        // resetEmailSent false.
        if (resetEmail.value.isNotEmpty() &&
            Patterns.EMAIL_ADDRESS.matcher(resetEmail.value).matches()
        ) {
            authViewModel.sendPasswordReset(resetEmail.value)
            // Set right after sendPasswordReset returns, without reading any result, which turns
            // the button into OK.
            resetEmailSent.value = true
        }
    }
  }
}
