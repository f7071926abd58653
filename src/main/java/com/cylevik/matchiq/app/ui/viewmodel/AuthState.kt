package com.cylevik.matchiq.app.ui.viewmodel

/**
 * Where the sign-in flow stands. Navigation sends Authenticated to Home and Unauthenticated or
 * Error to Welcome, and waits while Loading.
 */
sealed class AuthState {
    object Loading : AuthState()
    object Authenticated : AuthState()
    object Unauthenticated : AuthState()
    data class Error(val message: String) : AuthState()
}
