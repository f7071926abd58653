package com.cylevik.matchiq.app.ui.screen.dailySolo

import androidx.navigation.NavBackStackEntry
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reloads the translation language from settings when the daily solo challenge entry is emitted.
 */
private class TranslationLanguageCollector(
    private val translationViewModel: TranslationViewModel
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(backStackEntry: NavBackStackEntry) {
        // Only the daily solo challenge route triggers a reload; entries for any other
        // destination, or with a null route, are ignored.
        if (backStackEntry.destination.route == "daily_solo_challenge") {
            translationViewModel.reloadLanguageFromSettings()
        }
    }
}
