/*
 * Forwards signOut to the held AuthViewModel and suspends until that call returns.
 */
package com.cylevik.matchiq.app.ui.navigation

import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

class SignOutRoutine(
    private val authViewModel: AuthViewModel,
) {
    suspend fun signOut() {
        authViewModel.signOut()
    }
}
