/*
 * Adapts a stream of DataStore preference snapshots into a stream of the haptic feedback flag.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class HapticFeedbackEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits true, so haptics read as on until a value is stored.
        collector.emit(value[AppSettingsKeys.HAPTIC_FEEDBACK_ENABLED] ?: true)
    }
}
