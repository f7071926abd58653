/*
 * Reads the category and difficulty strings from the back-stack entry's arguments, obtains a
 * PracticeViewModel through Hilt, and shows PracticeScreen with them, the shared NavHostController
 * and the shared UserViewModel.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.practice.PracticeViewModel
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreen
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

internal class PracticeComposable(
    private val navController: NavHostController,
    private val userViewModel: UserViewModel
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        val args = backStackEntry.arguments

        // Both strings are used as given, with no case change; a null arguments bundle makes both
        // null.
        val category = args?.getString("category")
        val difficulty = args?.getString("difficulty")

        // ---- ViewModel ----
        // Scoped to the current view model store owner and created through Hilt.
        val practiceViewModel: PracticeViewModel = hiltViewModel()

        // ---- Guard ----
        // The screen is only shown when both arguments are present.
        if (category != null && difficulty != null) {
            // The ViewModel above is obtained even when this branch is skipped, and when either
            // argument is null nothing is composed. The difficulty is passed unparsed as
            // difficultyArg.
            PracticeScreen(
                navController = navController,
                category = category,
                difficultyArg = difficulty,
                viewModel = practiceViewModel,
                userViewModel = userViewModel
            )
        }
    }
}
