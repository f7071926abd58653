package com.cylevik.matchiq.app.jobs

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.local.hasSeenOnboardingFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun j04OnboardingLeadsToWelcomeAndIsSeen() {
        launch()
        assertEquals("onboarding", route)
        compose.onNodeWithText("Next").performClick()
        settle()
        compose.onNodeWithText("Get Started").performClick()
        waitUntil { route == "welcome" }
        assertTrue(runBlocking { hasSeenOnboardingFlow(activity).first() })
    }

    @Test
    fun j03SignedInUserStartsAtHome() {
        signUp()
        launch()
        waitUntil { route == "home" }
    }
}

class RoutesTest : AppTest() {
    @Test
    fun j03EveryRegisteredRouteOpensItsScreen() {
        signUp()
        launch()
        waitUntil { route == "home" }
        val bot = "bot_9fb42dd789587b26"
        for ((target, pattern) in listOf(
            "profile" to "profile", "editprofile" to "editprofile", "friends" to "friends",
            "friendprofile/$bot" to "friendprofile/{friendId}", "history" to "history",
            "leaderboard" to "leaderboard", "notifications" to "notifications", "settings" to "settings",
            "document/Terms?url=terms.md" to "document/{title}?url={documentUrl}", "refer" to "refer",
            "luckyspin" to "luckyspin", "tournament" to "tournament", "comingsoon1v1v1v1" to "comingsoon1v1v1v1",
            "in_app_purchase" to "in_app_purchase", "premium" to "premium",
            "dailychallengecelebration" to "dailychallengecelebration", "dailysolochallenge" to "dailysolochallenge",
            "practice/CRICKET/EASY" to "practice/{category}/{difficulty}", "results/none" to "results/{battleId}",
            "interactive_tutorial" to "interactive_tutorial",
        )) {
            compose.runOnUiThread { activity.navController!!.navigate(target) }
            settle(1_000)
            assertEquals(target, pattern, route)
        }
    }
}
