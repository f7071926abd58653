package com.cylevik.matchiq.app.ui.screen.onboarding

import d0.d_2

/**
 * The single Skip lambda is wrapped once here and shared.
 */
object `ComposableSingletons$OnboardingScreenKt` {
    internal val lambda_1: Function3<*, *, *, *> = d_2(OnboardingSkipLambda, false, 1821961751)
}
