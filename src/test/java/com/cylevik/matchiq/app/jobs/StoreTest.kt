package com.cylevik.matchiq.app.jobs

import com.cylevik.matchiq.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// Billing finds no Play Store here, so it answers unpaid: no pack or subscription can be bought.
class StoreTest : AppTest() {
    @Test
    fun j39StoreWithoutPlayOffersNothingToBuy() {
        val uid = home()
        // The store's background draws on every frame, so the frame clock only moves when told.
        compose.mainClock.autoAdvance = false
        open("in_app_purchase")
        waitUntil { shows("MatchIQ Store") }
        assertFalse(shows("Buy"))
        assertTrue(db.collection("purchases").whereEqualTo("userId", uid).get().result.isEmpty)
    }

    @Test
    fun j40PremiumScreenWithoutPlayWaitsForPrices() {
        val uid = home()
        open("premium")
        scrollTo("Loading prices...")
        assertFalse(shows("Unlock Premium"))
        assertEquals(false, user(uid).getBoolean("isPremium"))
    }

    @Test
    fun j40PremiumUserRegeneratesUpToThreeSpins() {
        val uid = home(
            mapOf("isPremium" to true, "luckySpins" to 0, "lastLuckySpinRegenTimestamp" to System.currentTimeMillis() - 3 * 60 * 60 * 1000L)
        )
        open("luckyspin")
        waitUntil { shows("Spins left: 3") }
        assertEquals(3L, user(uid).getLong("luckySpins"))
    }
}
