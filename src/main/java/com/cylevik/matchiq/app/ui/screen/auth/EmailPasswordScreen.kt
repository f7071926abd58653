/*
 * Keeps all form input in local Compose state and sends submits to AuthViewModel, whose authState
 * drives the loading flag, the error line and the hand-off on success. A single isSignUp flag
 * chooses the header title, whether the confirm field or the forgot-password link shows, which
 * view model call the submit button makes and the wording of the mode switch. The forgot-password
 * dialog is a second flow layered over the form, with its own email field and a sent flag. Its
 * buttons come from helper builders that share those state holders.
 */
package com.cylevik.matchiq.app.ui.screen.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthState
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

/**
 * E-mail sign-up and sign-in. The screen opens in sign-up mode (Email, Password, Confirm
 * Password); "Switch to Sign In" drops the confirm field. Authenticated hands over to
 * onAuthSuccess, which clears the auth flow from the back stack.
 */
@Composable
fun EmailPasswordScreen(
    onBackClick: () -> Unit,
    onAuthSuccess: () -> Unit,
    authViewModel: AuthViewModel = hiltViewModel()
) {
    // Collected as Compose state, so every new AuthState recomposes the screen. isLoading is true
    // only for the Loading state; it disables the submit and mode buttons and blocks closing the
    // reset dialog.
    val authState by authViewModel.authState.collectAsState()
    val isLoading = authState is AuthState.Loading

    // Form state uses remember rather than rememberSaveable, so it resets if the screen is
    // recreated; the screen starts in sign-up mode.
    val isSignUp = remember { mutableStateOf(true) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // The confirm value is kept while the field is hidden in sign-in mode and comes back when
    // switching to sign-up again.
    val confirmPassword = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }

    val showForgotPasswordDialog = remember { mutableStateOf(false) }
    // The reset dialog keeps its own copy of the email, filled from the form when the dialog
    // opens, so edits in the dialog don't change the sign-in field.
    val resetEmail = remember { mutableStateOf("") }
    val resetEmailSent = remember { mutableStateOf(false) }

    // Keyed on authState, so it runs on first composition and after every state change; if the
    // view model is already Authenticated when this screen appears, onAuthSuccess fires straight
    // away.
    LaunchedEffect(authState) {
        if (authState is AuthState.Authenticated) onAuthSuccess()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title follows the mode; the back arrow calls the caller's onBackClick and does
            // not switch modes.
            AppHeader(
                title = if (isSignUp.value) "Create Account" else "Sign In",
                onBackClick = onBackClick
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.appSpacing.large),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                OutlinedTextField(
                    value = email.value,
                    onValueChange = { email.value = it },
                    label = ComposableSingletonsEmailPasswordScreenKt.lambda1,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    modifier = Modifier.fillMaxWidth()
                )

                // The eye button receives the passwordVisible MutableState itself, so it can
                // change the flag that picks between plain text and PasswordVisualTransformation.
                OutlinedTextField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    label = ComposableSingletonsEmailPasswordScreenKt.lambda2,
                    singleLine = true,
                    visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    trailingIcon = { PasswordVisibilityButton(passwordVisible)() },
                    modifier = Modifier.fillMaxWidth()
                )

                // Sign-up mode shows the confirm field; sign-in mode puts the right-aligned
                // forgot-password link in the same place.
                if (isSignUp.value) {
                    OutlinedTextField(
                        value = confirmPassword.value,
                        onValueChange = { confirmPassword.value = it },
                        label = ComposableSingletonsEmailPasswordScreenKt.lambda3,
                        singleLine = true,
                        visualTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        trailingIcon = { ConfirmPasswordVisibilityButton(confirmPasswordVisible)() },
                        modifier = Modifier.fillMaxWidth()
                    )
                } else {
                    // Opening the dialog copies the current email and clears resetEmailSent, so a
                    // dialog reopened after a successful send starts again at the input step.
                    TextButton(
                        onClick = {
                            resetEmail.value = email.value
                            resetEmailSent.value = false
                            showForgotPasswordDialog.value = true
                        },
                        modifier = Modifier.align(Alignment.End),
                        content = ComposableSingletonsEmailPasswordScreenKt.lambda4
                    )
                }

                // Shown while the state is Error: the view model has already turned the failure
                // into a message for the user.
                val currentState = authState
                if (currentState is AuthState.Error) {
                    Text(
                        text = currentState.message,
                        color = MatchIQColors.fireRed,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // Sign-up checks the passwords locally first: with password "abc123" and confirm
                // "abc12", setErrorState shows the mismatch and no request is made. The email is
                // trimmed before both calls, but the password is sent as typed. The button stays
                // disabled while loading, while the email is blank or while the password is empty.
                // The confirm field is not part of that check, so an empty confirm reaches the
                // mismatch branch.
                MatchIQButtonMaxWidth(
                    onClick = {
                        if (isSignUp.value) {
                            if (password.value != confirmPassword.value) {
                                authViewModel.setErrorState("Passwords do not match.")
                            } else {
                                authViewModel.registerWithEmail(email.value.trim(), password.value)
                            }
                        } else {
                            authViewModel.signInWithEmail(email.value.trim(), password.value)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Large,
                    enabled = !isLoading && email.value.isNotBlank() && password.value.isNotEmpty()
                ) {
                    // The button content is built from isLoading and the isSignUp holder.
                    SubmitButtonContent(isLoading, isSignUp)(this)
                }

                // Switching modes drops any error left by the other mode.
                TextButton(
                    onClick = {
                        isSignUp.value = !isSignUp.value
                        authViewModel.clearErrorState()
                    },
                    enabled = !isLoading
                ) {
                    if (isSignUp.value) {
                        ComposableSingletonsEmailPasswordScreenKt.lambda5(this)
                    } else {
                        Text("Switch to Sign Up", color = MatchIQColors.ElectricBlue, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }

    // Composed only while the flag is set. While a request is loading, tapping outside does
    // nothing; otherwise it closes the dialog and clears resetEmailSent. The confirm and dismiss
    // buttons come from helper builders that receive the MutableState holders rather than their
    // values, so any changes they make to resetEmailSent or the dialog flag show up here. Only the
    // confirm builder also gets resetEmail.
    if (showForgotPasswordDialog.value) {
        AlertDialog(
            onDismissRequest = {
                if (!isLoading) {
                    showForgotPasswordDialog.value = false
                    resetEmailSent.value = false
                }
            },
            title = { Text("Reset Password", fontWeight = FontWeight.Bold) },
            text = {
                if (resetEmailSent.value) {
                    // After a send, the text shows the address from the dialog's own field, not
                    // the form's, and the input step is hidden.
                    Text("If an account exists for ${resetEmail.value}, a password reset link has been sent to it.")
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                        Text("Enter your email and we'll send you a link to reset your password.")
                        OutlinedTextField(
                            value = resetEmail.value,
                            onValueChange = { resetEmail.value = it },
                            label = ComposableSingletonsEmailPasswordScreenKt.lambda8,
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            },
            confirmButton = {
                ForgotPasswordDialogContent(
                    authViewModel,
                    isLoading,
                    resetEmailSent,
                    showForgotPasswordDialog,
                    resetEmail
                )()
            },
            dismissButton = {
                ResetEmailSentDialogContent(
                    authViewModel,
                    isLoading,
                    resetEmailSent,
                    showForgotPasswordDialog
                )()
            }
        )
    }
}
