/*
 * Robolectric UI tests of friends, friend requests, challenges, the leaderboard and match history.
 * Each test seeds Firestore, and for presence the Realtime Database node online_users, through the
 * helpers below. It then launches the app and drives Compose nodes by their visible text. Finally
 * it waits for screen text or rereads the stored documents to check what the app wrote. Seeding
 * always comes before launch(), so the first screens load that data.
 */
package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.cylevik.matchiq.app.AppTest
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class SocialTest : AppTest() {

    // ---- helpers ----

    /** A human player's profile in the users collection. */
    private fun player(uid: String, name: String, xp: Long = 100, coins: Long = 100, vararg extra: Pair<String, Any>) {
        // The league follows xp: 9000 gives "Platinum" and 100 gives "Bronze". The extra pairs are
        // added with Map plus, so a key in extra replaces the same key in the base map.
        db.collection("users").document(uid).set(
            mapOf(
                "uid" to uid, "username" to name, "avatar" to "avatar_2", "xp" to xp, "coins" to coins,
                "league" to if (xp >= 8500) "Platinum" else "Bronze", "isBot" to false, "totalWins" to 3L, "totalLosses" to 1L, "totalMatches" to 4L
            ) + extra
        ).result
    }

    /** Signs up the user and writes their profile; returns their uid. */
    private fun me(coins: Long = 100, xp: Long = 100): String {
        val uid = signUp()
        player(uid, "me_player", xp = xp, coins = coins)
        return uid
    }

    /**
     * Writes one direction only: a document with userId a and friendId b. Tests that need both
     * sides call it twice, swapping the ids.
     */
    private fun friendship(a: String, b: String, bName: String) {
        db.collection("friends").add(
            mapOf("userId" to a, "friendId" to b, "friendUsername" to bName, "status" to "ACCEPTED", "level" to 1L)
        ).result
    }

    /**
     * Returns the generated document id so a test can reread the request. toUsername is always
     * "me_player", the name that me() writes.
     */
    private fun request(from: String, fromName: String, to: String): String =
        db.collection("friend_requests").add(
            mapOf("fromUserId" to from, "toUserId" to to, "fromUsername" to fromName, "toUsername" to "me_player", "status" to "PENDING")
        ).result.id

    /**
     * Marks a player online. Nothing in the app refreshes lastSeen and the online check allows 30 s,
     * so lastSeen is set a minute ahead to keep the player online for the whole (slow) test.
     */
    private fun online(uid: String) {
        FirebaseDatabase.getInstance().getReference("online_users").child(uid)
            .setValue(mapOf("username" to uid, "status" to "ONLINE", "lastSeen" to System.currentTimeMillis() + 60_000)).result
    }

    private fun challenge(from: String, fromName: String, to: String, fee: Long = 10, status: String = "pending"): String {
        val ref = db.collection("challenges").document()
        ref.set(
            mapOf(
                "challengeId" to ref.id, "challengerId" to from, "challengerDisplayName" to fromName, "challengedUserId" to to,
                "challengedAt" to System.currentTimeMillis(), "status" to status, "categoryName" to "CRICKET",
                "difficulty" to "MEDIUM", "entryFee" to fee, "challengeType" to "FRIEND"
            )
        ).result
        return ref.id
    }

    /** Signs in with a friend request from bob and opens it on the Requests tab; returns my uid and the request id. */
    private fun requestFromBobShown(): Pair<String, String> {
        // bob must exist before launch so the Requests tab can show his request when it first
        // loads.
        val uid = me()
        player("bob_uid", "bob", xp = 9000)
        val id = request("bob_uid", "bob", uid)
        launch()
        open("friends")
        click("Requests")
        waitUntil { shows("bob") }
        return uid to id
    }

    /**
     * Matches text inside longer labels, so "bob" is found in any text that contains it.
     */
    private fun shows(text: String) = shows(text, substring = true)

    private fun click(text: String) {
        // The same text can sit on several nodes, and the last one is clicked. In
        // searchAndSendFriendRequest the first "Add" opens the tab; once results show, the last
        // "Add" is the button on dave's row.
        compose.onAllNodesWithText(text).onLast().performClick()
        settle()
    }

    /**
     * "friend_requests/abc" becomes collection friend_requests, document abc. Only the first two
     * segments are used.
     */
    private fun ref(path: String) = path.split("/").let { db.collection(it[0]).document(it[1]) }

    private fun doc(path: String) = ref(path).get().result

    private fun query(collection: String, field: String, value: Any) =
        db.collection(collection).whereEqualTo(field, value).get().result.documents

    // ---- job tests ----

    @Test
    fun friendsRequestsAndRecommendationsAreListed() {
        // Covers all three tabs: the accepted friend alice under friends, bob's pending request
        // under Requests, and carol as a recommendation under Add.
        val uid = me()
        player("alice_uid", "alice", xp = 9000)
        player("bob_uid", "bob", xp = 9000)
        player("carol_uid", "carol")
        friendship(uid, "alice_uid", "alice")
        request("bob_uid", "bob", uid)
        launch()
        open("friends")
        waitUntil { shows("alice") }
        click("Requests")
        waitUntil { shows("bob") }
        click("Add")
        waitUntil { shows("Recommended For You") && shows("carol") }
    }

    @Test
    fun searchAndSendFriendRequest() {
        val uid = me()
        player("dave_uid", "dave", xp = 9000)
        launch()
        open("friends")
        click("Add")
        // The only node that accepts text input is the search field. Typing "Da" must still find
        // the lowercase username dave.
        compose.onNode(hasSetTextAction()).performTextInput("Da")
        settle()
        waitUntil { shows("dave") }
        click("Add")
        waitUntil { query("friend_requests", "fromUserId", uid).isNotEmpty() }
        // single() fails if the app wrote more than one request for this user.
        val sent = query("friend_requests", "fromUserId", uid).single()
        assertEquals("dave_uid", sent.getString("toUserId"))
        assertEquals("PENDING", sent.getString("status"))
    }

    @Test
    fun acceptFriendRequestMakesBothFriends() {
        val (uid, id) = requestFromBobShown()
        click("Accept")
        // Accepting must do four things: flip the request to ACCEPTED, write one friends document
        // for each side, and add each uid to the other's friends array.
        waitUntil { doc("friend_requests/$id").getString("status") == "ACCEPTED" }
        waitUntil { shows("Friend request accepted!") }
        assertEquals(1, query("friends", "userId", uid).size)
        assertEquals(1, query("friends", "userId", "bob_uid").size)
        assertEquals(listOf("bob_uid"), doc("users/$uid").get("friends"))
        assertEquals(listOf(uid), doc("users/bob_uid").get("friends"))
    }

    @Test
    fun removeFriendDeletesBothDirections() {
        val uid = me()
        // Both friends arrays and both friends documents are seeded, so removal is checked to undo
        // every one of them.
        player("alice_uid", "alice", xp = 9000, extra = arrayOf("friends" to listOf(uid)))
        ref("users/$uid").update("friends", listOf("alice_uid")).result
        friendship(uid, "alice_uid", "alice")
        friendship("alice_uid", uid, "me_player")
        launch()
        open("friends")
        waitUntil { shows("alice") }
        click("Remove")
        // The first Remove opened a confirmation dialog. Limiting the match to nodes inside a
        // dialog picks its Remove button, not the one in the list.
        compose.onNode(hasText("Remove") and hasAnyAncestor(isDialog())).performClick()
        settle()
        waitUntil { shows("No friends yet") }
        assertTrue(db.collection("friends").get().result.isEmpty)
        assertEquals(emptyList<String>(), doc("users/$uid").get("friends"))
        assertEquals(emptyList<String>(), doc("users/alice_uid").get("friends"))
    }

    @Test
    fun tapFriendAndSendChallenge() {
        val uid = me()
        player("alice_uid", "alice", xp = 9000)
        friendship(uid, "alice_uid", "alice")
        // Without this presence entry the app refuses the challenge, as
        // challengeToOfflineFriendIsRefused shows.
        online("alice_uid")
        launch()
        open("friends")
        waitUntil { shows("alice") }
        compose.onNodeWithText("alice").performClick()
        // The route is compared with its registered pattern, not with the filled-in friend id.
        waitUntil { route == "friendprofile/{friendId}" && shows("Challenge to Match") }
        click("Challenge to Match")
        click("Send Challenge")
        waitUntil { query("challenges", "challengerId", uid).isNotEmpty() }
        val sent = query("challenges", "challengerId", uid).single()
        assertEquals("alice_uid", sent.getString("challengedUserId"))
        assertEquals("pending", sent.getString("status"))
        // No fee is chosen in the UI, so 10 is the value the app sends by default.
        assertEquals(10L, sent.getLong("entryFee"))
        assertEquals(sent.id, sent.getString("challengeId"))
    }

    @Test
    fun acceptIncomingChallengeStartsBattle() {
        val uid = me()
        player("alice_uid", "alice")
        online("alice_uid")
        // alice challenges me here. The incoming dialog is expected on the first screen after
        // launch, with no navigation.
        val id = challenge("alice_uid", "alice", uid)
        launch()
        waitUntil { shows("Incoming Challenge!") }
        click("Accept")
        waitUntil { route?.startsWith("quizbattle") == true }
        val accepted = doc("challenges/$id")
        assertEquals("accepted", accepted.getString("status"))
        assertEquals(uid, accepted.getString("accepterId"))
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun leaderboardListsTopPlayersAndOwnRank() {
        // The tall screen set by @Config lets the whole list render. My xp of 100 falls below
        // 5000, 3000 and 2000, which puts me at rank #4.
        me(xp = 100)
        player("alice_uid", "alice", xp = 5000)
        player("bob_uid", "bob", xp = 3000)
        player("carl_uid", "carl", xp = 2000)
        launch()
        open("leaderboard")
        waitUntil { shows("alice") && shows("bob") && shows("carl") }
        waitUntil { shows("me_player") && shows("#4") && shows("YOU") }
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun matchHistoryShowsCompletedMatch() {
        val uid = me()
        // winnerId is my uid, so this completed battle must be listed as a WIN against alice.
        db.collection("quiz_battles").document("m1").set(
            mapOf(
                "id" to "m1", "player1Id" to uid, "player2Id" to "alice_uid", "player1Username" to "me_player",
                "player2Username" to "alice", "winnerId" to uid, "status" to "COMPLETED", "category" to "CRICKET",
                "completedAt" to System.currentTimeMillis(), "startedAt" to System.currentTimeMillis() - 60_000,
                "questions" to listOf(mapOf("id" to "q1", "questionText" to "Who?", "options" to listOf("A", "B"), "correctAnswerIndex" to 0L))
            )
        ).result
        launch()
        open("history")
        waitUntil { shows("alice") && shows("WIN") }
    }

    // ---- rules, branches, error paths ----

    @Test
    fun searchWithNoMatchShowsNoResults() {
        me()
        player("dave_uid", "dave")
        launch()
        open("friends")
        click("Add")
        // No seeded username contains "zed", so the empty-result text must appear.
        compose.onNode(hasSetTextAction()).performTextInput("zed")
        settle()
        waitUntil { shows("No results") }
    }

    @Test
    fun blankSearchClearsResults() {
        me()
        player("dave_uid", "dave", xp = 9000)
        launch()
        open("friends")
        click("Add")
        compose.onNode(hasSetTextAction()).performTextInput("dav")
        waitUntil { shows("dave") }
        // Replacing the query with spaces must clear the results without showing "No results".
        compose.onNode(hasSetTextAction()).performTextReplacement("   ")
        settle()
        // Checked once after settle, not with waitUntil, so both texts must already be gone.
        assertTrue(!shows("dave") && !shows("No results"))
    }

    @Test
    fun requestAlreadySentIsRefused() {
        val uid = me()
        player("dave_uid", "dave", xp = 9000)
        // A pending request to dave already exists. Sending again must show a message and leave
        // the count at 1.
        db.collection("friend_requests").add(
            mapOf("fromUserId" to uid, "toUserId" to "dave_uid", "status" to "PENDING")
        ).result
        launch()
        open("friends")
        click("Add")
        compose.onNode(hasSetTextAction()).performTextInput("dave")
        waitUntil { shows("dave") }
        click("Add")
        waitUntil { shows("Friend request already sent") }
        assertEquals(1, query("friend_requests", "fromUserId", uid).size)
    }

    @Test
    fun declineFriendRequestMarksItDeclined() {
        val (uid, id) = requestFromBobShown()
        click("Decline")
        waitUntil { doc("friend_requests/$id").getString("status") == "DECLINED" }
        waitUntil { shows("No requests") }
        assertTrue(query("friends", "userId", uid).isEmpty())
    }

    @Test
    fun challengeToOfflineFriendIsRefused() {
        val uid = me()
        player("alice_uid", "alice", xp = 9000)
        friendship(uid, "alice_uid", "alice")
        // alice gets no online() entry, and her profile is opened by its route directly.
        launch()
        open("friendprofile/alice_uid")
        waitUntil { shows("Challenge to Match") }
        click("Challenge to Match")
        click("Send Challenge")
        waitUntil { shows("alice is offline. Try again when they're online!") }
        assertTrue(db.collection("challenges").get().result.isEmpty)
    }

    @Test
    fun notEnoughCoinsToAcceptChallengeRejectsIt() {
        // 5 coins against a fee of 10: Accept must reject the challenge and stay on home.
        val uid = me(coins = 5)
        player("alice_uid", "alice")
        online("alice_uid")
        val id = challenge("alice_uid", "alice", uid, fee = 10)
        launch()
        waitUntil { shows("Incoming Challenge!") }
        click("Accept")
        waitUntil { shows("You don't have enough coins to accept this challenge.") }
        waitUntil { doc("challenges/$id").getString("status") == "rejected" }
        assertEquals("home", route)
    }

    @Test
    fun rejectIncomingChallengeMarksItRejected() {
        val uid = me()
        player("alice_uid", "alice")
        online("alice_uid")
        val id = challenge("alice_uid", "alice", uid)
        launch()
        waitUntil { shows("Incoming Challenge!") }
        click("Reject")
        waitUntil { doc("challenges/$id").getString("status") == "rejected" }
        waitUntil { !shows("Incoming Challenge!") }
    }

    @Test
    fun acceptedChallengeHandsChallengerIntoBattle() {
        val uid = me()
        player("alice_uid", "alice")
        val id = challenge(uid, "me_player", "alice_uid")
        launch()
        waitUntil { route == "home" }
        // Lets home finish loading before the challenge changes.
        settle()
        // Plays alice's side by writing the acceptance straight to Firestore. The app must react
        // to that change and move me into the battle.
        ref("challenges/$id").update(mapOf("status" to "accepted", "accepterId" to "alice_uid", "accepterName" to "alice")).result
        waitUntil { route?.startsWith("quizbattle") == true }
        // player1Id in the battle route's arguments must be the challenger, which is me.
        assertEquals(uid, activity.navController!!.currentBackStackEntry!!.arguments!!.getString("player1Id"))
    }
}
