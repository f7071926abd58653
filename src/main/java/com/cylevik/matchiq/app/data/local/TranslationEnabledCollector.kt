/*
 * Extracts the translation flag from each preferences snapshot and emits it to the wrapped
 * collector.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class TranslationEnabledCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Unlike the audio and haptic flags, an absent key here means disabled.
        val enabled = value[AppSettingsKeys.TRANSLATION_ENABLED] ?: false
        collector.emit(enabled)
    }
}
