/*
 * Forwards the sound effects flag from each preferences snapshot to the wrapped collector.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class SfxEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Defaults to true when the key was never written.
        collector.emit(value[AppSettingsKeys.SFX_ENABLED] ?: true)
    }
}
