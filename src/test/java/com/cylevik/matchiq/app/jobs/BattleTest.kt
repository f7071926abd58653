package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.cylevik.matchiq.app.AppTest
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BattleTest : AppTest() {

    private fun user(uid: String): DocumentSnapshot = db.collection("users").document(uid).get().result

    private fun openHome(): String {
        val uid = signUp()
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        settle()
        return uid
    }

    private fun seeText(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun arg(name: String): String? = activity.navController!!.currentBackStackEntry?.arguments?.get(name)?.toString()

    /** Home: FIND OPPONENT, then the Cricket category. */
    private fun pickCricket() {
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("FIND OPPONENT"))
        compose.onNodeWithText("FIND OPPONENT").performClick()
        waitUntil { seeText("Cricket Champions Arena") }
        compose.onNodeWithText("Cricket Champions Arena").performClick()
        settle()
    }

    /** From Home into a battle against a bot; returns the match id. */
    private fun enterBotBattle(): String {
        pickCricket()
        waitUntil(60_000) { route?.startsWith("quizbattle/") == true }
        return arg("matchId")!!
    }

    private fun battle(matchId: String): DataSnapshot =
        FirebaseDatabase.getInstance().getReference("live_battles").child(matchId).get().result

    private fun question(b: DataSnapshot): DataSnapshot =
        b.child("questions").child(b.child("currentQuestionIndex").getValue().toString())

    @Test
    fun j17CategoryWithEnoughCoinsOpensMatchmaking() {
        openHome()
        pickCricket()
        waitUntil { route == "matchmaking/{category}" }
        assertEquals("CRICKET", arg("category"))
    }

    @Test
    fun j17NotEnoughCoinsOffersAdForTenCoins() {
        val uid = openHome()
        db.collection("users").document(uid).update("coins", 5).result
        settle()
        pickCricket()
        waitUntil { seeText("Not enough coins") }
        assertEquals("home", route)
        compose.onNodeWithText("Watch Ad").performClick()
        waitUntil { user(uid).getLong("coins") == 15L }
    }

    @Test
    fun j18MatchmakingFallsBackToBotAndChargesEntryFee() {
        val uid = openHome()
        val matchId = enterBotBattle()
        assertTrue(matchId.startsWith("BOT_"))
        assertEquals("ONLINE_RANDOM", arg("battleModeType"))
        waitUntil { user(uid).getLong("coins") == 40L }
    }

    @Test
    fun j20FinishedBattleUpdatesStatsAndHistory() {
        val uid = openHome()
        val matchId = enterBotBattle()
        waitUntil(240_000) { user(uid).getLong("totalMatches") == 1L }
        waitUntil { db.collection("quiz_battles").document(matchId).get().result.exists() }
        val u = user(uid)
        assertEquals(1L, (u.get("gamesPlayedPerCategory") as Map<*, *>)["CRICKET"].let { (it as Number).toLong() })
        assertTrue((u.getLong("xp") ?: 0L) >= 0L)
    }

    @Test
    fun j21ResultsScreenShowsOutcomeAndGoesHome() {
        openHome()
        val matchId = enterBotBattle()
        waitUntil(240_000) { route == "results/{battleId}" }
        assertEquals(matchId, arg("battleId"))
        waitUntil { seeText("VICTORY") || seeText("WELL PLAYED") || seeText("DRAW") }
        compose.onNodeWithText("Go to Home").performScrollTo().performClick()
        waitUntil { route == "home" }
        assertFalse(seeText("Play Again"))
    }
}
