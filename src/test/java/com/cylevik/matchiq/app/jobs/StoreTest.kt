package com.cylevik.matchiq.app.jobs

import com.cylevik.matchiq.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class StoreTest : AppTest() {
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
