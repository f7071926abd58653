/*
 * Plays Practice Mode through the UI, then checks the user document: a correct answer goes into
 * `completedQuestions`, a wrong one costs a heart, and a premium user can set a translation
 * language. `startCricketPractice` finds which question the app showed by matching its text
 * against the CRICKET/EASY documents, and `tapOption` then answers that document by option index.
 */
package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cylevik.matchiq.app.AppTest
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import org.junit.Assert.assertEquals
import org.junit.Test

class PracticeTest : AppTest() {

    /** Home: Practice Mode, EASY, Cricket; returns the question shown first. */
    private fun startCricketPractice(): DocumentSnapshot {
        scrollTo("Practice Mode")
        compose.onNodeWithText("Practice Mode").performClick()
        waitUntil { shows("EASY") }
        compose.onNodeWithText("EASY").performClick()
        settle(500)
        compose.onNodeWithText("Cricket Champions Arena").performClick()
        waitUntil { route == "practice/{category}/{difficulty}" }
        // The pool has the same category and difficulty as the cards just tapped, so the question
        // shown must be in it.
        val pool = db.collection("questions").whereEqualTo("category", "CRICKET").whereEqualTo("difficulty", "EASY")
            .get().result.documents
        var shown: DocumentSnapshot? = null
        // `shown` is set inside the predicate, so the matching document is kept once the wait
        // ends.
        waitUntil { shown = pool.firstOrNull { shows(it.getString("questionText")!!) }; shown != null }
        return shown!!
    }

    private fun tapOption(question: DocumentSnapshot, index: Int) {
        val options = question.get("options") as List<*>
        // Only clickable nodes with the option text are matched, and the first is scrolled into
        // view before the click.
        compose.onAllNodes(hasText(options[index].toString()) and hasClickAction()).onFirst().performScrollTo().performClick()
        settle(500)
    }

    private fun openTranslationLanguage() {
        open("settings")
        scrollTo("Translation Language")
        compose.onNodeWithText("Translation Language").performClick()
        waitUntil { shows("Arabic") }
    }

    @Test
    fun practiceAnswerIsMarkedCompleted() {
        val uid = home()
        val q = startCricketPractice()
        tapOption(q, (q.getLong("correctAnswerIndex")!!).toInt())
        waitUntil { (user(uid).get("completedQuestions") as? List<*>)?.contains(q.id) == true }
        // A missing `hearts` field counts as the full 3, so the check only fails if a heart was
        // taken.
        assertEquals(3L, user(uid).getLong("hearts") ?: 3L)
    }

    @Test
    fun wrongPracticeAnswerCostsAHeart() {
        val uid = home()
        val q = startCricketPractice()
        val correct = q.getLong("correctAnswerIndex")!!.toInt()
        // The index wraps with `%`: with 4 options and a correct index of 3, it taps option 0.
        tapOption(q, (correct + 1) % (q.get("options") as List<*>).size)
        waitUntil { user(uid).getLong("hearts") == 2L }
    }

    @Test
    fun premiumUserEnablesTranslation() {
        val uid = home(mapOf("isPremium" to true, "premiumActivatedAt" to Timestamp.now()))
        openTranslationLanguage()
        compose.onNodeWithText("Arabic").performClick()
        waitUntil { user(uid).getString("preferredLanguage") == "ar" }
    }
}
