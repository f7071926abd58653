package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.onAllNodesWithText
import com.cylevik.matchiq.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class StoreTest : AppTest() {
    private lateinit var uid: String

    private fun home(fields: Map<String, Any> = emptyMap(), target: String? = null) {
        uid = signUp()
        launch()
        waitUntil { route == "home" }
        waitUntil { user() != null }
        if (fields.isNotEmpty()) db.collection("users").document(uid).update(fields).result
        settle()
        if (target != null) {
            compose.mainClock.autoAdvance = false
            compose.runOnUiThread { activity.navController!!.navigate(target) }
            waitUntil { route == target }
            settle()
        }
    }

    private fun user(): Map<String, Any?>? = db.collection("users").document(uid).get().result.data

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun j40PremiumUserRegeneratesUpToThreeSpins() {
        home(
            mapOf("isPremium" to true, "luckySpins" to 0, "lastLuckySpinRegenTimestamp" to System.currentTimeMillis() - 3 * 60 * 60 * 1000L),
            target = "luckyspin",
        )
        waitUntil { shown("Spins left: 3") }
        assertEquals(3L, (user()!!["luckySpins"] as Number).toLong())
    }
}
