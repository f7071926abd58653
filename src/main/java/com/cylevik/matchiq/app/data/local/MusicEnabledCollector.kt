/*
 * Maps each emitted Preferences snapshot to the music flag and hands it to a downstream Boolean
 * collector.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class MusicEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // With no stored value, the flag defaults to true.
        collector.emit(value[AppSettingsKeys.MUSIC_ENABLED] ?: true)
    }
}
