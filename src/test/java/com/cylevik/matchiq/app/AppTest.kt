package com.cylevik.matchiq.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import com.cylevik.matchiq.app.data.local.appDataStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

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

    /**
     * Robolectric leaves a dialog's window hidden, so Compose's layout there would never run. Each
     * time Espresso checks for idle, the pending layout of shown dialogs is done, as a frame would.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private val dialogsLaidOut = object : IdlingResource {
        override fun getName() = "dialogs laid out"

        override fun isIdleNow(): Boolean {
            fun roots(view: View?): List<ViewRootForTest> = when (view) {
                is ViewRootForTest -> listOf(view)
                is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
                else -> emptyList()
            }
            ShadowDialog.getShownDialogs().filter { it.isShowing }
                .flatMap { roots(it.window?.decorView) }
                .filter { it.hasPendingMeasureOrLayout }
                .forEach { it.measureAndLayoutForTest() }
            return true
        }

        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    }

    val activity: MainActivity
        get() {
            var current: MainActivity? = null
            scenario!!.onActivity { current = it }
            return current!!
        }

    val route: String? get() = activity.navController?.currentDestination?.route

    val db: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    /**
     * A DataStore write made from the main thread runs its transform there while it holds the
     * store's lock. Robolectric drops the main looper's messages after a test, which would keep
     * that lock for every later test in the JVM, so the writes in flight finish first.
     */
    @After
    fun close() {
        scenario?.close()
        val written = CoroutineScope(Dispatchers.IO).async {
            RuntimeEnvironment.getApplication().appDataStore.updateData { it }
        }
        waitUntil { written.isCompleted }
        IdlingRegistry.getInstance().unregister(dialogsLaidOut)
    }

    /** Launches MainActivity and lets the first screen settle. */
    fun launch() {
        IdlingRegistry.getInstance().register(dialogsLaidOut)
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

    fun user(uid: String): DocumentSnapshot = db.collection("users").document(uid).get().result

    fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()

    /** Signs up, launches and waits for home with the created profile, then writes [fields] to it. */
    fun home(fields: Map<String, Any> = emptyMap()): String {
        val uid = signUp()
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        settle()
        if (fields.isNotEmpty()) db.collection("users").document(uid).update(fields).result
        return uid
    }

    /** Scrolls [text] into view in whichever list holds it, waiting until it is shown. */
    fun scrollTo(text: String, substring: Boolean = false) {
        waitUntil(30_000) {
            val lists = compose.onAllNodes(hasScrollToNodeAction())
            for (i in lists.fetchSemanticsNodes().indices) {
                runCatching { lists[i].performScrollToNode(hasText(text, substring)) }
            }
            runCatching { compose.onAllNodesWithText(text, substring).onFirst().performScrollTo() }
            shows(text, substring)
        }
    }

    /** Navigates from home to [target] as the app's own callers do. */
    fun open(target: String) {
        waitUntil { route == "home" }
        compose.runOnUiThread { activity.navController!!.navigate(target) }
        waitUntil { route != "home" }
    }

    /**
     * Waits until [condition] holds: the clocks move on quickly for up to [timeoutMillis], then,
     * for work on real threads, at about the pace of real time for at least 30 s more.
     */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        var waited = 0L
        while (waited < timeoutMillis && !condition()) {
            Thread.sleep(20)
            settle(250)
            waited += 250
        }
        val end = System.currentTimeMillis() + maxOf(timeoutMillis, 30_000)
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            Thread.sleep(100)
            settle(100)
        }
    }
}
