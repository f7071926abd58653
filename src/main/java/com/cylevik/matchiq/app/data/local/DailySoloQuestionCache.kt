/*
 * Keeps one daily solo question list and its play progress (index, hearts, correct answers, XP,
 * current and best streak) in a Preferences DataStore, with the list stored as a Gson JSON string.
 * Full writes go through saveDailySoloQuestions, which stamps the save time and the version tag.
 * Reads go through getCachedDailySoloData, which returns an empty list, index 0 and 3 hearts when
 * the list is absent, the tag differs or reading fails. Append and the two removal functions read
 * the data first and then write it back in a separate edit. Errors are swallowed; only
 * removeUsedQuestions logs them.
 */
package com.cylevik.matchiq.app.data.local

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylevik.matchiq.app.data.model.Question
import java.util.Date
import kotlinx.coroutines.flow.first

/**
 * Every full save writes this tag and every read compares against it, so changing it makes lists
 * stored under an earlier tag read back as empty.
 */
private const val CURRENT_CACHE_VERSION = "v3"

private val Context.dailySoloDataStore: DataStore<Preferences> by preferencesDataStore(name = "daily_solo_cache")

private val CACHED_QUESTIONS_KEY = stringPreferencesKey("cached_daily_solo_questions")
private val CURRENT_INDEX_KEY = intPreferencesKey("current_question_index")
private val HEARTS_REMAINING_KEY = intPreferencesKey("hearts_remaining")
private val CORRECT_ANSWERS_KEY = intPreferencesKey("correct_answers_count")
private val TOTAL_XP_KEY = intPreferencesKey("total_xp")
private val CURRENT_STREAK_KEY = intPreferencesKey("current_streak")
private val BEST_STREAK_KEY = intPreferencesKey("best_streak")
/**
 * Holds epoch milliseconds as text; shouldRefreshDailySoloCache parses it back with toLongOrNull.
 */
private val LAST_CACHE_TIME_KEY = stringPreferencesKey("daily_solo_cache_time")
/**
 * clearDailySoloCache leaves this key in place, but reads still fall back to defaults because the
 * question key is removed.
 */
private val CACHE_VERSION_KEY = stringPreferencesKey("daily_solo_cache_version")

/**
 * Rewrites every key in one edit. The defaults reset progress, so a caller passing only the list
 * restarts at index 0 with 3 hearts, and the save time is restamped.
 */
suspend fun saveDailySoloQuestions(
    context: Context,
    questions: List<Question>,
    currentIndex: Int = 0,
    heartsRemaining: Int = 3,
    correctAnswersCount: Int = 0,
    totalXP: Int = 0,
    currentStreak: Int = 0,
    bestStreak: Int = 0
) {
    try {
        val gson = Gson()
        val questionsJson = gson.toJson(questions)

        context.dailySoloDataStore.edit { cache ->
            cache[CACHED_QUESTIONS_KEY] = questionsJson
            cache[CURRENT_INDEX_KEY] = currentIndex
            cache[HEARTS_REMAINING_KEY] = heartsRemaining
            cache[CORRECT_ANSWERS_KEY] = correctAnswersCount
            cache[TOTAL_XP_KEY] = totalXP
            cache[CURRENT_STREAK_KEY] = currentStreak
            cache[BEST_STREAK_KEY] = bestStreak
            cache[LAST_CACHE_TIME_KEY] = System.currentTimeMillis().toString()
            cache[CACHE_VERSION_KEY] = CURRENT_CACHE_VERSION
        }
    } catch (e: Exception) {
    }
}

/**
 * Get ALL cached data including progress
 * VERSION-AWARE: Automatically rejects old cache formats
 */
suspend fun getCachedDailySoloData(context: Context): CachedDailySoloData {
    return try {
        val data = context.dailySoloDataStore.data.first()

        val questionsJson = data[CACHED_QUESTIONS_KEY]
        val cacheVersion = data[CACHE_VERSION_KEY]

        // These defaults apply when the list is valid but a counter key is missing. When the
        // version check fails, the values read here are dropped.
        val currentIndex = data[CURRENT_INDEX_KEY] ?: 0
        val heartsRemaining = data[HEARTS_REMAINING_KEY] ?: 3
        val correctAnswersCount = data[CORRECT_ANSWERS_KEY] ?: 0
        val totalXP = data[TOTAL_XP_KEY] ?: 0
        val currentStreak = data[CURRENT_STREAK_KEY] ?: 0
        val bestStreak = data[BEST_STREAK_KEY] ?: 0

        // ✅ VERSION CHECK: Only use cache if version matches
        if (questionsJson != null && cacheVersion == CURRENT_CACHE_VERSION) {
            val gson = Gson()
            val type = object : TypeToken<List<Question>>() {}.type
            val questions: List<Question> = gson.fromJson(questionsJson, type)

            CachedDailySoloData(questions, currentIndex, heartsRemaining, correctAnswersCount, totalXP, currentStreak, bestStreak)
        } else {
            CachedDailySoloData(emptyList(), 0, 3, 0, 0, 0, 0)
        }
    } catch (e: Exception) {
        // This also covers JSON that Gson cannot parse into a list of Question.
        CachedDailySoloData(emptyList(), 0, 3, 0, 0, 0, 0)
    }
}

suspend fun getCachedDailySoloQuestions(context: Context): List<Question> {
    return getCachedDailySoloData(context).questions
}

suspend fun updateCurrentQuestionIndex(
    context: Context,
    index: Int,
    heartsRemaining: Int,
    correctAnswersCount: Int,
    totalXP: Int,
    currentStreak: Int,
    bestStreak: Int
) {
    try {
        context.dailySoloDataStore.edit { cache ->
            cache[CURRENT_INDEX_KEY] = index
            cache[HEARTS_REMAINING_KEY] = heartsRemaining
            cache[CORRECT_ANSWERS_KEY] = correctAnswersCount
            cache[TOTAL_XP_KEY] = totalXP
            cache[CURRENT_STREAK_KEY] = currentStreak
            cache[BEST_STREAK_KEY] = bestStreak
        }
    } catch (e: Exception) {
    }
}

/**
 * Drops the first usedCount questions and saves the rest with default progress, so 10 questions
 * with usedCount 4 leave 6 at index 0. A negative usedCount makes drop throw, and the error is
 * logged.
 */
suspend fun removeUsedQuestions(context: Context, usedCount: Int) {
    try {
        val data = getCachedDailySoloData(context)
        val remainingQuestions = data.questions.drop(usedCount)

        // A rejected or empty cache reads as an empty list, so that case also ends up clearing the
        // store.
        if (remainingQuestions.isEmpty()) {
            clearDailySoloCache(context)
        } else {
            saveDailySoloQuestions(context, remainingQuestions)
            Log.d("DailySoloCache", "✅ Removed $usedCount used questions. Remaining: ${remainingQuestions.size}")
        }
    } catch (e: Exception) {
        Log.e("DailySoloCache", "❌ Failed to remove questions", e)
    }
}

/**
 * If the stored list is rejected, the result holds only newQuestions with default progress. The
 * full save also restamps the cache time, which moves the day that shouldRefreshDailySoloCache
 * compares against.
 */
suspend fun appendDailySoloQuestions(context: Context, newQuestions: List<Question>) {
    try {
        val current = getCachedDailySoloData(context)
        // New questions go after the existing ones, while the stored index and counters are kept
        // as they were.
        val updated = current.questions + newQuestions

        saveDailySoloQuestions(
            context,
            updated,
            current.currentIndex,
            current.heartsRemaining,
            current.correctAnswersCount,
            current.totalXP,
            current.currentStreak,
            current.bestStreak
        )
    } catch (e: Exception) {
    }
}

/**
 * Progress is reset because index 0 now points at the first question that was not used.
 */
suspend fun cleanUsedQuestionsAndReset(context: Context, lastUsedIndex: Int) {
    try {
        val current = getCachedDailySoloData(context)

        // ✅ Remove questions UP TO and including lastUsedIndex
        val remainingQuestions = current.questions.drop(lastUsedIndex + 1)

        if (remainingQuestions.isEmpty()) {
            // All questions used - clear everything
            clearDailySoloCache(context)
        } else {
            // Save remaining questions with reset progress
            saveDailySoloQuestions(
                context,
                remainingQuestions,
                currentIndex = 0,
                heartsRemaining = 3,
                correctAnswersCount = 0,
                totalXP = 0,
                currentStreak = 0,
                bestStreak = 0
            )
        }
    } catch (e: Exception) {
    }
}

/**
 * Only the version key survives, and it has no effect on reads once the question key is gone.
 */
suspend fun clearDailySoloCache(context: Context) {
    try {
        context.dailySoloDataStore.edit { cache ->
            cache.remove(CACHED_QUESTIONS_KEY)
            cache.remove(CURRENT_INDEX_KEY)
            cache.remove(HEARTS_REMAINING_KEY)
            cache.remove(LAST_CACHE_TIME_KEY)
            cache.remove(CORRECT_ANSWERS_KEY)
            cache.remove(TOTAL_XP_KEY)
            cache.remove(CURRENT_STREAK_KEY)
            cache.remove(BEST_STREAK_KEY)
        }
    } catch (e: Exception) {
    }
}

/**
 * Returns true only when the stored save time falls on a different calendar day in the device's
 * default time zone. For example, a save at 23:50 checked at 00:10 the next day gives true. A
 * missing or unparsable time gives false.
 */
suspend fun shouldRefreshDailySoloCache(context: Context): Boolean {
    return try {
        val data = context.dailySoloDataStore.data.first()
        val lastCacheTime = data[LAST_CACHE_TIME_KEY]?.toLongOrNull() ?: 0L

        if (lastCacheTime == 0L) return false

        val cacheDate = Date(lastCacheTime)
        val currentDate = Date()

        val cacheCalendar = java.util.Calendar.getInstance().apply { time = cacheDate }
        val currentCalendar = java.util.Calendar.getInstance().apply { time = currentDate }

        // Both year and day of year are compared, so the same date one year later still counts as
        // a different day.
        val differentDay = cacheCalendar.get(java.util.Calendar.DAY_OF_YEAR) !=
                currentCalendar.get(java.util.Calendar.DAY_OF_YEAR) ||
                cacheCalendar.get(java.util.Calendar.YEAR) !=
                currentCalendar.get(java.util.Calendar.YEAR)

        differentDay
    } catch (e: Exception) {
        false
    }
}
