/*
 * Tests the app's background work with the real application: scheduled notifications run as
 * WorkManager jobs, push messages go through the messaging service, and in-app review bookkeeping
 * is kept in DataStore. freshWorkManager runs before each test. missionReminder finds the reminder
 * the app scheduled once home is reached, fire runs its job at once, and posted reads what reached
 * the notification manager. The tests then check the scheduled record's status and the
 * notifications inbox in Firestore, and poll waits for background writes when no activity is
 * shown.
 */
package com.cylevik.matchiq.app.jobs

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.MainActivity
import com.cylevik.matchiq.app.data.local.getReviewPromptCount
import com.cylevik.matchiq.app.data.local.InAppReviewKeys
import com.cylevik.matchiq.app.data.local.appDataStore
import com.cylevik.matchiq.app.data.local.getLastReviewPromptTime
import com.cylevik.matchiq.app.data.local.shouldShowReviewPrompt
import com.cylevik.matchiq.app.data.model.NotificationType
import com.cylevik.matchiq.app.data.model.ScheduledNotification
import com.cylevik.matchiq.app.manager.ReviewManager
import com.cylevik.matchiq.app.services.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class BackgroundTest : AppTest() {
    /**
     * Read again on each use, so it is the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** WorkManager keeps one instance per process; a test's app must not get the one made for an earlier test's app. */
    @Before
    fun freshWorkManager() {
        // When no instance exists yet there is nothing to reset.
        val current = WorkManagerImpl.getInstance() ?: return
        // An instance already bound to this test's application is kept.
        if (current.applicationContext === app) return
        // Clearing both static fields makes the next WorkManager.getInstance(app) build a new
        // instance on this test's application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Every notification posted to the shadow NotificationManager, read again on each use.
     */
    private val posted: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Notifications are told apart by the title stored in their extras.
     */
    private fun title(n: Notification) = n.extras.getString(Notification.EXTRA_TITLE)

    /**
     * Grants POST_NOTIFICATIONS; tests that leave this out check what happens without the
     * permission.
     */
    private fun grantNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Maps the stored record to the model; the !! fails if the document is absent.
     */
    private fun scheduled(id: String): ScheduledNotification =
        db.collection("scheduled_notifications").document(id).get().result.toObject(ScheduledNotification::class.java)!!

    /** The pending daily mission reminder the app scheduled at start. */
    private fun missionReminder(uid: String): ScheduledNotification {
        // Matches only pending reminders for this user that have a workerId, that is, ones the app
        // has already handed to WorkManager.
        fun find() = db.collection("scheduled_notifications").whereEqualTo("userId", uid)
            .whereEqualTo("status", "PENDING").get().result.toObjects(ScheduledNotification::class.java)
            .firstOrNull { it.type == NotificationType.DAILY_MISSION_REMINDER && it.workerId.isNotEmpty() }
        // The reminder is scheduled in the background after start, so the query is repeated until
        // it finds one.
        waitUntil { find() != null }
        return find()!!
    }

    /** Runs the WorkManager job of a scheduled notification now (its due time has come) and waits for it to end. */
    private fun fire(notificationId: String): WorkInfo {
        // Each scheduled notification runs as unique work named after its id, e.g. id "abc" gives
        // "notification_abc".
        val name = "notification_$notificationId"
        val workManager = WorkManager.getInstance(app)
        // single() asserts that exactly one job exists under the name.
        fun info() = workManager.getWorkInfosForUniqueWork(name).get().single()
        val due = info()
        // startWork is given the job's generational id, so it starts at once instead of after its
        // delay; join only waits for the start request to return.
        thread { // the processor reads its database off the main thread
            WorkManagerImpl.getInstance(app).processor
                .startWork(StartStopToken(WorkGenerationalId(due.id.toString(), due.generation)))
        }.join()
        // The job itself ends later, so its state is polled until it is finished, and the final
        // info is returned.
        waitUntil { info().state.isFinished }
        return info()
    }

    /** Waits for background work without an activity on screen. */
    private fun poll(condition: () -> Boolean) {
        // At most 200 rounds of 50 ms, about 10 s, and each round runs the main looper's pending
        // messages before testing the condition.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        // One last check after the rounds, which throws if the condition still does not hold.
        check(condition()) { "condition not met" }
    }

    /**
     * Builds and creates the service through Robolectric so its onCreate runs, then hands it a
     * RemoteMessage holding the given data pairs.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun dueReminderIsPostedAndSavedToInbox() {
        grantNotifications()
        val uid = home()
        val reminder = missionReminder(uid)
        // With the permission granted, the job ends as SUCCEEDED.
        assertEquals(WorkInfo.State.SUCCEEDED, fire(reminder.id).state)

        val shown = posted.single { title(it) == "Daily Mission Reminder" }
        assertEquals("daily_mission_channel", shown.channelId)
        // savedIntent is the intent inside the notification's PendingIntent, that is, what a tap
        // would start.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertTrue(tap.getBooleanExtra("from_notification", false))
        assertEquals("DAILY_MISSION_REMINDER", tap.getStringExtra("notification_type"))
        // A successful run marks the scheduled record as SENT.
        assertEquals("SENT", scheduled(reminder.id).status.name)
        val inbox = db.collection("notifications").whereEqualTo("userId", uid).get().result.documents
        // The inbox holds exactly one document for this user: the reminder just shown.
        assertEquals(listOf("Daily Mission Reminder"), inbox.map { it.getString("title") })
    }

    @Test
    fun reminderAfterNotificationsTurnedOffPostsNothing() {
        grantNotifications()
        val uid = home()
        val reminder = missionReminder(uid)
        // The avatar leads to the profile menu, from which "Help & Support" opens settings.
        compose.onAllNodesWithContentDescription("User Avatar").onFirst().performClick()
        settle(1_000)
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("My Profile"))).performScrollToNode(hasText("Help & Support"))
        settle(500)
        // The text appears more than once, and the last match is the one tapped.
        compose.onAllNodesWithText("Help & Support").onLast().performClick()
        waitUntil { route == "settings" }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Notifications"))
        settle(500)
        // The switch is the clickable node whose parent carries the "Notifications" text.
        compose.onNode(hasClickAction() and hasParent(hasText("Notifications"))).performClick()
        // Turning notifications off marks the pending reminder CANCELLED in Firestore.
        waitUntil { scheduled(reminder.id).status.name == "CANCELLED" }

        // The job still runs; its state is not checked, only what it leaves behind.
        fire(reminder.id)
        assertTrue(posted.isEmpty())
        assertEquals("CANCELLED", scheduled(reminder.id).status.name)
        assertTrue(db.collection("notifications").whereEqualTo("userId", uid).get().result.isEmpty)
    }

    @Test
    fun reminderWithoutPermissionFailsAndPostsNothing() {
        val uid = home()
        val reminder = missionReminder(uid)
        // No permission was granted, so the job ends as FAILED.
        assertEquals(WorkInfo.State.FAILED, fire(reminder.id).state)
        assertTrue(posted.isEmpty())
        val record = scheduled(reminder.id)
        assertEquals("FAILED", record.status.name)
        // The failure is written to the record together with its message.
        assertEquals("Failed to display notification", record.errorMessage)
    }

    @Test
    fun pushDataMessageIsShownAndSaved() {
        grantNotifications()
        val uid = signUp()
        // A data-only message, carrying its own id, user, title, text and type.
        push(
            "notificationId" to "push1", "userId" to uid, "title" to "Challenge!",
            "message" to "Sam challenged you", "type" to "FRIEND_CHALLENGE",
        )
        // The notification is posted within onMessageReceived, so it is checked without waiting.
        assertEquals(listOf("Challenge!"), posted.map(::title))
        val saved = db.collection("notifications").document("push1")
        // The inbox document is keyed by the message's notificationId and written in the
        // background, so it is polled for.
        poll { saved.get().result.exists() }
        val doc = saved.get().result
        assertEquals(uid, doc.getString("userId"))
        assertEquals("Sam challenged you", doc.getString("message"))
        assertEquals("FRIEND_CHALLENGE", doc.getString("type"))
    }

    @Test
    fun pushWithNotificationAndDataIsShownOnceAndSaved() {
        grantNotifications()
        // The gcm.n.* keys give the message a notification part alongside its data, both with the
        // same title.
        push(
            "gcm.n.e" to "1", "gcm.n.title" to "Hi", "gcm.n.body" to "There",
            "notificationId" to "push4", "title" to "Hi", "message" to "There",
        )
        // Exactly one notification is posted for the message, not one per part.
        assertEquals(listOf("Hi"), posted.map(::title))
        poll { db.collection("notifications").document("push4").get().result.exists() }
    }

    @Test
    fun pushActionOpensTheApp() {
        grantNotifications()
        push("notificationId" to "push2", "title" to "Hello", "message" to "Open me")
        // A later notification (posted at a later millisecond, so under its own id) keeps its own action.
        val first = System.currentTimeMillis()
        while (System.currentTimeMillis() == first) Thread.yield()
        push("notificationId" to "push5", "title" to "Later", "message" to "Not this one")
        // The action on the first notification, not the later one's.
        val action = posted.single { title(it) == "Hello" }.actions.single { it.title == "Action 1" }
        action.actionIntent.send()
        // Running the main looper carries out the start that sending the PendingIntent requested.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("from_notification", false))
        // The opened activity gets the first message's id, so the later notification did not
        // replace the first one's action.
        assertEquals("push2", started.getStringExtra("notificationId"))
    }

    @Test
    fun pushWithoutPermissionIsSavedButNotShown() {
        // No permission was granted, and the message names a user id that has no profile.
        push("notificationId" to "push3", "userId" to "u1", "title" to "Quiet", "message" to "Not shown")
        assertTrue(posted.isEmpty())
        // Though nothing is shown, the message still reaches the inbox.
        poll { db.collection("notifications").document("push3").get().result.exists() }
    }

    /** Review bookkeeping as after [count] prompts, the last [daysAgo] days ago. */
    private fun reviewState(count: Int, daysAgo: Long) = runBlocking {
        // Writes the review keys straight into the app's DataStore, replacing whatever the app
        // stored at start.
        activity.appDataStore.edit {
            it[InAppReviewKeys.REVIEW_PROMPT_COUNT] = count
            // With no prompt yet the time is 0; otherwise it is now minus the days in
            // milliseconds, e.g. 8 days is 691,200,000 ms earlier.
            it[InAppReviewKeys.LAST_REVIEW_PROMPT_TIME] =
                if (count == 0) 0L else System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000L
            it[InAppReviewKeys.REVIEW_COMPLETED] = false
        }
    }

    @Test
    fun reviewPromptWithoutPlayStoreUsesNoPrompt() {
        launch()
        reviewState(count = 0, daysAgo = 0)
        // requestReviewIfEligible is given the activity in both parameters and 3 as its last
        // argument.
        val shown = runBlocking { ReviewManager().requestReviewIfEligible(activity, activity, 3) }
        assertFalse(shown)
        // The prompt count and time stay at their seeded zeros, so a request that showed nothing
        // is not recorded as a prompt.
        assertEquals(0, runBlocking { getReviewPromptCount(activity) })
        assertEquals(0L, runBlocking { getLastReviewPromptTime(activity) })
    }

    @Test
    fun secondReviewPromptWaitsSevenDays() {
        launch()
        reviewState(count = 1, daysAgo = 3)
        // With the last prompt 3 days ago the check says no, and at 8 days it says yes, so the
        // threshold lies between the two.
        assertFalse(runBlocking { shouldShowReviewPrompt(activity, 10) })
        reviewState(count = 1, daysAgo = 8)
        assertTrue(runBlocking { shouldShowReviewPrompt(activity, 10) })
    }
}
