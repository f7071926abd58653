/*
 * Turns each preferences snapshot into whether onboarding was seen and forwards that downstream.
 */
package com.cylevik.matchiq.app.data.local

import kotlinx.coroutines.flow.FlowCollector

private class SeenOnboardingCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        // A missing key counts as not seen, so false is emitted.
        collector.emit(value[OnboardingKeys.HAS_SEEN_ONBOARDING] ?: false)
    }
}
