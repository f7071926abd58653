/*
 * DataStore Preferences keys for the in-app review prompt: a long timestamp, an int count and a
 * completed flag. Their strings are the names stored on disk.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

object InAppReviewKeys {
    val LAST_REVIEW_PROMPT_TIME = longPreferencesKey("last_review_prompt_time")
    val REVIEW_PROMPT_COUNT = intPreferencesKey("review_prompt_count")
    val REVIEW_COMPLETED = booleanPreferencesKey("review_completed")
}
