/*
 * Shows the tournament screen as a destination. Invoke passes the navigation controller and gives
 * the user view model it holds to the screen's view model parameter, reading nothing from the
 * route.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import app.tournament.TournamentScreen

class AppNavHostTournamentRoute(
    private val navController: NavHostController,
    private val userViewModel: UserViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        TournamentScreen(navController = navController, viewModel = userViewModel)
    }
}
