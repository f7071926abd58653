package com.cylevik.matchiq.app.data.local

import android.content.Context
import com.cylevik.matchiq.app.data.cache.FriendsCache

/**
 * Each clear below swallows any exception and returns Unit, so callers never learn whether a cache
 * was actually cleared.
 */
class CacheManager(
    private val context: Context,
    private val friendsCache: FriendsCache,
    private val matchHistoryCache: MatchHistoryCache
) {

    companion object {
        private const val TAG = "CacheManager"
    }

    // Clears every cache that holds user-scoped data: friends, match history,
    // the Daily Solo session and user-specific onboarding data. A failure in any
    // step is swallowed and skips the remaining steps.
    suspend fun clearAllUserCaches() = try {
            friendsCache.clearAll()
            matchHistoryCache.clearAllCaches()
            clearDailySoloCache(context)
            clearUserSpecificData(context)
    } catch (e: Exception) {
        }

    suspend fun clearDailySoloOnly() = try {
        clearDailySoloCache(context)
    } catch (e: Exception) {
        }

    /**
     * Unlike the suspend variants, friends and match history can be cleared from non-coroutine
     * code.
     */
    fun clearFriendsOnly() = try {
        friendsCache.clearAll()
    } catch (e: Exception) {
        }

    fun clearMatchHistoryOnly() = try {
        matchHistoryCache.clearAllCaches()
    } catch (e: Exception) {
        }
}
