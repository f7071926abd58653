package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cylevik.matchiq.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

// The billing stand-in prices its catalogue and ends every purchase flow unpaid, as a user who
// cancels: packs and plans are offered with prices, and buying one grants nothing.
class StoreTest : AppTest() {
    @Test
    @Config(qualifiers = "h2000dp")
    fun storeListsPacksWithPricesAndBuyEndsUnpaid() {
        val uid = home()
        val coins = user(uid).getLong("coins")
        // The store's background draws on every frame, so the frame clock only moves when told.
        compose.mainClock.autoAdvance = false
        open("in_app_purchase")
        // The tall screen shows every section: featured, each category row from its cheapest pack,
        // and the recommended offers.
        val listed = listOf("Bag of Coins", "₹99.00", "Handful of Coins", "₹49.00", "2X XP Booster x5", "₹59.00", "50/50 x5", "Starter Bundle", "₹129.00")
        waitUntil { listed.all { shows(it) } }
        compose.onNodeWithText("Handful of Coins").performClick()
        waitUntil { shows("Price: ₹49.00") }
        compose.onNodeWithText("Purchase").performClick()
        waitUntil { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        assertEquals(coins, user(uid).getLong("coins"))
        assertTrue(db.collection("purchases").whereEqualTo("userId", uid).get().result.isEmpty)
    }

    @Test
    fun premiumPlansWithPricesAndSubscribeEndsUnpaid() {
        val uid = home()
        open("premium")
        scrollTo("₹555.00")
        compose.onNodeWithText("Monthly").performClick()
        scrollTo("₹69.00")
        compose.onNodeWithText("Unlock Premium").performClick()
        waitUntil { shows("Confirm Premium Upgrade") }
        compose.onNodeWithText("Confirm").performClick()
        waitUntil { !shows("Confirm Premium Upgrade") && shows("Unlock Premium") }
        assertEquals(false, user(uid).getBoolean("isPremium"))
    }

    @Test
    fun premiumUserRegeneratesUpToThreeSpins() {
        val uid = home(
            mapOf("isPremium" to true, "luckySpins" to 0, "lastLuckySpinRegenTimestamp" to System.currentTimeMillis() - 3 * 60 * 60 * 1000L)
        )
        open("luckyspin")
        waitUntil { shows("Spins left: 3") }
        assertEquals(3L, user(uid).getLong("luckySpins"))
    }
}
