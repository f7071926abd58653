/*
 * Robolectric tests of app-wide startup behaviour. They cover notification channels and question
 * caching on a cold start, the five-minute idle prompt, the connection-lost overlay, clearing
 * stored premium on resume, and presence set by matchmaking. Time is moved by idling the main
 * looper or by settle with a duration, not by waiting in real time.
 */
package com.cylevik.matchiq.app.jobs

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.local.getCachedQuestionsJson
import com.cylevik.matchiq.app.data.repository.questionCache
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartupTest : AppTest() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun shows(text: String) = shows(text, substring = true)

    @Test
    fun coldStartCreatesChannelsAndCachesQuestions() {
        questionCache.clear() // a new process holds no questions in memory
        launch()
        val channels = shadowOf(context.getSystemService(NotificationManager::class.java)!!).notificationChannels
        // A cold start must register exactly nine notification channels.
        assertEquals(9, channels.size)
        // Signed out, questions of Cricket, Medium are cached ahead of a first battle.
        waitUntil { runBlocking { getCachedQuestionsJson(context, "CRICKET_MEDIUM") } != null }
    }

    @Test
    fun idleFiveMinutesAsksAreYouStillThere() {
        launch()
        settle()
        // Moves the main looper's clock forward five minutes with no input, which should trigger
        // the idle prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        settle()
        assertTrue(shows("ARE YOU STILL THERE?"))
        compose.onNodeWithText("CONTINUE").performClick()
        settle()
        assertFalse(shows("ARE YOU STILL THERE?"))
    }

    @Test
    fun offlineForTenSecondsShowsConnectionLostAndRetrySaysStillNoConnection() {
        launch()
        settle()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // Calls onLost on every registered network callback, which makes the app believe the
        // network is gone.
        shadowOf(connectivity).networkCallbacks.toList().forEach { it.onLost(network) }
        settle(5_000)
        assertFalse(shows("CONNECTION LOST"))
        // Not shown after 5 s but shown after 11 s in total, so the overlay's delay lies between
        // these two.
        settle(6_000)
        assertTrue(shows("CONNECTION LOST"))
        compose.onNodeWithText("RETRY").performClick()
        // The network is still lost, so RETRY must report that no connection was found.
        settle(500)
        assertTrue(shows("Still no connection detected"))
    }

    @Test
    fun resumeWithoutPlaySubscriptionEndsStoredPremium() {
        val uid = home(mapOf("isPremium" to true))
        val userRef = db.collection("users").document(uid)
        // On resume the billing client holds no purchases, so the app must clear the stored
        // isPremium flag and record why.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        waitUntil { userRef.get().result.getBoolean("isPremium") == false }
        assertEquals("subscription_expired", userRef.get().result.getString("premiumExpiredReason"))
    }

    @Test
    fun matchmakingMarksUserOnline() {
        val uid = signUp()
        launch()
        // The profile document must exist before matchmaking opens.
        waitUntil { user(uid).exists() }
        open("matchmaking/CRICKET")
        val presence = FirebaseDatabase.getInstance().getReference("online_users").child(uid)
        waitUntil { presence.get().result.exists() }
        val entry = presence.get().result
        assertEquals("ONLINE", entry.child("status").value.toString())
        // A newly signed-up user's presence entry carries level 1.
        assertEquals(1L, (entry.child("level").value as Number).toLong())
    }
}
