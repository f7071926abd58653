package com.cylevik.matchiq.app.ui.screen.welcome

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import java.util.UUID

private suspend fun launchSignIn(
    activity: Activity,
    credentialManager: CredentialManager,
    authViewModel: AuthViewModel,
    forceNewLoginDelegate: MutableState<Boolean>
) {
    try {
        val serverClientId = activity.getString(R.string.Web_client_ID)
        // A fresh random nonce is generated for every attempt and embedded in the returned ID
        // token, so each token belongs to one request.
        val nonce = UUID.randomUUID().toString()

        // When a new login is forced, previously authorized accounts are not the only ones offered.
        val forceNew = forceNewLoginDelegate.value

        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setNonce(nonce)
            .setFilterByAuthorizedAccounts(!forceNew)
            .build()

        val request = GetCredentialRequest(listOf(googleIdOption))

        // Suspends until the user picks an account or dismisses the picker. Dismissal also throws.
        val response = credentialManager.getCredential(activity, request)

        when (val credential = response.credential) {
            // Case 1: The library successfully parsed it
            is GoogleIdTokenCredential -> {
                authViewModel.signInWithGoogleToken(credential.idToken)
            }
            // Case 2: It came back as a generic CustomCredential
            // We verify if it matches the Google ID Token type, then parse it manually.
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Parsing failures are caught here so they get their own message instead
                        // of the generic one below.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        authViewModel.signInWithGoogleToken(googleIdTokenCredential.idToken)
                    } catch (e: GoogleIdTokenParsingException) {
                        authViewModel.setErrorState("Sign-in failed: Invalid credential format.")
                    }
                } else {
                    authViewModel.setErrorState("Sign-in failed: Unexpected credential type.")
                }
            }
            else -> {
                authViewModel.setErrorState("Sign-in failed: Unexpected credential type.")
            }
        }
    } catch (e: Exception) {
        authViewModel.setErrorState("An error occurred during sign-in: ${e.localizedMessage}")
    }
}
