package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps stored preferences to the music volume, falling back to full volume when unset.
class MusicVolumeCollector(
    private val collector: FlowCollector<Float>
) : FlowCollector<Preferences> {
    /**
     * Runs once per preferences snapshot, so any stored change re-emits the music volume, even
     * unchanged.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AppSettingsKeys.MUSIC_VOLUME] ?: 1.0f)
    }
}
