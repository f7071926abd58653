/*
 * Converts each preferences snapshot into whether the interactive tutorial was completed.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class TutorialCompletedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits false, treating the tutorial as not yet done.
        collector.emit(value[OnboardingKeys.HAS_COMPLETED_INTERACTIVE_TUTORIAL] ?: false)
    }
}
