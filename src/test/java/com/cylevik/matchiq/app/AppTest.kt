package com.cylevik.matchiq.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * A job test: the real QuestionsApplication and MainActivity with the app's Dagger graph and the
 * stand-ins, each test from the stand-ins' seed.
 */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    val activity: MainActivity
        get() {
            var current: MainActivity? = null
            scenario!!.onActivity { current = it }
            return current!!
        }

    val route: String? get() = activity.navController?.currentDestination?.route

    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Launches MainActivity and lets the first screen settle. As on a device without the Play
     * Store, the billing service can't be bound.
     */
    fun launch() {
        shadowOf(RuntimeEnvironment.getApplication()).apply {
            declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
            setUnbindServiceCallsOnServiceDisconnected(false)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitUntil { route != null }
    }

    /** Moves both clocks on: the main looper's (coroutine delays) and Compose's frame clock. */
    fun settle(millis: Long = 3_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.mainClock.advanceTimeBy(millis)
        compose.waitForIdle()
    }

    /** An e-mail account made through the Auth stand-in, signed in. */
    fun signUp(email: String = "player@example.com", password: String = "secret123"): String =
        auth.createUserWithEmailAndPassword(email, password).result.user!!.uid

    /**
     * Waits until [condition] holds: the clocks move on for up to [timeoutMillis], then work on
     * real threads gets as long again in real time, with the clocks standing.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        var waited = 0L
        val start = System.currentTimeMillis()
        while (!condition()) {
            check(waited < timeoutMillis || System.currentTimeMillis() - start < timeoutMillis) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(20)
            if (waited < timeoutMillis) {
                settle(250); waited += 250
            } else {
                Thread.sleep(80); settle(0)
            }
        }
    }
}
