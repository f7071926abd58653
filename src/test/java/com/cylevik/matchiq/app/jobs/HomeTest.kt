/*
 * Drives the home screen through the app's UI and checks the Firestore documents the app writes
 * back: the daily reward, hearts (regeneration and ad refill), ad rewards, daily challenge claims
 * and streaks, and Daily Solo attempts. Each test seeds a user, reward or challenge document
 * before `launch()`, so the app starts from that state. It then clicks through Compose and polls
 * with `waitUntil`, because writes land some time after the click. `settle` gives an unwanted
 * change time to happen before a test asserts that it did not. Coin checks assume a starting
 * balance of 50: `homeWithProfile` writes that value, and the tests that only call `signUp()`
 * expect it too.
 */
package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.model.BattleMode
import com.cylevik.matchiq.app.data.repository.DailyChallengeRepository
import com.cylevik.matchiq.app.util.getTodayDateStringUtc
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class HomeTest : AppTest() {
    /** Signs up with a profile already stored (so the app only reads it), then opens home. */
    private fun homeWithProfile(fields: Map<String, Any>): String {
        val uid = signUp()
        // `fields` is added last with `+`, so its keys replace the defaults of the same name; for
        // example, `"hearts" to 0` replaces `hearts` 3.
        db.collection("users").document(uid).set(
            mapOf(
                "uid" to uid, "username" to "player", "email" to "player@example.com", "coins" to 50, "hearts" to 3,
                "level" to 1, "league" to "Bronze",
            ) + fields
        ).result
        launch()
        // Waiting for "50" proves that the seeded coin balance is on screen, not just that the
        // route changed.
        waitUntil { route == "home" && shows("50") }
        return uid
    }

    @Test
    fun homeShowsProfileAndCards() {
        val uid = home()
        // Two finished battles for the recent activity: one won against Ann, one lost to Bob.
        for ((opponent, winner) in listOf("Ann" to uid, "Bob" to "bob")) {
            // The document ids become `b_Ann` and `b_Bob`, and `player2Id` is the lowercased name,
            // so in Bob's battle the winner is the opponent.
            db.collection("quiz_battles").document("b_$opponent").set(
                mapOf("id" to "b_$opponent", "status" to "COMPLETED", "player1Id" to uid, "player2Id" to opponent.lowercase(),
                    "player2Username" to opponent, "totalQuestions" to 5, "winnerId" to winner, "completedAt" to System.currentTimeMillis())
            ).result
        }
        assertEquals("home", route)
        waitUntil { shows("Lv.1") && shows("Daily Reward") && shows("Win Reward") }
        scrollTo("Practice Mode", substring = true)
        scrollTo("Wins in a Row", substring = true)
        scrollTo("vs Ann")
        scrollTo("vs Bob")
    }

    @Test
    fun dailyRewardClaimCreditsCoins() {
        val uid = homeWithProfile(emptyMap())
        // The reward is 20 coins on top of the seeded 50, so 70 is expected below.
        waitUntil { shows("Claim 20 coins") }
        compose.onNodeWithText("Claim 20 coins").performClick()
        waitUntil { user(uid).getLong("coins") == 70L }
        // The reward document id is the uid joined to today's UTC date, the same key the app is
        // expected to write.
        val reward = db.collection("daily_rewards").document("${uid}_${getTodayDateStringUtc()}").get().result
        assertEquals(true, reward.getBoolean("claimed"))
        // After a claim, the button must leave the screen, not just stop crediting.
        waitUntil { !shows("Claim 20 coins") }
    }

    @Test
    fun outOfHeartsRefillByAd() {
        // With 0 hearts and a regeneration timestamp of now, no heart can come back before the
        // click, so the out-of-hearts dialog must appear.
        val uid = homeWithProfile(mapOf("hearts" to 0, "lastHeartRegenTimestamp" to System.currentTimeMillis()))
        scrollTo("Practice Mode", substring = true)
        compose.onNodeWithText("Practice Mode").performClick()
        waitUntil { shows("Out of Hearts!") }
        compose.onNodeWithText("Refill").performClick()
        // The ad refill is expected to restore all three hearts in one go.
        waitUntil { user(uid).getLong("hearts") == 3L }
    }

    @Test
    fun heartRegeneratesAfterThirtyMinutes() {
        // The timestamp is 31 minutes old, which is one 30-minute interval, so exactly one heart
        // should come back: 1 becomes 2.
        val uid = homeWithProfile(mapOf("hearts" to 1, "lastHeartRegenTimestamp" to System.currentTimeMillis() - 31 * 60_000L))
        waitUntil { user(uid).getLong("hearts") == 2L }
        // Waiting another 5 seconds checks that the same elapsed time is not counted twice.
        settle(5_000)
        assertEquals(2L, user(uid).getLong("hearts"))
    }

    @Test
    fun dailyRewardAlreadyClaimedCannotBeClaimedAgain() {
        // No user document is seeded here, so the 50-coin check relies on the profile that sign-up
        // creates.
        val uid = signUp()
        val today = getTodayDateStringUtc()
        // A claimed reward for today is written before launch, so home should start in the
        // already-claimed state.
        db.collection("daily_rewards").document("${uid}_$today").set(
            mapOf("userId" to uid, "date" to today, "coins" to 20, "claimed" to true, "claimedAt" to System.currentTimeMillis())
        ).result
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        // A text containing ":" must appear next to the balance before the claim button's absence
        // is checked.
        waitUntil { shows("50") && shows(":", substring = true) }
        assertTrue(!shows("Claim 20 coins"))
        compose.onNodeWithText("Daily Reward").performClick()
        settle()
        // Clicking the card after a claim must leave the balance untouched.
        assertEquals(50L, user(uid).getLong("coins"))
    }

    @Test
    fun watchAdGrantsRandomReward() {
        val uid = homeWithProfile(emptyMap())
        waitUntil { shows("coins,boosters & more!") }
        compose.onNodeWithText("Win Reward").performClick()
        // Exactly one `ad_rewards` document for this user shows that one ad reward was granted.
        waitUntil { db.collection("ad_rewards").whereEqualTo("userId", uid).get().result.size() == 1 }
        val u = user(uid)
        // The reward is random, so the test adds the coin gain over 50 to both booster counts,
        // with a missing field counting as 0. For example, coins 60 and no boosters gives 10.
        val gained = (u.getLong("coins") ?: 0) - 50 + (u.getLong("fiftyFiftyBoosters") ?: 0) + (u.getLong("twoXpBoosters") ?: 0)
        assertTrue(gained > 0)
        waitUntil { shows("Claim") }
    }

    private fun challenge(uid: String, fields: Map<String, Any>) {
        val today = getTodayDateStringUtc()
        // The challenge document id is uid plus today's UTC date. `fields` is added last, so it
        // can replace the default goal of 3 and the default rewards.
        db.collection("daily_challenges").document("${uid}_$today").set(
            mapOf("id" to "${uid}_$today", "userId" to uid, "date" to today, "goal" to 3, "xpReward" to 30, "coinReward" to 30) + fields
        ).result
    }

    @Test
    fun dailyChallengeClaimAfterThreeWins() {
        val uid = signUp()
        // This challenge is already completed at its goal of 3, so only the claim itself is being
        // tested.
        challenge(uid, mapOf("consecutiveWins" to 3, "progress" to 3, "completed" to true,
            "completedAt" to System.currentTimeMillis(), "matches" to listOf("m1", "m2", "m3")))
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        scrollTo("Tap to Claim Reward!", substring = true)
        compose.onNodeWithText("Tap to Claim Reward!").performClick()
        waitUntil { shows("30 coins + 30XP") }
        // 50 starting coins plus the 30-coin reward gives 80. The xp check expects the profile to
        // start at 0 xp.
        waitUntil { user(uid).getLong("coins") == 80L }
        assertEquals(30L, user(uid).getLong("xp"))
        waitUntil { shows("Reward claimed!") }
    }

    @Test
    fun unfinishedChallengeCannotBeClaimed() {
        val uid = signUp()
        // With progress 2 of a goal of 3, the challenge is not completed.
        challenge(uid, mapOf("consecutiveWins" to 2, "progress" to 2, "matches" to listOf("m1", "m2")))
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        scrollTo("Wins in a Row", substring = true)
        compose.onNodeWithText("Daily Mission").performClick()
        settle()
        assertEquals(50L, user(uid).getLong("coins"))
        val doc = db.collection("daily_challenges").document("${uid}_${getTodayDateStringUtc()}").get().result
        // A missing `rewardClaimed` field counts as false.
        assertEquals(false, doc.getBoolean("rewardClaimed") ?: false)
    }

    @Test
    fun lossResetsStreakAndFriendWinKeepsIt() {
        val uid = signUp()
        // Calls the repository directly, so streak rules are checked without the UI.
        val repository = DailyChallengeRepository(db)
        fun play(matchId: String, win: Boolean, mode: BattleMode) =
            runBlocking { repository.updateChallengeProgress(uid, matchId, win, mode).getOrThrow().consecutiveWins }
        assertEquals(1, play("m1", true, BattleMode.ONLINE_RANDOM))
        // A friend-challenge win leaves the streak at 1: it neither adds nor resets.
        assertEquals(1, play("m2", true, BattleMode.FRIEND_CHALLENGE))
        // A loss in a random online match resets the streak to 0.
        assertEquals(0, play("m3", false, BattleMode.ONLINE_RANDOM))
    }

    /** Clicks a wrong option of question number [number] once it is on screen. */
    private fun answerWrong(number: Int) {
        // The whole question pool is read once, and its texts are matched against the screen
        // below.
        val questions = db.collection("questions").get().result.documents
        lateinit var wrong: String
        waitUntil {
            // Returning false keeps `waitUntil` polling until both the question header and a known
            // question text are shown.
            if (!shows("Question #$number")) return@waitUntil false
            val q = questions.firstOrNull { shows(it.getString("questionText")!!) } ?: return@waitUntil false
            @Suppress("UNCHECKED_CAST")
            val options = q.get("options") as List<String>
            // Picks the first option whose index is not `correctAnswerIndex`; for example, with a
            // correct index of 0 it picks `options[1]`.
            wrong = options.filterIndexed { i, _ -> i != q.getLong("correctAnswerIndex")!!.toInt() }.first()
            true
        }
        // The option text can match several nodes, so the first match is clicked.
        compose.onAllNodesWithText(wrong)[0].performClick()
        settle(500)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun dailySoloThreeWrongAnswersEndTheAttempt() {
        val uid = homeWithProfile(emptyMap())
        waitUntil { shows("Daily Solo") }
        compose.onNodeWithText("Daily Solo").performClick()
        waitUntil { route == "dailysolochallenge" }
        // Three wrong answers are given. Next is tapped only after the first two, because the
        // third wrong answer ends the attempt.
        for (n in 1..3) {
            answerWrong(n)
            if (n < 3) {
                waitUntil { shows("Next") }
                compose.onNodeWithText("Next").performClick()
                settle(1_000)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val stats = { user(uid).get("dailySoloStats") as? Map<String, Any?> }
        // One finished attempt must be recorded in `dailySoloStats`.
        waitUntil { (stats()?.get("attemptsUsedToday") as? Number)?.toInt() == 1 }
        assertTrue(shows("Go Home"))
    }

    @Test
    fun noDailySoloAttemptsLeft() {
        // Three attempts are used today, with a last-attempt time of now, so no attempt is left.
        homeWithProfile(
            mapOf("dailySoloStats" to mapOf("attemptsUsedToday" to 3, "lastAttemptDate" to System.currentTimeMillis()))
        )
        waitUntil { shows("Resets in", substring = true) }
        compose.onNodeWithText("Daily Solo").performClick()
        settle(500)
        assertTrue(shows("No attempts left"))
        settle()
        // The refused tap must leave the app on home.
        assertEquals("home", route)
    }
}
