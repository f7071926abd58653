/*
 * Reads the sound flag from each incoming preferences snapshot and passes it downstream.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class SoundEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key yields true, so sound starts enabled.
        collector.emit(value[AppSettingsKeys.SOUND_ENABLED] ?: true)
    }
}
