/*
 * Keeps the daily, weekly and all-time leaderboards plus the user's own rank in one private
 * SharedPreferences file, each stored next to its save timestamp. Each save writes the value and
 * the current time together, and each read first asks the matching validity check, which compares
 * the stored timestamp with a fixed window. Daily and weekly entries must also still fall in the
 * same calendar day or week. On construction a stored version number is compared with the built-in
 * one, and a mismatch wipes every cached entry, so any old layout is dropped before the first
 * read.
 */
package com.cylevik.matchiq.app.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylevik.matchiq.app.data.model.LeaderboardEntry
import com.cylevik.matchiq.app.data.model.LeaderboardType
import java.util.Calendar

class LeaderboardCache(
    private val context: Context,
    private val gson: Gson
) {

    companion object {
        private const val TAG = "LeaderboardCache"

        // Increment this to clear all old caches in users' apps
        private const val CURRENT_CACHE_VERSION = 1

        /**
         * The version key is never removed by clearAllCaches, so the version survives every clear
         * and only a version bump forces a wipe.
         */
        private const val KEY_CACHE_VERSION = "cache_version"
        private const val KEY_DAILY = "daily_leaderboard"
        private const val KEY_WEEKLY = "weekly_leaderboard"
        private const val KEY_ALL_TIME = "all_time_leaderboard"
        private const val KEY_USER_RANK = "user_rank"
        private const val KEY_DAILY_TIMESTAMP = "daily_timestamp"
        private const val KEY_WEEKLY_TIMESTAMP = "weekly_timestamp"
        private const val KEY_ALL_TIME_TIMESTAMP = "all_time_timestamp"
        private const val KEY_USER_RANK_TIMESTAMP = "user_rank_timestamp"

        // Cache validity periods (in milliseconds)
        private const val DAILY_VALIDITY_MS = 15 * 60 * 1000L      // 15 minutes
        /**
         * Each window is compared against the age in milliseconds since the matching timestamp was
         * written.
         */
        private const val WEEKLY_VALIDITY_MS = 60 * 60 * 1000L      // 1 hour
        private const val ALL_TIME_VALIDITY_MS = 24 * 60 * 60 * 1000L  // 24 hours
        private const val USER_RANK_VALIDITY_MS = 30 * 60 * 1000L  // 30 minutes
    }

    /**
     * Every key of this class lives in this one file, so clearing it never touches other
     * preferences.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("leaderboard_cache_v1", Context.MODE_PRIVATE)

    /**
     * A missing version reads as 0, so a first launch also takes the clear path. Clearing happens
     * before the new version is written, so a crash between the two only repeats the clear on the
     * next start.
     */
    init {
        val cachedVersion = prefs.getInt(KEY_CACHE_VERSION, 0)
        if (cachedVersion != CURRENT_CACHE_VERSION) {
            clearAllCaches()
            prefs.edit().putInt(KEY_CACHE_VERSION, CURRENT_CACHE_VERSION).apply()
        }
    }

    /**
     * Check if daily cache is from today
     */
    private fun isDailyCacheStale(): Boolean {
        val timestamp = prefs.getLong(KEY_DAILY_TIMESTAMP, 0L)
        // A missing timestamp reads as 0 and counts as stale, so a list that was never saved is
        // never served.
        if (timestamp == 0L) return true

        val cachedDate = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        val today = Calendar.getInstance()

        // Both fields must match: a list cached on 31 December has a different day of year and
        // year from 1 January, so it goes stale at midnight even if the 15-minute window has not
        // run out.
        return cachedDate.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR) ||
                cachedDate.get(Calendar.YEAR) != today.get(Calendar.YEAR)
    }

    /**
     * Check if weekly cache is from this week
     */
    private fun isWeeklyCacheStale(): Boolean {
        val timestamp = prefs.getLong(KEY_WEEKLY_TIMESTAMP, 0L)
        if (timestamp == 0L) return true

        val cachedDate = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        val today = Calendar.getInstance()

        // Week boundaries follow the default Calendar of the device, so the first day of the week
        // depends on its locale.
        return cachedDate.get(Calendar.WEEK_OF_YEAR) != today.get(Calendar.WEEK_OF_YEAR) ||
                cachedDate.get(Calendar.YEAR) != today.get(Calendar.YEAR)
    }

    /**
     * Check if cache is still valid based on time and type
     */
    fun isCacheValid(type: LeaderboardType): Boolean {
        // First check if cross-day/cross-week, if yes always stale
        when (type) {
            // The calendar check runs first, so a daily list saved at 23:55 is rejected at 00:01
            // even though only 6 minutes have passed.
            LeaderboardType.DAILY -> if (isDailyCacheStale()) return false
            LeaderboardType.WEEKLY -> if (isWeeklyCacheStale()) return false
            LeaderboardType.ALL_TIME -> {} // No date check needed
        }

        val (timestampKey, validityMs) = when (type) {
            LeaderboardType.DAILY -> KEY_DAILY_TIMESTAMP to DAILY_VALIDITY_MS
            LeaderboardType.WEEKLY -> KEY_WEEKLY_TIMESTAMP to WEEKLY_VALIDITY_MS
            LeaderboardType.ALL_TIME -> KEY_ALL_TIME_TIMESTAMP to ALL_TIME_VALIDITY_MS
        }

        // For a missing timestamp the age is the whole epoch time, so the check fails. Example: a
        // daily list saved 10 minutes ago has age 600000 ms, below 900000, and is valid. At 16
        // minutes it is invalid.
        val timestamp = prefs.getLong(timestampKey, 0L)
        val age = System.currentTimeMillis() - timestamp
        val isValid = age < validityMs

        val ageSeconds = age / 1000
        val maxAgeSeconds = validityMs / 1000

        type.toString()

        return isValid
    }

    /**
     * Get cached leaderboard if available
     */
    fun getLeaderboard(type: LeaderboardType): List<LeaderboardEntry>? {
        // Expired data stays in prefs until it is overwritten or cleared. It is just not returned.
        if (!isCacheValid(type)) {
            type.toString()
            return null
        }

        val key = when (type) {
            LeaderboardType.DAILY -> KEY_DAILY
            LeaderboardType.WEEKLY -> KEY_WEEKLY
            LeaderboardType.ALL_TIME -> KEY_ALL_TIME
        }

        // A valid timestamp with no stored JSON still returns null.
        val json = prefs.getString(key, null) ?: return null

        return try {
            // The TypeToken keeps the generic element type, so Gson builds LeaderboardEntry
            // objects instead of generic maps.
            val listType = object : TypeToken<List<LeaderboardEntry>>() {}.type
            val entries = gson.fromJson<List<LeaderboardEntry>>(json, listType)
            entries?.size
            type.toString()
            entries
        } catch (e: Exception) {
            type.toString()
            // A parse failure is reported with the type and JSON length, then null is returned.
            // The bad JSON stays stored until the next save or clear.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().apply {
                setCustomKey("leaderboard_type", type.name)
                setCustomKey("json_length", json.length)
                recordException(e)
            }
            null
        }
    }

    /**
     * Save leaderboard to cache
     */
    fun saveLeaderboard(type: LeaderboardType, entries: List<LeaderboardEntry>) {
        // The list and its timestamp go into one editor, so they are committed together and the
        // age always refers to this list.
        val (key, timestampKey) = when (type) {
            LeaderboardType.DAILY -> KEY_DAILY to KEY_DAILY_TIMESTAMP
            LeaderboardType.WEEKLY -> KEY_WEEKLY to KEY_WEEKLY_TIMESTAMP
            LeaderboardType.ALL_TIME -> KEY_ALL_TIME to KEY_ALL_TIME_TIMESTAMP
        }

        try {
            val json = gson.toJson(entries)
            // apply() writes to disk asynchronously, but later reads through the same prefs see
            // the new values at once.
            prefs.edit()
                .putString(key, json)
                .putLong(timestampKey, System.currentTimeMillis())
                .apply()
            entries.size
            type.toString()
        } catch (e: Exception) {
            type.toString()
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().apply {
                setCustomKey("leaderboard_type", type.name)
                setCustomKey("entries_count", entries.size)
                recordException(e)
            }
        }
    }

    /**
     * Get cached user rank if available
     */
    fun getUserRank(): Int? {
        if (!isUserRankCacheValid()) {
            return null
        }

        // A missing rank defaults to -1, and any rank of 0 or below is treated as absent, so
        // saving 0 later reads back as null.
        val rank = prefs.getInt(KEY_USER_RANK, -1)
        return if (rank > 0) rank else null
    }

    /**
     * Check if user rank cache is valid (30 minutes)
     */
    fun isUserRankCacheValid(): Boolean {
        // With no timestamp the age equals the current epoch time, which is far above 30 minutes,
        // so the rank is invalid.
        val timestamp = prefs.getLong(KEY_USER_RANK_TIMESTAMP, 0L)
        val age = System.currentTimeMillis() - timestamp
        val isValid = age < USER_RANK_VALIDITY_MS
        val ageSeconds = age / 1000
        return isValid
    }

    /**
     * Save user rank to cache
     */
    fun saveUserRank(rank: Int) {
        try {
            prefs.edit()
                .putInt(KEY_USER_RANK, rank)
                .putLong(KEY_USER_RANK_TIMESTAMP, System.currentTimeMillis())
                .apply()
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Clear cache for specific leaderboard type
     */
    fun clearLeaderboard(type: LeaderboardType) {
        val (key, timestampKey) = when (type) {
            LeaderboardType.DAILY -> KEY_DAILY to KEY_DAILY_TIMESTAMP
            LeaderboardType.WEEKLY -> KEY_WEEKLY to KEY_WEEKLY_TIMESTAMP
            LeaderboardType.ALL_TIME -> KEY_ALL_TIME to KEY_ALL_TIME_TIMESTAMP
        }

        // Removing the timestamp as well makes isCacheValid fail at once for this type.
        prefs.edit()
            .remove(key)
            .remove(timestampKey)
            .apply()

        type.toString()
    }

    /**
     * Clear all caches
     */
    fun clearAllCaches() {
        // Every data and timestamp key is removed, but the version key is kept.
        prefs.edit()
            .remove(KEY_DAILY)
            .remove(KEY_WEEKLY)
            .remove(KEY_ALL_TIME)
            .remove(KEY_USER_RANK)
            .remove(KEY_DAILY_TIMESTAMP)
            .remove(KEY_WEEKLY_TIMESTAMP)
            .remove(KEY_ALL_TIME_TIMESTAMP)
            .remove(KEY_USER_RANK_TIMESTAMP)
            .apply()
    }

    /**
     * Clear user rank cache
     */
    fun clearUserRank() {
        prefs.edit()
            .remove(KEY_USER_RANK)
            .remove(KEY_USER_RANK_TIMESTAMP)
            .apply()
    }

    /**
     * Clear user-specific leaderboard data
     * Preserves global leaderboards
     * Clears: user_rank cache
     */
    fun clearUserData() {
        // Only the rank and its timestamp are removed. The shared leaderboards stay valid for the
        // next user.
        prefs.edit()
            .remove(KEY_USER_RANK)
            .remove(KEY_USER_RANK_TIMESTAMP)
            .apply()
    }

    /**
     * Calculate time since last update for display
     */
    fun getTimeSinceUpdate(type: LeaderboardType): String {
        val timestampKey = when (type) {
            LeaderboardType.DAILY -> KEY_DAILY_TIMESTAMP
            LeaderboardType.WEEKLY -> KEY_WEEKLY_TIMESTAMP
            LeaderboardType.ALL_TIME -> KEY_ALL_TIME_TIMESTAMP
        }

        val timestamp = prefs.getLong(timestampKey, 0L)
        if (timestamp == 0L) return "Never"

        // Integer division floors each unit. 150 seconds shows "2m ago" and 7250 seconds shows "2h
        // ago".
        val ageSeconds = (System.currentTimeMillis() - timestamp) / 1000

        return when {
            ageSeconds < 60 -> "Just now"
            ageSeconds < 3600 -> "${ageSeconds / 60}m ago"
            else -> "${ageSeconds / 3600}h ago"
        }
    }

    /**
     * Get remaining validity time in seconds
     */
    fun getTimeUntilExpiry(type: LeaderboardType): Long {
        val (timestampKey, validityMs) = when (type) {
            LeaderboardType.DAILY -> KEY_DAILY_TIMESTAMP to DAILY_VALIDITY_MS
            LeaderboardType.WEEKLY -> KEY_WEEKLY_TIMESTAMP to WEEKLY_VALIDITY_MS
            LeaderboardType.ALL_TIME -> KEY_ALL_TIME_TIMESTAMP to ALL_TIME_VALIDITY_MS
        }

        val timestamp = prefs.getLong(timestampKey, 0L)
        // Only the time window is counted here, not the day or week check. A missing timestamp or
        // an elapsed window gives a negative value, which is clamped to 0.
        val remaining = validityMs - (System.currentTimeMillis() - timestamp)

        return maxOf(0L, remaining / 1000)
    }
}
