package com.cylevik.matchiq.app.ui.screen.practice

import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PracticeScreenLanguageCollector(
    private val translationViewModel: TranslationViewModel
) : FlowCollector<t2.k_2> {
    override suspend fun emit(value: t2.k_2) {
        // Only the practice screen's route pattern triggers a language reload from settings.
        // Values for any other route are ignored.
        if (value.b.b.e == "practice/{category}/{difficulty}") {
            translationViewModel.reloadLanguageFromSettings()
        }
    }
}
