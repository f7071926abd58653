/*
 * Sends an unauthenticated user from Home to Welcome when invoked, reading the auth state at call
 * time.
 */
package com.cylevik.matchiq.app.ui.screen.home

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.AuthState

internal class HomeScreenAuthRedirect(
    private val navController: NavController,
    private val authState: State<AuthState>
) {
    suspend operator fun invoke() {
        if (authState.value == AuthState.Unauthenticated) {
            navController.navigate(Screens.Welcome.route) {
                // Popping Home inclusively takes it off the back stack, so Back from Welcome does
                // not return to Home.
                popUpTo(Screens.Home.route) {
                    inclusive = true
                }
            }
        }
    }
}
