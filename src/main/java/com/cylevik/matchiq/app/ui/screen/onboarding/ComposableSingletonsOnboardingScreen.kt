/*
 * Holds the single shared composable-lambda wrapper for OnboardingSkipLambda under a fixed key.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$OnboardingScreenKt` {
    internal val lambda_1: Function3<*, *, *, *> = composableLambdaInstance(1821961751, false, OnboardingSkipLambda)
}
