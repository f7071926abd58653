package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import t2.n_2

class NavigateToSettingsItem(
    private val navController: n_2, private val authViewModel: AuthViewModel
) {
    @Composable
    fun Item() {
        // Keying remember on navController rebuilds the callback only when the controller changes,
        // so ProfileHeader gets a stable lambda.
        ProfileHeader(
            navController = navController,
            authViewModel = authViewModel,
            onNavigateToSettings = remember(navController) { { navigateToSettings(navController) } }
        )
    }

    private fun navigateToSettings(navController: n_2) {
        n_2.c(Screens.Settings.route, navController)
    }
}
