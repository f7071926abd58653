/*
 * Tests the inbox, audio and haptic settings, the notifications switch and the markdown documents
 * reached from settings. Most tests open their screen through the side drawer with `fromDrawer`,
 * then check the stored results: DataStore flows read with `read`, Firestore documents, and
 * WorkManager states for scheduled reminders. Document tests start a local `HttpServer` with
 * `serveDocs` and point the `matchiq.docs.baseUrl` system property at it before `home()` runs.
 * `stopServer` clears that property after each test. `freshWorkManager` runs before each test and
 * clears WorkManager's static instances when they belong to an earlier test's application.
 */
package com.cylevik.matchiq.app.jobs

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.local.isHapticFeedbackEnabledFlow
import com.cylevik.matchiq.app.data.local.isMusicEnabledFlow
import com.cylevik.matchiq.app.data.local.musicVolumeFlow
import com.cylevik.matchiq.app.data.local.sfxVolumeFlow
import com.cylevik.matchiq.app.data.model.Notification
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {
    /**
     * Created only by `serveDocs`, and stopped after each test.
     */
    private var server: HttpServer? = null

    /** WorkManager keeps one instance per process; a test's app must not get the one made for an earlier test's app. */
    @Before
    fun freshWorkManager() {
        // With no instance yet, there is nothing to clear.
        val current = WorkManagerImpl.getInstance() ?: return
        // An instance made for this test's application is kept.
        if (current.applicationContext === RuntimeEnvironment.getApplication()) return
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            // Sets these static fields of `WorkManagerImpl` to null by reflection, so the next
            // `getInstance` call builds a new instance.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stopServer() {
        server?.stop(0)
        // Cleared so a later test does not read documents from this stopped server.
        System.clearProperty("matchiq.docs.baseUrl")
    }

    private fun grantNotifications() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /** Opens the side drawer from the header avatar and taps [item]. */
    private fun fromDrawer(item: String, to: String) {
        compose.onAllNodesWithContentDescription("User Avatar").onFirst().performClick()
        settle(1_000)
        // Scrolls the drawer's list, found as the scrollable node containing "My Profile", until
        // the item is laid out.
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("My Profile"))).performScrollToNode(hasText(item))
        settle(500)
        // When the label matches more than one node, the last match is clicked.
        compose.onAllNodesWithText(item).onLast().performClick()
        waitUntil { route == to }
        // Waits more after the route changes before the caller interacts.
        settle()
    }

    /** The switch at the end of a settings row. */
    private fun toggle(title: String) {
        // Matches the clickable node whose parent carries the title text, so the click reaches the
        // switch rather than the label.
        compose.onNode(hasClickAction() and hasParent(hasText(title))).performClick()
        settle(500)
    }

    /**
     * Matches any node that has a progress range, which covers the volume sliders.
     */
    private fun hasProgress() = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    /**
     * Returns the flow's current value, its first emission.
     */
    private fun <T> read(flow: Flow<T>): T = runBlocking { flow.first() }

    private fun pending(uid: String): List<ScheduledNotification> =
        db.collection("scheduled_notifications").whereEqualTo("userId", uid).whereEqualTo("status", "PENDING")
            .get().result.toObjects(ScheduledNotification::class.java)

    private fun workState(notificationId: String): WorkInfo.State =
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork("notification_$notificationId").get().single().state

    /** All TextViews (the markdown document is one) in the activity's window. */
    private fun textViews(view: View = activity.window.decorView): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun serveDocs(vararg docs: Pair<String, String>) {
        // Port 0 makes the system choose a free port, which is read back below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = docs.toMap()[exchange.requestURI.path.removePrefix("/")]?.toByteArray()
                // A path that is not served gets 404, and a length of -1 tells `HttpServer` that
                // no body follows.
                exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
                body?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
        // Set after `start()`, so the URL carries the port that was actually bound.
        System.setProperty("matchiq.docs.baseUrl", "http://127.0.0.1:${server!!.address.port}/")
    }

    @Test
    fun inboxShowsNotificationsAndMarksAllRead() {
        val uid = signUp()
        val inbox = db.collection("notifications")
        // Both notifications are stored unread, which the "2 unread" check relies on.
        inbox.document("n1").set(Notification(id = "n1", userId = uid, title = "New friend request", message = "Sam wants to be friends", type = NotificationType.FRIEND_REQUEST)).result
        inbox.document("n2").set(Notification(id = "n2", userId = uid, title = "Tournament starts", message = "Join now", type = NotificationType.TOURNAMENT_START)).result
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        settle()
        fromDrawer("Notifications", "notifications")
        waitUntil { shows("New friend request") && shows("Tournament starts") && shows("2 unread") }
        compose.onNodeWithText("Mark All Read").performClick()
        waitUntil { shows("0 unread") }
        // Every one of the user's notifications must be stored as read.
        assertTrue(inbox.whereEqualTo("userId", uid).get().result.documents.all { it.getBoolean("isRead") == true })
    }

    @Test
    fun inboxDeleteRemovesTheNotification() {
        val uid = signUp()
        db.collection("notifications").document("n1")
            .set(Notification(id = "n1", userId = uid, title = "Old news", message = "Gone soon")).result
        launch()
        waitUntil { route == "home" && user(uid).exists() }
        settle()
        fromDrawer("Notifications", "notifications")
        waitUntil { shows("Old news") }
        compose.onNodeWithContentDescription("Delete notification").performClick()
        waitUntil { shows("No notifications yet") }
        // Deleting in the UI must remove the Firestore document, not just hide it.
        assertFalse(db.collection("notifications").document("n1").get().result.exists())
    }

    @Test
    fun audioAndHapticsAreSaved() {
        home()
        fromDrawer("Help & Support", "settings")
        // Starting values are read first, and each switch is expected to flip, so the test works
        // whatever the stored state was.
        val music = read(isMusicEnabledFlow(activity))
        val haptic = read(isHapticFeedbackEnabledFlow(activity))
        compose.onNodeWithText("Audio").performClick()
        settle(1_000)
        compose.onAllNodes(isToggleable()).onFirst().performClick() // Music
        settle(500)
        // The second progress node is the Sound Effects slider; it is set to 0.3.
        compose.onAllNodes(hasProgress())[1]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) } // Sound Effects volume
        settle(500)
        scrollTo("Haptic Feedback")
        toggle("Haptic Feedback")
        waitUntil {
            // All three changes must be saved before the in-memory `AppSettings` values are
            // checked.
            read(isMusicEnabledFlow(activity)) == !music && read(sfxVolumeFlow(activity)) == 0.3f &&
                read(isHapticFeedbackEnabledFlow(activity)) == !haptic
        }
        assertEquals(!music, AppSettings.isMusicEnabled())
        assertEquals(!haptic, AppSettings.isHapticFeedbackEnabled())
    }

    @Test
    fun musicVolumeIsIgnoredWhileMusicIsOff() {
        home()
        fromDrawer("Help & Support", "settings")
        compose.onNodeWithText("Audio").performClick()
        settle(1_000)
        // Music is switched off only if it is on.
        if (read(isMusicEnabledFlow(activity))) compose.onAllNodes(isToggleable()).onFirst().performClick()
        waitUntil { !read(isMusicEnabledFlow(activity)) }
        val before = read(musicVolumeFlow(activity))
        compose.onAllNodes(hasProgress()).onFirst()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(if (before == 0.1f) 0.2f else 0.1f) }
        settle(500)
        // The slider change must not be saved while music is off.
        assertEquals(before, read(musicVolumeFlow(activity)))
    }

    @Test
    fun notificationsToggleCancelsAndReschedulesReminders() {
        grantNotifications()
        val uid = home()
        // After the profile loads, two reminders are expected to be pending.
        waitUntil { pending(uid).size == 2 }
        val first = pending(uid)
        fromDrawer("Help & Support", "settings")
        scrollTo("Notifications")
        toggle("Notifications")
        // Turning notifications off stores the flag and removes every pending reminder.
        waitUntil { user(uid).getBoolean("notificationsEnabled") == false && pending(uid).isEmpty() }
        assertTrue(shows("Disabled - No notifications"))
        // The work for each earlier reminder must be cancelled as well.
        first.forEach { assertEquals(WorkInfo.State.CANCELLED, workState(it.id)) }

        toggle("Notifications")
        // Turning notifications back on schedules two new reminders.
        waitUntil { user(uid).getBoolean("notificationsEnabled") == true && pending(uid).size == 2 }
        val again = pending(uid)
        assertEquals(
            setOf(NotificationType.DAILY_REWARD_AVAILABLE, NotificationType.DAILY_MISSION_REMINDER),
            again.map { it.type }.toSet(),
        )
        // The new reminders' work must be queued.
        again.forEach { assertEquals(WorkInfo.State.ENQUEUED, workState(it.id)) }
        assertTrue(shows("Enabled - You'll receive all updates"))
    }

    @Test
    fun privacyPolicyIsLoadedAndShown() {
        // Only the privacy policy is served.
        serveDocs("PRIVACY_POLICY.md" to "# Privacy Policy\n\nWe keep your quiz data safe.")
        home()
        fromDrawer("Help & Support", "settings")
        scrollTo("Privacy Policy")
        compose.onNodeWithText("Privacy Policy").performClick()
        // Document screens use a route that starts with `document/`.
        waitUntil { route?.startsWith("document/") == true }
        // The markdown body is searched in TextViews, because it is not a Compose text node.
        waitUntil { textViews().any { it.text.contains("We keep your quiz data safe.") } }
        assertTrue(shows("Privacy Policy"))
    }

    @Test
    fun documentThatFailsToLoadShowsTheError() {
        // Terms of Service is not served, so its request gets a 404.
        serveDocs("PRIVACY_POLICY.md" to "# Privacy Policy")
        home()
        fromDrawer("Help & Support", "settings")
        scrollTo("Terms of Service")
        compose.onNodeWithText("Terms of Service").performClick()
        waitUntil { shows("Error: 404 - Not Found") }
    }
}
