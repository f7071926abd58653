/*
 * Passes the stored translation language from each preferences snapshot to a collector of nullable
 * Strings.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class TranslationLanguageCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // No default is applied, so an unset key reaches downstream as null and must be handled
        // there.
        val lang = value[AppSettingsKeys.TRANSLATION_LANGUAGE]
        collector.emit(lang)
    }
}
