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
