/*
 * Plays the one-against-one quiz battle through the app's screens. From home, pickCricket starts
 * matchmaking for the Cricket category, and enterBotBattle waits until the bot match is entered
 * and returns its id from the navigation arguments. battle and question read the live match from
 * Realtime Database under live_battles, and answerRight uses that snapshot to tap the correct
 * option on screen. The tests then check coins, stats, the stored result in Firestore's
 * quiz_battles and the results screen.
 */
package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.cylevik.matchiq.app.AppTest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

// A phone's height: on Robolectric's default 470dp screen the lowest option lies under the battle's
// floating buttons, which take its taps.
@Config(qualifiers = "w411dp-h891dp")
class BattleTest : AppTest() {

    /**
     * Reads a navigation argument of the current back stack entry as text; null when the entry or
     * the argument is absent.
     */
    private fun arg(name: String): String? = activity.navController!!.currentBackStackEntry?.arguments?.get(name)?.toString()

    /** Home: FIND OPPONENT, then the Cricket category. */
    private fun pickCricket() {
        // The button can lie below the fold of home's list, so the first scrollable list is
        // scrolled to it first.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("FIND OPPONENT"))
        compose.onNodeWithText("FIND OPPONENT").performClick()
        // Waits for the category choice to appear after the tap.
        waitUntil { shows("Cricket Champions Arena") }
        compose.onNodeWithText("Cricket Champions Arena").performClick()
        settle()
    }

    /** From Home into a battle against a bot; returns the match id. */
    private fun enterBotBattle(): String {
        pickCricket()
        // A longer limit, as the route reaches quizbattle/ only after matchmaking has passed.
        waitUntil(60_000) { route?.startsWith("quizbattle/") == true }
        return arg("matchId")!!
    }

    private fun battle(matchId: String): DataSnapshot =
        FirebaseDatabase.getInstance().getReference("live_battles").child(matchId).get().result

    /**
     * The current question is the child of questions named by currentQuestionIndex, e.g. index 2
     * reads questions/2.
     */
    private fun question(b: DataSnapshot): DataSnapshot =
        b.child("questions").child(b.child("currentQuestionIndex").getValue().toString())

    /** Taps the current question's correct option when one is asked; returns the battle as read. */
    private fun answerRight(matchId: String): DataSnapshot {
        val b = battle(matchId)
        if (b.child("status").getValue() == "QUESTION_ACTIVE") {
            val q = question(b)
            // The correct option's text is options/<correctAnswerIndex> of the current question,
            // matched as an exact text node.
            val correct = hasText(q.child("options").child(q.child("correctAnswerIndex").getValue().toString()).getValue().toString())
            // The battle screen scrolls, so the option is brought into view first.
            val option = compose.onAllNodes(correct and hasClickAction())
            // The fetch check skips the tap when the options are not on screen yet, and
            // runCatching keeps a failed tap from ending the caller's wait.
            if (option.fetchSemanticsNodes().isNotEmpty()) runCatching { option.onFirst().performScrollTo().performClick() }
        }
        // Returns the snapshot read before the tap, which callers use in their wait conditions.
        return b
    }

    @Test
    fun categoryWithEnoughCoinsOpensMatchmaking() {
        home()
        // The profile keeps its default coins, enough for the entry fee.
        pickCricket()
        waitUntil { route == "matchmaking/{category}" }
        // The category reaches matchmaking as the argument "CRICKET".
        assertEquals("CRICKET", arg("category"))
    }

    @Test
    fun notEnoughCoinsOffersAdForTenCoins() {
        // 5 coins, below the entry fee, so the category is refused.
        val uid = home(mapOf("coins" to 5))
        pickCricket()
        waitUntil { shows("Not enough coins") }
        // The refusal keeps the player on home.
        assertEquals("home", route)
        compose.onNodeWithText("Watch Ad").performClick()
        // Watching the ad adds 10 coins: 5 + 10 = 15.
        waitUntil { user(uid).getLong("coins") == 15L }
    }

    @Test
    fun matchmakingFallsBackToBotAndChargesEntryFee() {
        val uid = home()
        val matchId = enterBotBattle()
        // A bot match has an id beginning "BOT_" and is still played as an ONLINE_RANDOM battle.
        assertTrue(matchId.startsWith("BOT_"))
        assertEquals("ONLINE_RANDOM", arg("battleModeType"))
        // Entering takes the 10-coin entry fee from the 50 the profile starts with: 50 − 10 = 40.
        waitUntil { user(uid).getLong("coins") == 40L }
    }

    @Test
    fun correctAnswerScoresInLiveBattle() {
        val uid = home()
        val matchId = enterBotBattle()
        // answerRight runs on each round of the wait, until at least one answer is recorded for
        // player1.
        waitUntil(60_000) { answerRight(matchId).child("player1Answers").hasChildren() }
        val b = battle(matchId)
        assertEquals(uid, b.child("player1Id").getValue())
        assertTrue(b.child("player1Answers").children.all { it.child("correct").getValue() == true })
        // Every recorded answer was correct, and the score is at least 100.
        assertTrue((b.child("player1Score").getValue() as Number).toInt() >= 100)
    }

    @Test
    fun finishedBattleUpdatesStatsAndHistory() {
        val uid = home()
        val matchId = enterBotBattle()
        // The match is left to run to its end without answers, so the wait allows for the whole
        // battle.
        waitUntil(240_000) { user(uid).getLong("totalMatches") == 1L }
        waitUntil { db.collection("quiz_battles").document(matchId).get().result.exists() }
        val u = user(uid)
        // The finished match counts once under the CRICKET category.
        assertEquals(1L, (u.get("gamesPlayedPerCategory") as Map<*, *>)["CRICKET"].let { (it as Number).toLong() })
        // A missing xp counts as 0; the check is only that it is not negative.
        assertTrue((u.getLong("xp") ?: 0L) >= 0L)
    }

    @Test
    fun resultsScreenShowsOutcomeAndGoesHome() {
        val uid = home()
        val matchId = enterBotBattle()
        // Answers correctly whenever a question is active, until the results screen opens.
        waitUntil(240_000) { answerRight(matchId); route == "results/{battleId}" }
        assertEquals(matchId, arg("battleId"))
        // The banner, XP and coins the stored outcome implies: the winner takes both entry fees.
        waitUntil { user(uid).getLong("totalMatches") == 1L && db.collection("quiz_battles").document(matchId).get().result.exists() }
        val winner = db.collection("quiz_battles").document(matchId).get().result.getString("winnerId")
        // The winner takes both 10-coin entry fees, 20 in all; a draw or a loss pays nothing.
        val pot = if (winner == uid) 20L else 0L
        // Coins settle at the 40 left after the fee plus the pot, e.g. 60 after a win.
        waitUntil { user(uid).getLong("coins") == 40L + pot }
        val xp = user(uid).getLong("xp")
        // The banner follows winnerId: this user's uid, the literal "draw", or anything else.
        val banner = when (winner) { uid -> "VICTORY"; "draw" -> "DRAW"; else -> "WELL PLAYED" }
        // The screen shows the banner, the XP as "+<xp>" (e.g. "+30"), and the coins as "+20" or
        // "0".
        waitUntil { shows(banner) && shows("+$xp") && shows(if (pot > 0) "+$pot" else "0") }
        // The button can lie below the fold of the results screen, so it is scrolled into view
        // before the tap.
        compose.onNodeWithText("Go to Home").performScrollTo().performClick()
        waitUntil { route == "home" }
        // Home does not show the results screen's "Play Again", so the results screen has been
        // left.
        assertFalse(shows("Play Again"))
    }
}
