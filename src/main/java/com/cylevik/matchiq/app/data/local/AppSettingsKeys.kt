/*
 * Typed DataStore Preferences keys for sound, volume, translation and cached-difficulty settings.
 * The string in each key is the name stored in the preferences file, so changing it leaves values
 * saved under the old name unread.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object AppSettingsKeys {
    val SOUND_ENABLED = booleanPreferencesKey("sound_enabled")
    val HAPTIC_FEEDBACK_ENABLED = booleanPreferencesKey("haptic_feedback_enabled")
    val MUSIC_ENABLED = booleanPreferencesKey("music_enabled")
    val SFX_ENABLED = booleanPreferencesKey("sfx_enabled")
    val MUSIC_VOLUME = floatPreferencesKey("music_volume")
    val SFX_VOLUME = floatPreferencesKey("sfx_volume")
    val TRANSLATION_LANGUAGE = stringPreferencesKey("translation_language")
    val TRANSLATION_ENABLED = booleanPreferencesKey("translation_enabled")
    /**
     * The per-sport cached difficulties are keys of their own, separate from the general
     * CACHED_DIFFICULTY below.
     */
    val CACHED_CRICKET_DIFFICULTY = stringPreferencesKey("cached_cricket_difficulty")
    val CACHED_FOOTBALL_DIFFICULTY = stringPreferencesKey("cached_football_difficulty")

    val CACHE_TIMESTAMP = longPreferencesKey("cache_timestamp")

    val CACHED_DIFFICULTY = stringPreferencesKey("cached_difficulty")
}
