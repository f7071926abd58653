/*
 * Composable wrapper that renders ProfileHeader and supplies it with a callback that navigates to
 * the Settings route. It passes its NavController and AuthViewModel through unchanged.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

class NavigateToSettingsItem(
    private val navController: NavController, private val authViewModel: AuthViewModel
) {
    @Composable
    fun Item() {
        ProfileHeader(
            navController = navController,
            authViewModel = authViewModel,
            onNavigateToSettings = remember(navController) { { navigateToSettings(navController) } }
        )
    }

    /**
     * The controller is passed in explicitly rather than read from the field, so the remembered
     * lambda captures the same controller it is keyed on.
     */
    private fun navigateToSettings(navController: NavController) {
        navController.navigate(Screens.Settings.route)
    }
}
