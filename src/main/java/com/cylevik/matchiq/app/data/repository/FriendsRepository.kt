/*
 * Manages friendships in Firestore across three collections: friend requests, friend rows with one
 * row per direction keyed by userId and friendId, and user documents that hold a friends id array.
 * sendFriendRequest creates a PENDING request. acceptFriendRequest then marks it ACCEPTED, writes
 * both friend rows and links both users' arrays in one batch, while declineFriendRequest only
 * marks it DECLINED. Read methods map snapshots through toFriend or toFriendRequest, and some pass
 * the lists through enrichFriends or enrichFriendRequests. Most public methods catch exceptions
 * and return them as failed Results instead of throwing.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.Friend
import com.cylevik.matchiq.app.data.model.FriendRequest
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserSearch
import com.cylevik.matchiq.app.data.model.toUserSearch
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Takes one Firestore instance for every query. UserRepository loads users and credits rewards,
 * and AchievementRepository unlocks achievements after a friendship is committed.
 */
class FriendsRepository(
    private val firestore: FirebaseFirestore,
    private val userRepository: UserRepository,
    private val achievementRepository: AchievementRepository
) {
    /**
     * Internal visibility lets other code in the same module query requests and users through
     * these same references.
     */
    internal val friendRequestsCollection = firestore.collection("friend_requests")
    internal val usersCollection = firestore.collection("users")
    /**
     * Each friendship has two rows here, one for each side, so per-user queries only need to
     * filter on userId.
     */
    private val friendsCollection = firestore.collection("friends")

    /**
     * Runs for one participant after a friendship commit. It reloads the user, lets
     * AchievementRepository unlock whatever now qualifies, and credits the rewards of entries that
     * are completed but not yet notified. A missing result at any step returns early, and
     * exceptions are caught here, so a reward problem never fails the caller's friendship
     * operation.
     */
    private suspend fun processFriendAddedAchievements(userId: String, role: String) {
        try {
            val userResult = userRepository.getUser(userId)
            val user = userResult.getOrNull() ?: return

            val completedResult = achievementRepository.checkAndUnlockAchievements(user)
            val completedAchievements = completedResult.getOrNull() ?: return
            val newlyCompletedAchievements = completedAchievements.filter { it.completed && !it.notified }

            if (newlyCompletedAchievements.isEmpty()) {
                return
            }

            // A set removes duplicate ids and gives a fast membership test for the filter below.
            val achievementIds = newlyCompletedAchievements.map { it.achievementId }.toSet()

            val allAchievementsResult = achievementRepository.getAllAchievements()
            val allAchievements = allAchievementsResult.getOrNull() ?: return
            // Reward amounts are stored on the achievement definitions, not on the progress
            // entries, so the ids are matched against the full catalogue.
            val matchingDefinitions = allAchievements.filter { it.id in achievementIds }

            var totalCoinRewards = 0
            var totalFiftyFiftyRewards = 0
            var totalTwoXpRewards = 0
            // Example: one definition giving 50 coins and one 2x booster, plus another giving 25
            // coins, sums to 75 coins, 0 fifty-fifty and 1 two-xp, credited in a single addRewards
            // call.
            matchingDefinitions.forEach { definition ->
                totalCoinRewards += definition.rewardCoins
                totalFiftyFiftyRewards += definition.rewardFiftyFiftyBoosters
                totalTwoXpRewards += definition.rewardTwoXpBoosters
            }

            // No write happens when every total is zero.
            if (totalCoinRewards > 0 || totalFiftyFiftyRewards > 0 || totalTwoXpRewards > 0) {
                userRepository.addRewards(userId, totalCoinRewards, totalFiftyFiftyRewards, totalTwoXpRewards)
            }
        } catch (e: Exception) {
            e.message
        }
    }


    /**
     * Helper function to safely convert various numeric Timestamp types to Long milliseconds.
     * Handles DocumentSnapshot.get(), Number, and Date types.
     *
     * @param snapshot The Firestore document snapshot.
     * @param fieldName The name of the field containing the timestamp.
     * @param defaultValue The value to return if the field cannot be read or holds no numeric value.
     * @return The timestamp field's value as Long milliseconds, or defaultValue.
     */
    private fun getTimestampMillis(snapshot: DocumentSnapshot, fieldName: String, defaultValue: Long = System.currentTimeMillis()): Long {
        // If reading the field throws, the function returns the default at once and skips the type
        // checks below.
        val value = try {
            snapshot.get(fieldName)
        } catch (e: Exception) {
            return defaultValue
        }
        // Timestamp, Number and Date are each turned into epoch milliseconds. Any other value
        // falls back to the typed getters and then to the default, so a missing createdAt reads as
        // the current time.
        return when (value) {
            is Timestamp -> value.toDate().time
            is Number -> value.toLong()
            is Date -> value.time
            else -> snapshot.getLong(fieldName) ?: snapshot.getDouble(fieldName)?.toLong() ?: defaultValue
        }
    }


    // Helper function to convert Firestore document to Friend
    private fun toFriend(snapshot: com.google.firebase.firestore.DocumentSnapshot): Friend {
        // Missing fields get defaults: empty ids and name, avatar_1, ACCEPTED, level 1, false
        // flags and 0 mutual friends. createdAt and lastSeen may hold either a Timestamp or plain
        // milliseconds, which matters because acceptFriendRequest writes createdAt as a Timestamp
        // and lastSeen as a Long.
        return Friend(
            id = snapshot.id,
            userId = snapshot.getString("userId") ?: "",
            friendId = snapshot.getString("friendId") ?: "",
            friendUsername = snapshot.getString("friendUsername") ?: "",
            friendAvatar = snapshot.getString("friendAvatar") ?: "avatar_1",
            status = snapshot.getString("status") ?: "ACCEPTED",
            level = snapshot.getLong("level")?.toInt() ?: 1,
            isPremium = snapshot.getBoolean("isPremium") ?: false,
            createdAt = getTimestampMillis(snapshot, "createdAt"),
            lastSeen = getTimestampMillis(snapshot, "lastSeen"),
            isOnline = snapshot.getBoolean("isOnline") ?: false,
            mutualFriends = snapshot.getLong("mutualFriends")?.toInt() ?: 0
        )
    }



    /**
     * Unlike toFriend, a missing level defaults to 0 and a missing status to PENDING. A request
     * document with no status therefore passes the pending checks in accept and decline.
     */
    internal fun toFriendRequest(snapshot: DocumentSnapshot): FriendRequest {
        return FriendRequest(
            id = snapshot.id,
            fromUserId = snapshot.getString("fromUserId") ?: "",
            toUserId = snapshot.getString("toUserId") ?: "",
            fromUsername = snapshot.getString("fromUsername") ?: "",
            toUsername = snapshot.getString("toUsername") ?: "",
            fromAvatar = snapshot.getString("fromAvatar") ?: "avatar_1",
            toAvatar = snapshot.getString("toAvatar") ?: "avatar_1",
            status = snapshot.getString("status") ?: "PENDING",

            // Timestamp fields stay nullable
            createdAt = snapshot.getTimestamp("createdAt"),
            respondedAt = snapshot.getTimestamp("respondedAt"),

            level = snapshot.getLong("level")?.toInt() ?: 0,
            isPremium = snapshot.getBoolean("isPremium") ?: false
        )
    }

    // Accept friend request and add to friends list
    suspend fun acceptFriendRequest(requestId: String, currentUserId: String): Result<Unit> {
        // Checks run in this order: the request exists, the caller is its recipient, and it is
        // still pending. Each failed check returns a failure before any write is made.
        return try {
            val requestRef = friendRequestsCollection.document(requestId)
            val requestSnapshot = requestRef.get().await()
            if (!requestSnapshot.exists()) {
                return Result.failure(Exception("Request not found"))
            }

            val request = toFriendRequest(requestSnapshot)

            // Only the recipient may accept, so the sender cannot accept their own request.
            if (request.toUserId != currentUserId) {
                return Result.failure(Exception("Unauthorized to accept this request"))
            }

            // Only a pending request can be accepted.
            if (request.status != "PENDING") {
                return Result.failure(Exception("Request is no longer pending"))
            }

            val toDoc = usersCollection.document(currentUserId).get().await()
            // The acceptor's profile is required, but the sender's is optional. When the sender's
            // profile is missing, the name, avatar and level copied into the request when it was
            // sent are used instead.
            val toUser = toDoc.toObject(User::class.java) ?: return Result.failure(Exception("Current user not found"))
            val fromDoc = usersCollection.document(request.fromUserId).get().await()
            val fromUser = fromDoc.toObject(User::class.java)

            // A blank live username falls back to the name stored on the request. For example, if
            // toUser.username is empty, request.toUsername is used.
            val toUsernameResolved = toUser.username.takeIf { !it.isNullOrBlank() } ?: request.toUsername
            val fromUsernameResolved = fromUser?.username.takeIf { !it.isNullOrBlank() } ?: request.fromUsername
            val fromAvatarResolved = fromUser?.avatar ?: request.fromAvatar
            // The sender's level is recomputed from the live profile when there is one, so it can
            // differ from the level stored on the request.
            val fromLevelResolved = fromUser?.calculateLevel() ?: request.level

            // Both request updates, both friend rows and both array updates go into one batch, so
            // they commit together or not at all.
            val batch = firestore.batch()

            batch.update(requestRef, "status", "ACCEPTED")
            batch.update(requestRef, "respondedAt", Timestamp.now())

            val currentUserFriendRef = friendsCollection.document()
            batch.set(currentUserFriendRef, hashMapOf(
                "userId" to currentUserId,
                "friendId" to request.fromUserId,
                "friendUsername" to fromUsernameResolved,
                "friendAvatar" to fromAvatarResolved,
                "isOnline" to false,
                "lastSeen" to System.currentTimeMillis(),
                "level" to fromLevelResolved,
                "createdAt" to Timestamp.now(),
                "status" to "ACCEPTED"
            ))

            // This is the mirror row from the sender's side. It carries the acceptor's resolved
            // name, avatar and computed level.
            val requesterFriendRef = friendsCollection.document()
            batch.set(requesterFriendRef, hashMapOf(
                "userId" to request.fromUserId,
                "friendId" to currentUserId,
                "friendUsername" to toUsernameResolved,
                "friendAvatar" to toUser.avatar,
                "isOnline" to false,
                "lastSeen" to System.currentTimeMillis(),
                "level" to toUser.calculateLevel(),
                "createdAt" to Timestamp.now(),
                "status" to "ACCEPTED"
            ))
            // arrayUnion adds the id only when it is not already present, so neither friends array
            // gains duplicates.
            batch.update(usersCollection.document(currentUserId), "friends", FieldValue.arrayUnion(request.fromUserId))
            batch.update(usersCollection.document(request.fromUserId), "friends", FieldValue.arrayUnion(currentUserId))


            batch.commit().await()



            // Achievements are processed only after a successful commit. The acceptor goes first
            // and the sender second, and because each call catches its own errors, the Result
            // stays success either way.
            processFriendAddedAchievements(currentUserId, "acceptor")
            processFriendAddedAchievements(request.fromUserId, "sender")

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Decline friend request
    suspend fun declineFriendRequest(requestId: String, currentUserId: String): Result<Unit> {
        // Uses the same three checks as acceptFriendRequest, but its only write is the status and
        // respondedAt update. No friend rows or friends arrays change.
        return try {
            val requestSnapshot = friendRequestsCollection.document(requestId).get().await()

            if (!requestSnapshot.exists()) {
                return Result.failure(Exception("Request not found"))
            }

            val request = toFriendRequest(requestSnapshot)

            if (request.toUserId != currentUserId) {
                return Result.failure(Exception("Unauthorized to decline this request"))
            }

            // Only a pending request can be declined.
            if (request.status != "PENDING") {
                return Result.failure(Exception("Request is no longer pending"))
            }

            // Update request status
            friendRequestsCollection.document(requestId).update(
                mapOf(
                    "status" to "DECLINED",
                    "respondedAt" to Timestamp.now()
                )
            ).await()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Search for a single user by exact username
    suspend fun findUserByUsername(username: String): Result<User?> {
        // Firestore equality is exact and case-sensitive. limit(1) keeps only the first match when
        // several users share a name, and no match returns success holding null.
        return try {
            val snapshot = usersCollection
                .whereEqualTo("username", username)
                .limit(1)
                .get()
                .await()

            if (snapshot.isEmpty) {
                Result.success(null)
            } else {
                val user = snapshot.toObjects(User::class.java).firstOrNull()
                Result.success(user)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches the count of accepted friends for a user, or 0 if the query fails.
     */
    suspend fun getFriendCount(userId: String): Int {
        // Counts the user's own ACCEPTED rows, which is one per friendship because each direction
        // has its own row. Any failure is reported as 0, so a caller cannot tell an error apart
        // from having no friends.
        return try {
            val snapshot = friendsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("status", "ACCEPTED")
                .get()
                .await()
            snapshot.size()
        } catch (e: Exception) {
            0
        }
    }


    // Fetch incoming friend requests
    suspend fun getFriendRequests(userId: String): Result<List<FriendRequest>> {
        // Returns incoming requests only: those addressed to userId that are still PENDING.
        return try {
            val snapshot = friendRequestsCollection
                .whereEqualTo("toUserId", userId)
                .whereEqualTo("status", "PENDING")
                .get()
                .await()

            // A document that fails to map is dropped instead of failing the whole list.
            val basicList = snapshot.documents.mapNotNull { doc ->
                try {
                    toFriendRequest(doc)
                } catch (e: Exception) {
                    null
                }
            }
            // coroutineScope waits for any coroutines started inside it before returning, so the
            // list is fully enriched before it is wrapped in success.
            val enriched = coroutineScope { enrichFriendRequests(basicList) }
            Result.success(enriched)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Get friend requests as a Flow for real-time updates
     */
    fun getFriendRequestsFlow(userId: String): Flow<Result<List<FriendRequest>>> = callbackFlow {
        // The listener fires once when attached and again whenever the set of matching requests
        // changes. Listener errors are sent as failed Results and do not close the flow.
        val listener = friendRequestsCollection
            .whereEqualTo("toUserId", userId)
            .whereEqualTo("status", "PENDING")
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    trySend(Result.failure(error))
                    return@addSnapshotListener
                }

                if (snapshot != null) {
                    // A document that fails to map is skipped, and the rest of the snapshot is
                    // still emitted.
                    val basicList = snapshot.documents.mapNotNull { doc ->
                        try {
                            toFriendRequest(doc)
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // Enrichment suspends, so it runs in a coroutine launched in the flow's
                    // producer scope, which is cancelled when collection stops.
                    launch {
                        val enriched = enrichFriendRequests(basicList)
                        trySend(Result.success(enriched))
                    }
                }
            }

        // Removing the registration when the collector cancels stops Firestore from delivering
        // further snapshots for this query.
        awaitClose { listener.remove() }
    }

    /**
     * Get friends list
     */
    suspend fun getFriends(userId: String): Result<List<Friend>> {
        // Reads only the caller's side of each friendship, the rows whose userId is userId, and
        // skips any row toFriend cannot map before enrichment.
        return try {
            val snapshot = friendsCollection
                .whereEqualTo("userId", userId)
                .whereEqualTo("status", "ACCEPTED")
                .get()
                .await()

            val basicList = snapshot.documents.mapNotNull { doc ->
                try {
                    toFriend(doc)
                } catch (e: Exception) {
                    null
                }
            }
            val enriched = coroutineScope { enrichFriends(basicList) }
            Result.success(enriched)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }



    /**
     * Checks in order and returns on the first hit: an accepted friend row from current to target,
     * then a pending request from current to target, then one from target to current. Both pending
     * directions return REQUEST_SENT, and CAN_ADD is the result when none match.
     */
    suspend fun getFriendshipStatus(currentUserId: String, targetUserId: String): Result<FriendshipUiStatus> {
        return try {

            val friendshipQuery = friendsCollection
                .whereEqualTo("userId", currentUserId)
                .whereEqualTo("friendId", targetUserId)
                .whereEqualTo("status", "ACCEPTED")
                .limit(1)
                .get().await()

            if (!friendshipQuery.isEmpty) {
                return Result.success(FriendshipUiStatus.ALREADY_FRIENDS)
            }

            val sentRequestQuery = friendRequestsCollection
                .whereEqualTo("fromUserId", currentUserId)
                .whereEqualTo("toUserId", targetUserId)
                .whereEqualTo("status", "PENDING")
                .limit(1)
                .get().await()

            if (!sentRequestQuery.isEmpty) {
                return Result.success(FriendshipUiStatus.REQUEST_SENT)
            }

            val receivedRequestQuery = friendRequestsCollection
                .whereEqualTo("fromUserId", targetUserId)
                .whereEqualTo("toUserId", currentUserId)
                .whereEqualTo("status", "PENDING")
                .limit(1)
                .get().await()

            if (!receivedRequestQuery.isEmpty) {
                return Result.success(FriendshipUiStatus.REQUEST_SENT)
            }

            Result.success(FriendshipUiStatus.CAN_ADD)
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    /**
     * Fetches a list of friend requests sent BY the current user that are still pending.
     */
    suspend fun getOutgoingFriendRequests(userId: String): Result<List<FriendRequest>> {
        // Documents are mapped with toObjects on FriendRequest rather than through
        // toFriendRequest, so the defaults set in that helper do not apply here.
        return try {
            val requests = firestore.collection("friend_requests")
                .whereEqualTo("fromUserId", userId)
                .whereEqualTo("status", "PENDING")
                .get().await()
                .toObjects(FriendRequest::class.java)
            Result.success(requests)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Fetches a list of recommended friends from the same league.
     */
    suspend fun getRecommendedFriends(userId: String, league: String, excludeIds: List<String>, limit: Int = 5): Result<List<UserSearch>> {
        // Blank ids are rejected before any query, returning a failure instead of running an
        // unfiltered search.
        if (userId.isBlank() || league.isBlank()) {
            return Result.failure(IllegalArgumentException("User ID and league cannot be blank."))
        }
        return try {
            // The fetch size adds the excluded ids plus one for the caller. Example: limit 5 with
            // 3 excluded ids fetches up to 9 users, so 5 can remain even if all 3 excluded users
            // and the caller come back.
            val usersQuery = firestore.collection("users")
                .whereEqualTo("league", league)
                .whereEqualTo("isBot", false)
                // Fetch a slightly larger number to account for filtering
                .limit(limit.toLong() + excludeIds.size + 1)
                .get().await()

            val recommendedUsers = usersQuery.documents.mapNotNull {
                it.toObject(User::class.java)?.toUserSearch()
            }
                .filter { it.uid != userId && !excludeIds.contains(it.uid) }

            // take(limit) trims the extra users fetched above.
            Result.success(recommendedUsers.take(limit))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Remove a friendship in both directions
    suspend fun removeFriend(currentUserId: String, friendUserId: String): Result<Unit> {
        // Both directions are queried because a friendship has two rows. Every matching row is
        // deleted whatever its status, including duplicates.
        return try {
            // Find the document(s) for this friendship
            val friendshipQuery1 = friendsCollection
                .whereEqualTo("userId", currentUserId)
                .whereEqualTo("friendId", friendUserId)
                .get().await()

            val friendshipQuery2 = friendsCollection
                .whereEqualTo("userId", friendUserId)
                .whereEqualTo("friendId", currentUserId)
                .get().await()

            // The row deletes and both array updates share one commit, so a failure leaves all of
            // them unchanged.
            val batch = firestore.batch()

            // Use `.reference` to get the DocumentReference for the batch.
            for (doc in friendshipQuery1.documents) {
                batch.delete(doc.reference)
            }
            for (doc in friendshipQuery2.documents) {
                batch.delete(doc.reference)
            }

            // Also remove from the 'friends' array in the main user document
            val currentUserRef = usersCollection.document(currentUserId)
            // arrayRemove drops every occurrence of the id. This batch updates both users'
            // documents.
            batch.update(currentUserRef, "friends", FieldValue.arrayRemove(friendUserId))
            batch.update(usersCollection.document(friendUserId), "friends", FieldValue.arrayRemove(currentUserId))

            batch.commit().await()
            Result.success(Unit)
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    /**
     * Runs a username prefix search. The caller's accepted friend ids and pending outgoing targets
     * are loaded first, so each hit can be labelled with its relationship without extra reads.
     */
    suspend fun searchUsers(query: String, currentUserId: String): Result<List<UserSearch>> {
        return try {
            // The query is trimmed and lowercased, so only usernames stored in lowercase can fall
            // inside the range below. A blank query returns an empty list without any reads.
            val cleanQuery = query.trim().lowercase(Locale.getDefault())
            if (cleanQuery.isEmpty()) return Result.success(emptyList())

            val acceptedFriendsSnap = friendsCollection
                .whereEqualTo("userId", currentUserId)
                .whereEqualTo("status", "ACCEPTED")
                .get().await()
            val acceptedFriendIds = acceptedFriendsSnap.documents.mapNotNull { it.getString("friendId") }.toSet()

            val sentRequestsSnap = friendRequestsCollection
                .whereEqualTo("fromUserId", currentUserId)
                .whereEqualTo("status", "PENDING")
                .get().await()
            val sentRequestToIds = sentRequestsSnap.documents.mapNotNull { it.getString("toUserId") }.toSet()

            val query = usersCollection
                .whereGreaterThanOrEqualTo("username", cleanQuery)
                .whereLessThan("username", cleanQuery + '\uf8ff')
                .whereEqualTo("isBot", false)
                .get()
                .await()

            val results = query.documents.mapNotNull { doc ->
                val userDocument = doc.toObject(User::class.java)
                // Profiles that fail to map are dropped, and the caller's own account is left out
                // of the results.
                if (userDocument == null || userDocument.uid == currentUserId) {
                    return@mapNotNull null
                }
                // An accepted friendship takes priority over a pending request. Incoming requests
                // are not looked up here, so those users show CAN_ADD.
                val status = when {
                    acceptedFriendIds.contains(userDocument.uid) -> FriendshipUiStatus.ALREADY_FRIENDS
                    sentRequestToIds.contains(userDocument.uid) -> FriendshipUiStatus.REQUEST_SENT
                    else -> FriendshipUiStatus.CAN_ADD
                }
                // isOnline means a login within the last 300000 ms, which is five minutes. A
                // lastLoginAt four minutes ago gives true, and six minutes ago gives false.
                UserSearch(
                    uid = userDocument.uid,
                    username = userDocument.username,
                    displayName = userDocument.displayName ?: "",
                    avatar = userDocument.avatar,
                    level = userDocument.calculateLevel(),
                    xp = userDocument.xp,
                    isOnline = System.currentTimeMillis() - userDocument.lastLoginAt < 300000,
                    lastSeen = userDocument.lastLoginAt,
                    friendshipStatus = status,
                    isPremium = userDocument.isPremium
                )
            }
            Result.success(results)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Refuses to send when a pending request exists in either direction, or when the sender
     * already has a friend row for the recipient. It then builds the request from both live
     * profiles.
     */
    suspend fun sendFriendRequest(fromUserId: String, toUserId: String): Result<Unit> {
        return try {
            val existingRequestQuery = friendRequestsCollection
                .whereEqualTo("fromUserId", fromUserId)
                .whereEqualTo("toUserId", toUserId)
                .whereEqualTo("status", "PENDING")
                .get()
                .await()
            if (!existingRequestQuery.isEmpty) {
                return Result.failure(Exception("Friend request already sent"))
            }

            val reverseRequestQuery = friendRequestsCollection
                .whereEqualTo("fromUserId", toUserId)
                .whereEqualTo("toUserId", fromUserId)
                .whereEqualTo("status", "PENDING")
                .get()
                .await()
            if (!reverseRequestQuery.isEmpty) {
                return Result.failure(Exception("Friend request pending from this user"))
            }

            // Only the sender's own row is checked, and it matches regardless of status.
            val friendsQuery = friendsCollection
                .whereEqualTo("userId", fromUserId)
                .whereEqualTo("friendId", toUserId)
                .get()
                .await()
            if (!friendsQuery.isEmpty) {
                return Result.failure(Exception("Already friends"))
            }

            // Get user data
            val fromUserDoc = usersCollection.document(fromUserId).get().await()
            val toUserDoc = usersCollection.document(toUserId).get().await()

            val fromUser = fromUserDoc.toObject(User::class.java)
            val toUser = toUserDoc.toObject(User::class.java)

            // Both profiles must exist. Their names and avatars, plus the sender's level and
            // premium flag, are copied into the request, and toFriendRequest later reads them
            // back.
            if (fromUser == null || toUser == null) {
                return Result.failure(Exception("User not found"))
            }

            // Fall back to the display name, then to the uid's last six characters, if username is blank
            val fromUsername = fromUser.username?.takeIf { it.isNotBlank() }
                ?: fromUser.displayName
                ?: "User_${fromUserId.takeLast(6)}"
            // Example: a uid of abc123xyz with no username or display name gives User_123xyz.
            val toUsername = toUser.username?.takeIf { it.isNotBlank() }
                ?: toUser.displayName
                ?: "User_${toUserId.takeLast(6)}"

            val friendRequest = hashMapOf(
                "fromUserId" to fromUserId,
                "toUserId" to toUserId,
                "fromUsername" to fromUsername,
                "toUsername" to toUsername,
                "fromAvatar" to fromUser.avatar,
                "toAvatar" to toUser.avatar,
                "status" to "PENDING",
                "createdAt" to Timestamp.now(),
                "level" to fromUser.calculateLevel(),
                "isPremium" to fromUser.isPremium
            )

            val docRef = friendRequestsCollection.add(friendRequest).await()

            // Verify the document was created
            val verifyDoc = docRef.get().await()

            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
