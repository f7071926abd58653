/*
 * Checks where the app starts: on a first install, onboarding leads to the welcome screen and is
 * stored as seen, and a signed-in user starts at home.
 */
package com.cylevik.matchiq.app.jobs

import android.content.Context
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.local.OnboardingKeys
import com.cylevik.matchiq.app.data.local.appDataStore
import com.cylevik.matchiq.app.data.local.hasSeenOnboardingFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun onboardingLeadsToWelcomeAndIsSeen() {
        // The app's DataStore outlives a test in this JVM, so the first-install state is restored.
        val context = ApplicationProvider.getApplicationContext<Context>()
        runBlocking { context.appDataStore.edit { it.remove(OnboardingKeys.HAS_SEEN_ONBOARDING) } }
        launch()
        // With the onboarding key removed, the first route must be onboarding.
        assertEquals("onboarding", route)
        compose.onNodeWithText("Next").performClick()
        settle()
        compose.onNodeWithText("Get Started").performClick()
        waitUntil { route == "welcome" }
        // Polls the DataStore flow until the app has stored that onboarding was seen.
        waitUntil { runBlocking { hasSeenOnboardingFlow(activity).first() } }
    }

    @Test
    fun signedInUserStartsAtHome() {
        signUp()
        launch()
        waitUntil { route == "home" }
    }
}
