/*
 * Reloads the translation language from settings whenever a collected back stack entry's
 * destination route equals the practice route template.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import androidx.navigation.NavBackStackEntry
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PracticeScreenLanguageCollector(
    private val translationViewModel: TranslationViewModel
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        // Compares against the route pattern itself, so every category and difficulty match.
        if (value.destination.route == "practice/{category}/{difficulty}") {
            translationViewModel.reloadLanguageFromSettings()
        }
    }
}
