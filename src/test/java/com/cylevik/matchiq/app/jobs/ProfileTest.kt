/*
 * Exercises the profile screens and the features reached from them: achievement claims, profile
 * editing and its limits, the tutorial, referral sharing, the lucky spin, tournament registration
 * and a coming-soon mode. Each test signs up through `home`, which stores the uid in `uid` and
 * opens the target route. The test then reads the profile back through `user()` and `num()` to
 * check the balance and flag changes the UI caused. The tutorial test swaps the `ArchTaskExecutor`
 * delegate only around the Skip tap and restores it in `finally`.
 */
package com.cylevik.matchiq.app.jobs

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cylevik.matchiq.app.util.avatars.defaultAvatarList
import androidx.compose.ui.test.performTextReplacement
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.local.hasCompletedInteractiveTutorial
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppTest() {
    /**
     * Set by `home` or assigned directly; all `user()` reads depend on it.
     */
    private lateinit var uid: String

    /** Signs up, lands on Home, applies [fields] to the new profile and opens [target]. */
    private fun home(fields: Map<String, Any>, target: String) {
        // Calls the `AppTest` overload that takes only fields and returns the uid.
        uid = home(fields)
        open(target)
    }

    /**
     * Null when the user document does not exist.
     */
    private fun user(): Map<String, Any?>? = user(uid).data

    /**
     * A missing or non-numeric field counts as 0; `Number` also covers Firestore's `Long` values.
     */
    private fun num(key: String) = (user()!![key] as? Number)?.toLong() ?: 0L

    @Test
    fun profileAchievementClaimCreditsReward() {
        // 10 total wins makes an achievement claimable.
        home(mapOf("totalWins" to 10), target = "profile")
        scrollTo("Claim")
        val coins = num("coins")
        compose.onAllNodesWithText("Claim").onFirst().performClick()
        waitUntil {
            // The achievement document's `notified` flag becoming true is the signal that the
            // claim went through.
            db.collection("user_achievements").document("${uid}_quiz_master").get().result.getBoolean("notified") == true
        }
        // The claim must add 100 coins and one 50/50 booster.
        assertEquals(coins + 100, num("coins"))
        assertEquals(1L, num("fiftyFiftyBoosters"))
    }

    @Test
    fun editProfileSavesNameAndAvatar() {
        home(emptyMap(), target = "editprofile")
        compose.onNodeWithText("Username").performTextReplacement("NewName")
        // The avatar is picked by content description, which is the third default avatar's value;
        // that same value is checked as the stored avatar.
        compose.onNodeWithContentDescription(defaultAvatarList()[2]).performClick()
        scrollTo("Save Changes")
        compose.onNodeWithText("Save Changes").performClick()
        waitUntil { user()!!["username"] == "NewName" }
        assertEquals(defaultAvatarList()[2], user()!!["avatar"])
        // A successful edit also sets `profileMarkedComplete`.
        assertEquals(true, user()!!["profileMarkedComplete"])
        waitUntil { route == "home" }
    }

    @Test
    fun editTooSoonShowsError() {
        // A profile already marked complete and edited just now is inside the 30-day limit, so the
        // save must be refused.
        home(mapOf("profileMarkedComplete" to true, "lastProfileEdit" to System.currentTimeMillis()), target = "editprofile")
        val name = user()!!["username"]
        compose.onNodeWithText("Username").performTextReplacement("NewName")
        scrollTo("Save Changes")
        compose.onNodeWithText("Save Changes").performClick()
        scrollTo("Profile can only be edited once every 30 days or initial edit not done.")
        // The refused save must leave the stored username unchanged.
        assertEquals(name, user()!!["username"])
    }

    @Test
    fun blankNameSavesNothing() {
        home(emptyMap(), target = "editprofile")
        // A name of spaces only must not be saved.
        compose.onNodeWithText("Username").performTextReplacement("   ")
        scrollTo("Save Changes")
        compose.onNodeWithText("Save Changes").performClick()
        settle()
        assertEquals("editprofile", route)
        // `profileMarkedComplete` staying false shows that no save took place.
        assertEquals(false, user()!!["profileMarkedComplete"])
    }

    @Test
    fun tutorialRunsDemoAndSkipMarksItSeen() {
        home(emptyMap(), target = "profile")
        scrollTo("Interactive Tutorial")
        compose.onNodeWithText("Interactive Tutorial").performClick()
        waitUntil { route == "interactive_tutorial" }
        scrollTo("Welcome to MatchIQ! \uD83C\uDFAF")
        scrollTo("Meet Your Opponent")
        // Not marked complete before Skip, so the later check shows that Skip set it.
        assertFalse(runBlocking { hasCompletedInteractiveTutorial(activity).first() })
        // The test's effect dispatcher resumes Skip's navigation on the DataStore thread (on a
        // device, on the main thread), so the lifecycle's main-thread check lets it through.
        val device = DefaultTaskExecutor()
        // Delegates disk and main-thread posting to a real executor but reports every thread as
        // main.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = device.executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = device.postToMainThread(runnable)
            override fun isMainThread() = true
        })
        try {
            scrollTo("Skip")
            compose.onNodeWithText("Skip").performClick()
            waitUntil { route == "home" }
        } finally {
            // Passing null restores the default executor, even if the wait fails, so later tests
            // get the usual thread check.
            ArchTaskExecutor.getInstance().setDelegate(null)
        }
        assertTrue(runBlocking { hasCompletedInteractiveTutorial(activity).first() })
        // No previous back stack entry means Back from home cannot return to the tutorial.
        assertEquals(null, activity.navController!!.previousBackStackEntry)
    }

    @Test
    fun referCopiesAndSharesCode() {
        home(emptyMap(), target = "refer")
        val code = user()!!["referralCode"] as String
        scrollTo(code)
        compose.onNodeWithText("COPY").performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // COPY must put exactly the profile's referral code on the clipboard.
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        scrollTo("📤  Share Code")
        compose.onNodeWithText("📤  Share Code").performClick()
        // The started activity is a chooser; its `EXTRA_INTENT` holds the actual SEND intent.
        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("referrer=$code"))
    }

    @Test
    fun luckySpinUsesSpinAndGrantsPrize() {
        home(emptyMap(), target = "luckyspin")
        // A new profile is expected to have one spin.
        scrollTo("Spins left: 1")
        val before = user()!!
        compose.onNodeWithText("SPIN").performClick()
        waitUntil(30_000) { shows("You won!") }
        // Whichever prize label is shown decides which field must change below.
        val prize = listOf("25 Coins", "50/50 Lifeline", "50 Coins", "2x XP Boost", "Extra Spin", "100 XP", "Revive Heart", "500 Coins")
            .first { shows(it) }
        // The gain since the snapshot taken before the spin, with missing fields counting as 0.
        fun gained(key: String) = num(key) - ((before[key] as? Number)?.toLong() ?: 0L)
        waitUntil {
            when (prize) {
                "25 Coins" -> gained("coins") == 25L
                "50 Coins" -> gained("coins") == 50L
                "500 Coins" -> gained("coins") == 500L
                "50/50 Lifeline" -> gained("fiftyFiftyBoosters") == 1L
                "2x XP Boost" -> gained("twoXpBoosters") == 1L
                "100 XP" -> gained("xp") == 100L
                "Extra Spin" -> num("luckySpins") == 1L
                else -> num("hearts") >= 3L
            }
        }
        // Every other prize uses up the only spin.
        if (prize != "Extra Spin") assertEquals(0L, num("luckySpins"))
    }

    @Test
    fun noSpinsLeftCannotSpin() {
        // 0 spins with a regeneration time of now, so no spin can come back during the test.
        home(mapOf("luckySpins" to 0, "lastLuckySpinRegenTimestamp" to System.currentTimeMillis()), target = "luckyspin")
        scrollTo("No spins left")
        compose.onNodeWithText("No spins left").assertIsNotEnabled()
        assertTrue(shows("Watch Ad for Extra Spin"))
        assertEquals(0L, num("luckySpins"))
    }

    @Test
    fun tournamentRegisterAndViewDetails() {
        // Opens home with no target, since the Register button is tapped there.
        uid = home(mapOf("xp" to 5000))
        scrollTo("Register")
        compose.onNodeWithText("Register").performClick()
        // Registration adds the tournament id to `subscribedTournamentIds`.
        waitUntil { (user()!!["subscribedTournamentIds"] as? List<*>)?.contains("weekendclash") == true }
        val scheduled = db.collection("scheduled_notifications").whereEqualTo("userId", uid).get().result.documents
        // A notification for this tournament must also be scheduled for the user.
        assertTrue(scheduled.any { (it.get("data") as? Map<*, *>)?.get("tournamentId") == "weekendclash" })
        scrollTo("Championship Arena")
        compose.onNodeWithText("Championship Arena").performClick()
        waitUntil { route == "tournament" }
        scrollTo("You're registered! We'll notify you when it starts.")
    }

    @Test
    fun notEligibleShowsRequirements() {
        // A default profile at level 1 does not meet the requirements.
        uid = home()
        scrollTo("Register")
        compose.onNodeWithText("Register").performClick()
        scrollTo("Not Eligible Yet")
        assertTrue(shows("Current: Level 1"))
        // Passes when the list is missing or lacks the tournament id.
        assertFalse((user()!!["subscribedTournamentIds"] as? List<*>)?.contains("weekendclash") == true)
    }

    @Test
    fun comingSoonModeNotifyMeStoresNothing() {
        home(emptyMap(), target = "comingsoon1v1v1v1")
        scrollTo("Epic 4-Player Battle Arena")
        val before = user()
        scrollTo("Notify Me")
        compose.onNodeWithText("Notify Me").performClick()
        settle()
        assertEquals("comingsoon1v1v1v1", route)
        // Comparing whole maps shows that Notify Me changed no profile field.
        assertEquals(before, user())
    }
}
