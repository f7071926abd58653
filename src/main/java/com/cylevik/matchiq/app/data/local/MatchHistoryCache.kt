package com.cylevik.matchiq.app.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylevik.matchiq.app.data.model.MatchDetailedData
import com.cylevik.matchiq.app.data.model.MatchHistoryCard

class MatchHistoryCache(private val context: Context) {

    private val prefs = context.getSharedPreferences("match_history_cache_v1", Context.MODE_PRIVATE)
    private val gson = Gson()

    companion object {
        private const val TAG = "MatchHistoryCache"
        private const val CURRENT_CACHE_VERSION = 4
        private const val BASIC_CACHE_VALIDITY_MS = 7 * 24 * 60 * 60 * 1000L
        private const val DETAILED_CACHE_VALIDITY_MS = 7 * 24 * 60 * 60 * 1000L
        private const val KEY_CACHE_VERSION = "cache_version"
        private const val KEY_CACHED_CARDS = "cached_cards"
        private const val KEY_LAST_FETCH_TIME = "last_fetch_time"
        private const val KEY_DETAILED_CACHE = "detailed_cache"
    }

    data class CachedDetailedData(
        val data: MatchDetailedData,
        val timestamp: Long
    )

    init {
        // Clear everything when the stored cache version differs from the current one
        val cachedVersion = prefs.getInt(KEY_CACHE_VERSION, 0)

        /**
         * A missing version reads as 0, so a first install also takes this branch. Any stored
         * version other than 4 wipes cards, timestamp and details before the new version is
         * written.
         */
        if (cachedVersion != CURRENT_CACHE_VERSION) {
            clearAllCaches()
            prefs.edit().putInt(KEY_CACHE_VERSION, CURRENT_CACHE_VERSION).apply()
            cleanExpiredDetailedData()
        }
    }

    /**
     * Get detailed data cache map (stored as JSON)
     */
    private fun getDetailedDataCache(): Map<String, CachedDetailedData> {
        val json = prefs.getString(KEY_DETAILED_CACHE, null) ?: return emptyMap()
        return try {
            val type = object : TypeToken<MutableMap<String, CachedDetailedData>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            // A corrupt map reads as empty, and the next save overwrites it with just the new
            // entry.
            FirebaseCrashlytics.getInstance().recordException(e)
            emptyMap()
        }
    }

    /**
     * Get cached match history cards if valid
     */
    fun getCachedCards(): List<MatchHistoryCard>? {
        if (!isBasicCacheValid()) {
            return null
        }
        val json = prefs.getString(KEY_CACHED_CARDS, null) ?: return null
        return try {
            val type = object : TypeToken<List<MatchHistoryCard>>() {}.type
            val cards: List<MatchHistoryCard>? = gson.fromJson(json, type)
            cards
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                // Only the length and version are recorded, not the cached JSON.
                setCustomKey("json_length", json.length)
                setCustomKey("cache_version", CURRENT_CACHE_VERSION)
                recordException(e)
            }
            null
        }
    }

    /**
     * Check if basic cache is still valid (less than 7 days old)
     */
    fun isBasicCacheValid(): Boolean {
        val lastFetchTime = prefs.getLong(KEY_LAST_FETCH_TIME, 0)
        // A missing fetch time reads as 0, so the difference is far above 604,800,000 ms (7 × 24 ×
        // 60 × 60 × 1000) and the cache counts as invalid until saveCards runs.
        return System.currentTimeMillis() - lastFetchTime < BASIC_CACHE_VALIDITY_MS
    }

    /**
     * Prepend a new card to the cached list
     *
     * @param newCard The newly fetched match card to prepend
     */
    fun prependCard(newCard: MatchHistoryCard) {
        // An expired or unreadable list yields null here, so the new card starts a fresh list and
        // the old cards are dropped.
        val existingCards = getCachedCards()?.toMutableList() ?: mutableListOf()

        // Check if this match already exists (prevent duplicates)
        val alreadyExists = existingCards.any { it.matchDocId == newCard.matchDocId }
        // A duplicate leaves the list and its fetch time untouched.
        if (alreadyExists) {
            return
        }

        // Add new card at the beginning (most recent first)
        existingCards.add(0, newCard)

        // Keep only last 15 matches
        if (existingCards.size > 15) {
            // Only one card is dropped per call, so the list stays at 15 only if the stored list
            // already held 15 or fewer.
            existingCards.removeAt(existingCards.lastIndex)
        }

        // Save updated cache (this also updates timestamp)
        saveCards(existingCards)
    }

    /**
     * Save match history cards to cache
     */
    fun saveCards(cards: List<MatchHistoryCard>) {
        val json = gson.toJson(cards)
        prefs.edit()
            .putString(KEY_CACHED_CARDS, json)
            .putLong(KEY_LAST_FETCH_TIME, System.currentTimeMillis())
            .apply()
    }

    /**
     * Get detailed data for a specific match
     * Returns null if cache doesn't exist or has expired (older than 7 days)
     */
    fun getDetailedData(matchDocId: String): MatchDetailedData? {
        val cache = getDetailedDataCache()
        val cached = cache[matchDocId] ?: return null

        // Check if data has expired (older than 7 days)
        val age = System.currentTimeMillis() - cached.timestamp
        // An entry exactly 7 days old is still returned here, but getAllCachedDetailedData
        // excludes it because it compares with <.
        if (age > DETAILED_CACHE_VALIDITY_MS) {
            return null
        }

        return cached.data
    }

    /**
     * Save detailed data for a match with timestamp
     */
    fun saveDetailedData(matchDocId: String, data: MatchDetailedData) {
        // The whole map is read and rewritten on each save, and expired entries stay in it until
        // cleanExpiredDetailedData removes them.
        val cache = getDetailedDataCache().toMutableMap()
        cache[matchDocId] = CachedDetailedData(data, System.currentTimeMillis())
        val json = gson.toJson(cache)
        prefs.edit().putString(KEY_DETAILED_CACHE, json).apply()
    }

    /**
     * Remove expired detailed data (older than 7 days)
     */
    fun cleanExpiredDetailedData() {
        val cache = getDetailedDataCache().toMutableMap()
        val now = System.currentTimeMillis()
        val expiredKeys = cache.filter { (_, cached) ->
            now - cached.timestamp > DETAILED_CACHE_VALIDITY_MS
        }.keys

        // When nothing has expired, no write is made.
        if (expiredKeys.isNotEmpty()) {
            expiredKeys.forEach { cache.remove(it) }
            val json = gson.toJson(cache)
            prefs.edit().putString(KEY_DETAILED_CACHE, json).apply()
        }
    }

    /**
     * Get all cached detailed data
     * Returns map of matchDocId -> MatchDetailedData for all non-expired cached matches
     */
    fun getAllCachedDetailedData(): Map<String, MatchDetailedData> {
        val cache = getDetailedDataCache()

        // Filter out expired entries and return only the data (not the CachedDetailedData wrapper)
        val validData = cache
            .filterValues { cached -> System.currentTimeMillis() - cached.timestamp < DETAILED_CACHE_VALIDITY_MS }
            .mapValues { it.value.data }

        return validData
    }

    /**
     * Clear all cached data
     */
    fun clearAllCaches() {
        // The version key is kept, so init does not clear again on the next start.
        prefs.edit()
            .remove(KEY_CACHED_CARDS)
            .remove(KEY_DETAILED_CACHE)
            .remove(KEY_LAST_FETCH_TIME)
            .apply()
    }
}
