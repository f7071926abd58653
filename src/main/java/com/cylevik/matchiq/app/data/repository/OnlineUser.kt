package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot

/**
 * Online user data class for presence tracking
 * 
 * Represents a user currently online in the app.
 * Used for tracking user presence and status via Firebase Realtime Database.
 */
data class OnlineUser(
    val userId: String = "",
    val username: String = "",
    val avatar: String = "avatar_1",
    val level: Int = 1,
    val league: String = "Bronze",
    val lastSeen: Long = System.currentTimeMillis(),
    val status: PresenceStatus = PresenceStatus.ONLINE
) {
    companion object {
        /**
         * Create OnlineUser from Firebase snapshot
         * 
         * Safely parses Firebase data with null checks and type conversions.
         * 
         * @param snapshot Firebase DataSnapshot
         * @return OnlineUser instance or null if there is no data or parsing fails
         */
        fun fromSnapshot(snapshot: DataSnapshot): OnlineUser? {
            // The database returns whole numbers as Long, so level and lastSeen are read as Long
            // before narrowing.
            val map = snapshot.getValue(Map::class.java) as? Map<String, Any>
            return try {
                map?.let {
                    // Missing or wrongly typed fields fall back to the defaults. A missing
                    // lastSeen becomes the parse time. Status is matched case-insensitively.
                    OnlineUser(
                        userId = it["userId"] as? String ?: "",
                        username = it["username"] as? String ?: "",
                        avatar = it["avatar"] as? String ?: "avatar_1",
                        level = (it["level"] as? Long)?.toInt() ?: 1,
                        league = it["league"] as? String ?: "Bronze",
                        lastSeen = (it["lastSeen"] as? Long) ?: System.currentTimeMillis(),
                        status = PresenceStatus.valueOf((it["status"] as? String ?: "ONLINE").uppercase())
                    )
                }
            } catch (_: Exception) {
                // An unknown status makes valueOf throw, so the whole user becomes null.
                null
            }
        }
    }
}
