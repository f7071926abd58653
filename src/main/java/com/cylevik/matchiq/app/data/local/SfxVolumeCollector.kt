package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps stored preferences to the sound effects volume, falling back to full volume when unset.
class SfxVolumeCollector(
    private val collector: FlowCollector<Float>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key means never set, not muted, so effects play at full volume.
        collector.emit(value[AppSettingsKeys.SFX_VOLUME] ?: 1.0f)
    }
}
