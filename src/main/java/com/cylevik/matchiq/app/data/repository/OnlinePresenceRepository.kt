/*
 * Tracks player presence under the "online_users" node of a Firebase Realtime Database. Live views
 * are cold Flows, and one-shot reads and writes are suspend functions. Each Flow method builds a
 * callbackFlow that registers a ValueEventListener, pushes mapped snapshots with trySend, and
 * unregisters in awaitClose when collection stops. Writes return Result instead of throwing.
 * setUserOnline creates an entry that the server removes on disconnect, updateUserStatus patches
 * it, setUserOffline deletes it, and cleanupStaleUsers purges entries whose lastSeen is older than
 * five minutes.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class OnlinePresenceRepository(
    private val realtimeDatabase: FirebaseDatabase
) {

    val onlineUsersRef: DatabaseReference = realtimeDatabase.getReference("online_users")

    companion object {
        // 5 * 60 * 1000 = 300,000 ms, used only as the lastSeen cutoff in cleanupStaleUsers.
        private const val STALE_PRESENCE_TIMEOUT_MS = 5 * 60 * 1000L
    }

    /**
     * Real-time online users list, optionally filtered by status
     */
    fun getOnlineUsers(
        filterStatus: String? = null
    ): Flow<List<OnlineUser>> = callbackFlow {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Children for which OnlineUser.fromSnapshot returns null are dropped before
                // filtering.
                val users = snapshot.children
                    .mapNotNull { OnlineUser.fromSnapshot(it) }
                    .filter {
                        // A null filterStatus keeps every user; otherwise "online" matches the
                        // ONLINE enum name because the argument is uppercased.
                        filterStatus?.let { status ->
                            it.status.name == status.uppercase()
                        } ?: true
                    }
                // trySend is used because listener callbacks cannot suspend.
                trySend(users)
            }

            override fun onCancelled(error: DatabaseError) {
                error.toException()
                // A cancelled listener is reported as an empty list rather than closing the flow
                // with an error.
                trySend(emptyList())
            }
        }

        onlineUsersRef.addValueEventListener(listener)
        awaitClose { onlineUsersRef.removeEventListener(listener) }
    }

    /**
     * Get online users by status
     */
    fun getOnlineUsersByStatus(
        status: String
    ): Flow<List<OnlineUser>> = callbackFlow {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val result = snapshot.children
                    .mapNotNull { it.getValue(OnlineUser::class.java) }
                    .filter { it.status.name.equals(status, ignoreCase = true) }
                trySend(result)
            }

            override fun onCancelled(error: DatabaseError) {
                trySend(emptyList())
            }
        }

        // The server query already narrows to the uppercased status; the client filter then
        // compares ignoring case.
        onlineUsersRef.orderByChild("status")
            .equalTo(status.uppercase())
            .addValueEventListener(listener)

        awaitClose { onlineUsersRef.removeEventListener(listener) }
    }

    /**
     * Live count of online users
     */
    fun getOnlineUsersCount(): Flow<Int> = callbackFlow {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Counts every entry regardless of status or lastSeen age.
                trySend(snapshot.childrenCount.toInt())
            }

            override fun onCancelled(error: DatabaseError) {
                error.toException()
                trySend(0)
            }
        }

        onlineUsersRef.addValueEventListener(listener)
        awaitClose { onlineUsersRef.removeEventListener(listener) }
    }

    /**
     * Check if a specific user is currently online
     */
    fun isUserOnline(userId: String): Flow<Boolean> = callbackFlow {
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Any entry under userId counts, so a stale or non-ONLINE status still yields true
                // here, unlike isUserOnlineNow.
                trySend(snapshot.exists())
            }

            override fun onCancelled(error: DatabaseError) {
                trySend(false)
            }
        }

        onlineUsersRef.child(userId).addValueEventListener(listener)
        awaitClose { onlineUsersRef.child(userId).removeEventListener(listener) }
    }
    
    /**
     * Remove all stale presence entries based on lastSeen
     */
    suspend fun cleanupStaleUsers(): Result<Unit> = try {
        val cutoff = System.currentTimeMillis() - STALE_PRESENCE_TIMEOUT_MS
        // endAt selects lastSeen at or below the cutoff: at now 1,000,000 the cutoff is 700,000,
        // so 650,000 is removed and 800,000 kept.
        val snapshot = onlineUsersRef.orderByChild("lastSeen")
            .endAt(cutoff.toDouble())
            .get()
            .await()

        // Removals are not awaited, so success is returned before they finish and their failures
        // never reach the Result.
        snapshot.children.forEach { it.ref.removeValue() }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun fetchCurrentOnlineUsers(): Int {
        return try {
            val snapshot = realtimeDatabase
                .getReference("online_users")
                .get()
                .await()

            // Any failure returns 0, indistinguishable from an empty node.
            snapshot.childrenCount.toInt()
        } catch (e: Exception) {
            0
        }
    }

    suspend fun isUserOnlineNow(userId: String): Boolean {
        return try {
            val snapshot = onlineUsersRef.child(userId).get().await()
            if (!snapshot.exists()) return false

            // A missing lastSeen becomes 0, making the age huge so the freshness check fails.
            val lastSeen = snapshot.child("lastSeen").getValue(Long::class.java) ?: 0L
            val status = snapshot.child("status").getValue(String::class.java)

            // Needs status exactly "ONLINE" and lastSeen under 30 seconds old; 20,000 ms ago gives
            // true, 31,000 ms gives false.
            status == "ONLINE" &&
                    System.currentTimeMillis() - lastSeen < 30_000L
        } catch (e: Exception) {
            e.message
            false
        }
    }

    /**
     * Deletes the whole entry rather than writing an offline status, so isUserOnline then emits
     * false.
     */
    suspend fun setUserOffline(userId: String): Result<Unit> = try {
        onlineUsersRef.child(userId).removeValue().await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun setUserOnline(
        userId: String,
        username: String,
        avatar: String = "avatar_1",
        level: Int = 1,
        league: String = "Bronze"
    ): Result<Unit> = try {
        val user = OnlineUser(
            userId = userId,
            username = username,
            avatar = avatar,
            level = level,
            league = league,
            lastSeen = System.currentTimeMillis(),
            status = PresenceStatus.ONLINE
        )
        // Only this first write is awaited, so only its failure ends up in Result.failure.
        onlineUsersRef.child(userId).setValue(user).await()
        // The server deletes this entry when the client's connection drops.
        onlineUsersRef.child(userId).onDisconnect().removeValue()
        onlineUsersRef.child(userId).setValue(user)
            .addOnSuccessListener {
            }
            .addOnFailureListener {
                it.message
            }
        // Replaces the client-clock lastSeen with the server's time; this write is not awaited.
        onlineUsersRef.child(userId).child("lastSeen").setValue(ServerValue.TIMESTAMP)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun updateUserStatus(userId: String, status: String): Result<Unit> = try {
        // Only status and lastSeen change. Status is stored as given, so the "ONLINE" check and
        // the uppercased status query match only uppercase values.
        onlineUsersRef.child(userId).updateChildren(
            mapOf(
                "status" to status,
                "lastSeen" to ServerValue.TIMESTAMP
            )
        ).await()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }
}
