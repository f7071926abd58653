/*
 * Keeps four kinds of friends data in two tiers: a nullable in-memory field and a Gson JSON string
 * in one SharedPreferences file. Each getter fills its field from preferences on first use. It
 * returns the payload only while the save timestamp is younger than that type's validity window,
 * and null otherwise. Each save stamps the current time and writes to memory, then to preferences,
 * and each clear nulls the field and removes the key. The on-action methods decide which of these
 * clears each user action triggers.
 */
package com.cylevik.matchiq.app.data.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.data.model.FriendRequest
import com.cylevik.matchiq.app.data.model.UserSearch

/**
 * Cache manager for friends-related data.
 * Each data type has its own validity period.
 */
class FriendsCache(
    private val context: Context,
    private val gson: Gson
) {
    private val TAG = "FriendsCache"
    /**
     * All four entries share this private preferences file, and each save or clear touches only
     * its own key.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "friends_cache_v1",
        Context.MODE_PRIVATE
    )

    // In-memory cache
    private var friendsCache: FriendsData? = null
    /**
     * A null field means nothing has been loaded yet or a clear has run, and the matching getter
     * then reads preferences again.
     */
    private var incomingRequestsCache: RequestsData? = null
    private var outgoingRequestsCache: OutgoingRequestsData? = null
    private var recommendationsCache: RecommendationsData? = null

    companion object {
        private const val KEY_FRIENDS = "cached_friends"
        private const val KEY_INCOMING = "cached_incoming"
        private const val KEY_OUTGOING = "cached_outgoing"
        private const val KEY_RECOMMENDATIONS = "cached_recommendations"

        // Cache validity durations
        private const val FRIENDS_VALIDITY_MS = 6 * 60 * 60 * 1000L  // 6 hours
        /**
         * Each window is compared with an age in milliseconds; for incoming requests, 15 * 60 *
         * 1000 = 900,000 ms.
         */
        private const val INCOMING_REQUESTS_VALIDITY_MS = 15 * 60 * 1000L  // 15 minutes
        private const val OUTGOING_REQUESTS_VALIDITY_MS = 2 * 60 * 60 * 1000L  // 2 hours
        private const val RECOMMENDATIONS_VALIDITY_MS = 4 * 60 * 60 * 1000L  // 4 hours
    }

    // Cache data classes
    data class FriendsData(
        val friends: List<Friend>,
        val timestamp: Long
    )

    data class RequestsData(
        val requests: List<FriendRequest>,
        val timestamp: Long
    )

    /**
     * Only the request ids are kept, as a set, so duplicate ids collapse into one and their order
     * is not kept.
     */
    data class OutgoingRequestsData(
        val requestIds: Set<String>,
        val timestamp: Long
    )

    data class RecommendationsData(
        val users: List<UserSearch>,
        val timestamp: Long
    )

    /**
     * Get cached friends list if valid
     */
    fun getFriends(): List<Friend>? {
        /**
         * Preferences are read only while memory is empty, so after one successful load or save
         * the stored JSON is not read again until a clear.
         */
        if (friendsCache == null) {
            val cached = prefs.getString(KEY_FRIENDS, null)
            if (cached != null) {
                try {
                    friendsCache = gson.fromJson(cached, FriendsData::class.java)
                } catch (e: Exception) {
                    // A parse failure leaves the field null and the bad string stored, so each
                    // later call parses it again and returns null.
                    return null
                }
            }
        }

        return friendsCache?.let {
            val age = System.currentTimeMillis() - it.timestamp
            // The comparison is strict: an entry saved exactly 21,600,000 ms (six hours) ago is
            // expired, while one saved 21,599,999 ms ago is still valid. A timestamp later than
            // now gives a negative age, which counts as valid. Expired data is not removed; it
            // only makes the getter return null.
            val isValid = age < FRIENDS_VALIDITY_MS
            val ageSeconds = age / 1000

            if (isValid) {
                // A saved empty list comes back as an empty list, not null, so callers can tell a
                // cached empty result from a miss.
                it.friends
            } else {
                null
            }
        }
    }

    /**
     * Save friends list to cache
     */
    fun saveFriends(friends: List<Friend>) {
        val data = FriendsData(friends, System.currentTimeMillis())
        // Memory is set before serializing, so if toJson throws, this instance still sees the new
        // data while preferences keep the previous value.
        friendsCache = data
        try {
            val cached = gson.toJson(data)
            // apply() writes asynchronously, and the in-memory copy serves reads made before the
            // write finishes.
            prefs.edit().putString(KEY_FRIENDS, cached).apply()
        } catch (e: Exception) { }
    }

    /**
     * Get cached incoming friend requests if valid
     */
    fun getIncomingRequests(): List<FriendRequest>? {
        if (incomingRequestsCache == null) {
            val cached = prefs.getString(KEY_INCOMING, null)
            if (cached != null) {
                try {
                    incomingRequestsCache = gson.fromJson(cached, RequestsData::class.java)
                } catch (e: Exception) {
                    // Same retry-on-every-call behavior as in getFriends when the stored JSON
                    // cannot be parsed.
                    return null
                }
            }
        }

        return incomingRequestsCache?.let {
            val age = System.currentTimeMillis() - it.timestamp
            val isValid = age < INCOMING_REQUESTS_VALIDITY_MS
            val ageSeconds = age / 1000

            if (isValid) {
                it.requests
            } else {
                null
            }
        }
    }

    /**
     * Save incoming friend requests to cache
     */
    fun saveIncomingRequests(requests: List<FriendRequest>) {
        val data = RequestsData(requests, System.currentTimeMillis())
        incomingRequestsCache = data
        try {
            val cached = gson.toJson(data)
            prefs.edit().putString(KEY_INCOMING, cached).apply()
        } catch (e: Exception) { }
    }

    /**
     * Get cached outgoing friend requests if valid
     */
    fun getOutgoingRequestIds(): Set<String>? {
        if (outgoingRequestsCache == null) {
            val cached = prefs.getString(KEY_OUTGOING, null)
            if (cached != null) {
                try {
                    outgoingRequestsCache = gson.fromJson(cached, OutgoingRequestsData::class.java)
                } catch (e: Exception) {
                    return null
                }
            }
        }

        return outgoingRequestsCache?.let {
            val age = System.currentTimeMillis() - it.timestamp
            val isValid = age < OUTGOING_REQUESTS_VALIDITY_MS
            val ageSeconds = age / 1000

            if (isValid) {
                it.requestIds
            } else {
                null
            }
        }
    }

    /**
     * Save outgoing friend requests to cache
     */
    fun saveOutgoingRequestIds(ids: Set<String>) {
        // The timestamp is taken at save time, so every save restarts the 7,200,000 ms (two-hour)
        // window.
        val data = OutgoingRequestsData(ids, System.currentTimeMillis())
        outgoingRequestsCache = data
        try {
            val cached = gson.toJson(data)
            prefs.edit().putString(KEY_OUTGOING, cached).apply()
        } catch (e: Exception) { }
    }

    /**
     * Get cached friend recommendations if valid
     */
    fun getRecommendations(): List<UserSearch>? {
        if (recommendationsCache == null) {
            val cached = prefs.getString(KEY_RECOMMENDATIONS, null)
            if (cached != null) {
                try {
                    recommendationsCache = gson.fromJson(cached, RecommendationsData::class.java)
                } catch (e: Exception) {
                    return null
                }
            }
        }

        return recommendationsCache?.let {
            val age = System.currentTimeMillis() - it.timestamp
            val isValid = age < RECOMMENDATIONS_VALIDITY_MS
            val ageSeconds = age / 1000

            if (isValid) {
                it.users
            } else {
                null
            }
        }
    }

    /**
     * Save friend recommendations to cache
     */
    fun saveRecommendations(users: List<UserSearch>) {
        val data = RecommendationsData(users, System.currentTimeMillis())
        recommendationsCache = data
        try {
            val cached = gson.toJson(data)
            prefs.edit().putString(KEY_RECOMMENDATIONS, cached).apply()
        } catch (e: Exception) { }
    }

    /**
     * Clear specific cache types
     */
    fun clearFriends() {
        // Nulling the field makes the next getFriends consult preferences, which the remove below
        // has emptied, so that call returns null.
        friendsCache = null
        prefs.edit().remove(KEY_FRIENDS).apply()
    }

    fun clearIncomingRequests() {
        incomingRequestsCache = null
        prefs.edit().remove(KEY_INCOMING).apply()
    }

    fun clearOutgoingRequests() {
        outgoingRequestsCache = null
        prefs.edit().remove(KEY_OUTGOING).apply()
    }

    fun clearRecommendations() {
        recommendationsCache = null
        prefs.edit().remove(KEY_RECOMMENDATIONS).apply()
    }

    /**
     * Clear all caches
     */
    fun clearAll() {
        // Each clear commits its own edit, so this runs four separate apply() calls rather than
        // one combined edit.
        clearFriends()
        clearIncomingRequests()
        clearOutgoingRequests()
        clearRecommendations()
    }

    /**
     * Invalidate caches based on user actions
     */
    fun onFriendRequestSent() {
        // Only clear outgoing requests
        clearOutgoingRequests()
    }

    /**
     * Outgoing ids stay cached here; among the action hooks, only onFriendRequestSent clears them.
     */
    fun onFriendRequestAccepted() {
        // Clear affected caches
        clearFriends()
        clearIncomingRequests()
        clearRecommendations()
    }

    /**
     * Friends and recommendations stay cached when a request is declined.
     */
    fun onFriendRequestDeclined() {
        clearIncomingRequests()
    }

    /**
     * Both request caches, incoming and outgoing, are kept when a friend is removed.
     */
    fun onFriendRemoved() {
        clearFriends()
        clearRecommendations()
    }
}
