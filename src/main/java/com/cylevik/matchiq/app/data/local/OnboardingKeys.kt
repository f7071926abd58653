/*
 * Boolean preference keys that record whether onboarding was seen and the interactive tutorial
 * finished.
 */
package com.cylevik.matchiq.app.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey

object OnboardingKeys {
    val HAS_SEEN_ONBOARDING = booleanPreferencesKey("has_seen_onboarding")
    val HAS_COMPLETED_INTERACTIVE_TUTORIAL = booleanPreferencesKey("has_completed_interactive_tutorial")
}
