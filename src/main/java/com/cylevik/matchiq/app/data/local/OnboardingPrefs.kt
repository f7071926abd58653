/*
 * Stores onboarding and tutorial flags, sound, haptic and translation settings, review-prompt
 * state and several JSON caches in one Preferences DataStore named app_prefs, through top-level
 * functions that each take a Context. Observed settings come from Flows that map one key to a
 * default. One-shot reads take a single snapshot with data.first() and return a fallback on any
 * exception. Cached values use key names built from prefixes, each paired with a matching
 * timestamp key. The clear functions select keys by those prefixes, so a new cache key must follow
 * the same naming to be cleared. shouldShowReviewPrompt combines the review getters into one
 * decision.
 */
package com.cylevik.matchiq.app.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cylevik.matchiq.app.data.model.QuestionCategory
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// Extension property of Context to provide a singleton DataStore instance.
// This ensures only one instance of DataStore is created per process.
val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_prefs")

// Maximum number of played question ids kept in the history
private const val MAX_HISTORY_SIZE = 500

// --- Onboarding Flag Functions ---
// The caller can observe this flow to determine onboarding status.
fun hasSeenOnboardingFlow(context: Context): Flow<Boolean> {
    // An IOException while reading is replaced by empty preferences, so the map below yields the
    // default (false here) instead of ending the flow. Any other exception is rethrown to the
    // collector. Each Flow getter in this file uses the same pattern.
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[OnboardingKeys.HAS_SEEN_ONBOARDING] ?: false
        }
}

/**
 * edit applies the block as one atomic read-modify-write and suspends until the change is stored.
 * Every writer in this file relies on this.
 */
suspend fun markOnboardingSeen(context: Context) {
    context.appDataStore.edit { prefs ->
        prefs[OnboardingKeys.HAS_SEEN_ONBOARDING] = true
    }
}

// Functions for the one-time interactive tutorial
fun hasCompletedInteractiveTutorial(context: Context): Flow<Boolean> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[OnboardingKeys.HAS_COMPLETED_INTERACTIVE_TUTORIAL] ?: false
        }
}

suspend fun markInteractiveTutorialSeen(context: Context) {
    context.appDataStore.edit { prefs ->
        prefs[OnboardingKeys.HAS_COMPLETED_INTERACTIVE_TUTORIAL] = true
    }
}

// --- Music / SFX / Haptics Toggle Functions & Flows ---

fun isMusicEnabledFlow(context: Context): Flow<Boolean> {
    // A missing key defaults to true, so music counts as on until it is explicitly switched off.
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.MUSIC_ENABLED] ?: true
        }
}

suspend fun updateMusicEnabled(context: Context, enabled: Boolean) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.MUSIC_ENABLED] = enabled
    }
}

/**
 * The stored volume falls back to 1.0f. updateMusicVolume stores whatever value it is given, with
 * no range check.
 */
fun musicVolumeFlow(context: Context): Flow<Float> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.MUSIC_VOLUME] ?: 1.0f
        }
}

suspend fun updateMusicVolume(context: Context, volume: Float) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.MUSIC_VOLUME] = volume
    }
}

fun isSfxEnabledFlow(context: Context): Flow<Boolean> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.SFX_ENABLED] ?: true
        }
}

suspend fun updateSfxEnabled(context: Context, enabled: Boolean) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.SFX_ENABLED] = enabled
    }
}

fun sfxVolumeFlow(context: Context): Flow<Float> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.SFX_VOLUME] ?: 1.0f
        }
}

suspend fun updateSfxVolume(context: Context, volume: Float) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.SFX_VOLUME] = volume
    }
}

// Functions for a combined Sound On/Off toggle
fun isSoundEnabledFlow(context: Context): Flow<Boolean> {
    // SOUND_ENABLED is its own key. Changing it does not touch the music or SFX toggles, and they
    // do not change it.
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.SOUND_ENABLED] ?: true
        }
}

suspend fun updateSoundEnabled(context: Context, soundEnabled: Boolean) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.SOUND_ENABLED] = soundEnabled
    }
}

// --- Haptic Feedback Toggle Function & Flow ---

fun isHapticFeedbackEnabledFlow(context: Context): Flow<Boolean> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.HAPTIC_FEEDBACK_ENABLED] ?: true // Default to enabled
        }
}

suspend fun updateHapticFeedbackEnabled(context: Context, isEnabled: Boolean) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.HAPTIC_FEEDBACK_ENABLED] = isEnabled
    }
}

// --- Translation Settings Functions & Flows ---

fun getTranslationEnabledFlow(context: Context): Flow<Boolean> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.TRANSLATION_ENABLED] ?: false
        }
}

suspend fun saveTranslationEnabled(context: Context, isEnabled: Boolean) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.TRANSLATION_ENABLED] = isEnabled
    }
}

/**
 * When no language has been saved, the flow emits the fallback string. clearTranslationLanguage
 * removes the key, which returns the flow to that fallback.
 */
fun getTranslationLanguageFlow(context: Context): Flow<String> {
    return context.appDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            preferences[AppSettingsKeys.TRANSLATION_LANGUAGE] ?: ""
        }
}

suspend fun saveTranslationLanguage(context: Context, languageCode: String) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.TRANSLATION_LANGUAGE] = languageCode
    }
}

/**
 * filter builds a separate list of keys first, and the loop removes them only after the scan has
 * finished.
 */
suspend fun clearUserSpecificData(context: Context) {
    context.appDataStore.edit { prefs ->
        val keysToRemove = prefs.asMap().keys.filter { key ->
            val name = key.name
            // This matches user profile caches and their timestamps, all three cached difficulties
            // and their shared timestamp, both translation settings, the played-question history
            // and bot_idx_ indices. Bot JSON, question caches, onboarding flags, sound settings
            // and review state are kept.
            name.startsWith("user_cache_") ||
            name.startsWith("time_user_") ||

                    name in listOf(
                AppSettingsKeys.CACHED_CRICKET_DIFFICULTY.name,
                AppSettingsKeys.CACHED_FOOTBALL_DIFFICULTY.name,
                AppSettingsKeys.CACHED_DIFFICULTY.name,
                AppSettingsKeys.CACHE_TIMESTAMP.name,
                AppSettingsKeys.TRANSLATION_LANGUAGE.name,
                AppSettingsKeys.TRANSLATION_ENABLED.name,
                "played_questions_history"
            ) ||
                    // Also clear bot states
                    name.startsWith("bot_idx_")
        }
        for (key in keysToRemove) {
            prefs.remove(key)
        }

    }
}

// --- Surgical Clearing Functions ---

suspend fun clearTranslationLanguage(context: Context) {
    context.appDataStore.edit { prefs ->
        prefs.remove(AppSettingsKeys.TRANSLATION_LANGUAGE)
    }
}

suspend fun clearQuestionAndBotCaches(context: Context) {
    context.appDataStore.edit { prefs ->
        val keysToRemove = prefs.asMap().keys.filter { key ->
            val name = key.name

            // The bot_ prefix also covers bot_idx_ keys, so this resets saved bot indices as well
            // as bot JSON. Any other key beginning with bot_ or questions_ would be removed too.
            name.startsWith("bot_") ||

            name.startsWith("questions_") ||
                    name.startsWith("time_bot_") ||
                    name.startsWith("time_questions_")
        }
        for (key in keysToRemove) {
            prefs.remove(key)
        }

    }
}

/**
 * These are the same two prefixes that clearUserSpecificData removes, without touching the other
 * settings.
 */
suspend fun clearUserProfileCaches(context: Context) {
    context.appDataStore.edit { prefs ->
        val keysToRemove = prefs.asMap().keys.filter { key ->
            val name = key.name
            name.startsWith("user_cache_") ||
                    name.startsWith("time_user_")
        }
        for (key in keysToRemove) {
            prefs.remove(key)
        }

    }
}

// Questions JSON cache functions
suspend fun saveCachedQuestionsJson(context: Context, key: String, json: String) {
    // The JSON and its time_questions_ timestamp are written in one edit. getCachedQuestionsJson
    // does not read that timestamp, so this cache does not expire on read.
    context.appDataStore.edit { prefs ->
        prefs[stringPreferencesKey("questions_$key")] = json
        prefs[longPreferencesKey("time_questions_$key")] = System.currentTimeMillis()
    }
}

/**
 * A read failure and a missing key both give null, so callers cannot tell them apart.
 */
suspend fun getCachedQuestionsJson(context: Context, key: String): String? {
    return try {
        val prefs = context.appDataStore.data.first()
        val json = prefs[stringPreferencesKey("questions_$key")]
        json
    } catch (e: Exception) {

        null
    }
}

// --- Question History Functions ---

suspend fun addPlayedQuestionIds(context: Context, newIds: List<String>) {
    // The history is one comma-joined string, so IDs must not contain commas or they split into
    // several entries on the next read.
    context.appDataStore.edit { prefs ->
        val key = stringPreferencesKey("played_questions_history")
        val currentString = prefs[key] ?: ""

        // 1. Get current list
        val currentList = if (currentString.isBlank()) mutableListOf() else currentString.split(",").toMutableList()

        // 2. Append new IDs
        currentList.addAll(newIds)

        // 3. Trim to prevent infinite growth
        if (currentList.size > MAX_HISTORY_SIZE) {
            // The oldest IDs are dropped. For example, 490 stored plus 20 new gives 510, and
            // takeLast keeps the last 500, discarding the first 10. Repeated IDs are not merged,
            // so each one takes its own slot.
            val trimmedList = currentList.takeLast(MAX_HISTORY_SIZE) // Keep RECENT
            prefs[key] = trimmedList.joinToString(",")
        } else {
            prefs[key] = currentList.joinToString(",")
        }

    }
}

// --- Bot Game Cache Functions ---

suspend fun saveCachedBotJson(context: Context, key: String, json: String) {
    // The bot JSON and its time_bot_ timestamp are saved together, and getCachedBotJson ignores
    // that timestamp.
    context.appDataStore.edit { prefs ->
        prefs[stringPreferencesKey("bot_$key")] = json
        prefs[longPreferencesKey("time_bot_$key")] = System.currentTimeMillis()
    }
}

suspend fun getCachedBotJson(context: Context, key: String): String? {
    return try {
        val prefs = context.appDataStore.data.first()
        prefs[stringPreferencesKey("bot_$key")]
    } catch (e: Exception) {
        null
    }
}

suspend fun saveBotIndex(context: Context, key: String, index: Int) {
    context.appDataStore.edit { prefs ->
        prefs[intPreferencesKey("bot_idx_$key")] = index
    }
}

/**
 * The fallback -1 for a missing or unreadable index stays distinct from a valid index of 0.
 */
suspend fun getBotIndex(context: Context, key: String): Int {
    return try {
        val prefs = context.appDataStore.data.first()
        prefs[intPreferencesKey("bot_idx_$key")] ?: -1
    } catch (e: Exception) {
        -1
    }
}

// --- Difficulty Caching ---

suspend fun saveCachedDifficulties(context: Context, cricketDifficulty: String, footballDifficulty: String) {
    // CACHE_TIMESTAMP is shared with saveCachedDifficulty, so saving either refreshes expiry for
    // all three cached difficulties.
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.CACHED_CRICKET_DIFFICULTY] = cricketDifficulty
        prefs[AppSettingsKeys.CACHED_FOOTBALL_DIFFICULTY] = footballDifficulty
        prefs[AppSettingsKeys.CACHE_TIMESTAMP] = System.currentTimeMillis()
    }
}

/**
 * With no timestamp the age is measured from 0, so the cache counts as expired. For example, a
 * value saved 25 hours ago has an age of 90,000,000 ms, which exceeds 86,400,000, so the function
 * returns null.
 */
suspend fun getCachedDifficultyForCategory(context: Context, category: QuestionCategory): String? {
    return try {
        val prefs = context.appDataStore.data.first()
        val cacheTimestamp = prefs[AppSettingsKeys.CACHE_TIMESTAMP] ?: 0L
        val currentTime = System.currentTimeMillis()
        val cacheValidityDuration = CACHE_VALIDITY_MS

        if (currentTime - cacheTimestamp > cacheValidityDuration) {

            // This return leaves the whole function, not just the try block.
            return null
        }
        // Only CRICKET and FOOTBALL have cached values. Every other category yields null even when
        // the cache is fresh.
        when (category) {
            QuestionCategory.CRICKET -> prefs[AppSettingsKeys.CACHED_CRICKET_DIFFICULTY]
            QuestionCategory.FOOTBALL -> prefs[AppSettingsKeys.CACHED_FOOTBALL_DIFFICULTY]
            else -> null
        }
    } catch (e: Exception) {

        null
    }
}

// Cached difficulties stay valid for 24 hours
private const val CACHE_VALIDITY_MS = 24 * 60 * 60 * 1000L

/**
 * The user JSON and its time_user_ timestamp are written in one edit. getCachedUserJson reads that
 * timestamp to decide expiry.
 */
suspend fun saveCachedUserJson(context: Context, userId: String, json: String) {
    context.appDataStore.edit { prefs ->
        prefs[stringPreferencesKey("user_cache_$userId")] = json
        prefs[longPreferencesKey("time_user_$userId")] = System.currentTimeMillis()
    }
}

/**
 * The age limit is 3,600,000 ms. A value saved 30 minutes ago (1,800,000 ms) is returned, while a
 * missing timestamp makes the age huge, so the function returns null.
 */
suspend fun getCachedUserJson(context: Context, userId: String): String? {
    return try {
        val prefs = context.appDataStore.data.first()
        val timestamp = prefs[longPreferencesKey("time_user_$userId")] ?: 0L
        val now = System.currentTimeMillis()
        val age = now - timestamp


        // Cached user data expires after 1 hour
        if (age > 3600000) {

            return null
        }

        val json = prefs[stringPreferencesKey("user_cache_$userId")]
        json
    } catch (e: Exception) {

        null
    }
}

// --- Recovery Helpers ---
suspend fun getCachedDifficulty(context: Context): String? {
    // This check is the same 24-hour rule as getCachedDifficultyForCategory and reads the same
    // shared timestamp.
    return try {
        val prefs = context.appDataStore.data.first()
        val cacheTimestamp = prefs[AppSettingsKeys.CACHE_TIMESTAMP] ?: 0L
        if (System.currentTimeMillis() - cacheTimestamp > CACHE_VALIDITY_MS) null
        else prefs[AppSettingsKeys.CACHED_DIFFICULTY]
    } catch (e: Exception) {
        null
    }
}

suspend fun saveCachedDifficulty(context: Context, difficulty: String) {
    context.appDataStore.edit { prefs ->
        prefs[AppSettingsKeys.CACHED_DIFFICULTY] = difficulty
        prefs[AppSettingsKeys.CACHE_TIMESTAMP] = System.currentTimeMillis()
    }
}

// --- Played Questions History Helpers ---

suspend fun getPlayedQuestionIds(context: Context): List<String> {
    // IDs come back oldest first, in the order addPlayedQuestionIds appended them.
    return try {
        val prefs = context.appDataStore.data.first()
        val key = stringPreferencesKey("played_questions_history")
        val str = prefs[key] ?: ""
        if (str.isBlank()) emptyList() else str.split(",")
    } catch (e: Exception) {
        emptyList()
    }
}

suspend fun getReviewPromptCount(context: Context): Int {
    return try {
        val prefs = context.appDataStore.data.first()
        prefs[InAppReviewKeys.REVIEW_PROMPT_COUNT] ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * The read and the increment happen in one edit, so two concurrent calls both count.
 */
suspend fun incrementReviewPromptCount(context: Context) {
    context.appDataStore.edit { prefs ->
        val currentCount = prefs[InAppReviewKeys.REVIEW_PROMPT_COUNT] ?: 0
        prefs[InAppReviewKeys.REVIEW_PROMPT_COUNT] = currentCount + 1
    }
}

suspend fun hasCompletedReview(context: Context): Boolean {
    return try {
        val prefs = context.appDataStore.data.first()
        prefs[InAppReviewKeys.REVIEW_COMPLETED] ?: false
    } catch (e: Exception) {
        false
    }
}

suspend fun markReviewCompleted(context: Context) {
    context.appDataStore.edit { prefs ->
        prefs[InAppReviewKeys.REVIEW_COMPLETED] = true
    }
}

suspend fun getLastReviewPromptTime(context: Context): Long {
    return try {
        val prefs = context.appDataStore.data.first()
        prefs[InAppReviewKeys.LAST_REVIEW_PROMPT_TIME] ?: 0L
    } catch (e: Exception) {
        0L
    }
}

suspend fun saveLastReviewPromptTime(context: Context, timestamp: Long) {
    context.appDataStore.edit { prefs ->
        prefs[InAppReviewKeys.LAST_REVIEW_PROMPT_TIME] = timestamp
    }
}

/**
 * The three values are read in three separate snapshots. This function changes nothing, so the
 * count and last-prompt time move only when incrementReviewPromptCount and
 * saveLastReviewPromptTime are called.
 */
suspend fun shouldShowReviewPrompt(context: Context, gamesPlayed: Int): Boolean {

    val lastPromptTime = getLastReviewPromptTime(context)
    val promptCount = getReviewPromptCount(context)
    val hasCompleted = hasCompletedReview(context)

    // Don't show if user already completed review
    if (hasCompleted) {
        return false
    }

    // Don't show if max prompts reached
    if (promptCount >= 3) {
        // After three recorded prompts the answer is always false, whatever gamesPlayed is.
        return false
    }

    // Determine shouldPrompt based on promptCount and gamesPlayed
    val shouldPrompt = when (promptCount) {
        0 -> gamesPlayed >= 3      // First ask after 3 games
        1 -> gamesPlayed >= 10     // Second ask after 10 games
        2 -> gamesPlayed >= 25     // Third ask after 25 games
        else -> false
    }

    if (!shouldPrompt) return false

    // Enforce 7-day cooldown for subsequent prompts (promptCount > 0)
    if (promptCount > 0 && lastPromptTime > 0L) {
        val sevenDaysMs = 7 * 24 * 60 * 60 * 1000L
        val timeSinceLastPrompt = System.currentTimeMillis() - lastPromptTime

        if (timeSinceLastPrompt < sevenDaysMs) {

            return false
        }
    }

    return true
}
