package com.cylevik.matchiq.app.ui.screen.onboarding

import d0.d_2

/**
 * Each lambda is wrapped once and shared, and each entry keeps its own fixed number.
 */
object `ComposableSingletons$InteractiveTutorialScreenKt` {
    internal val lambda_1: Function3<*, *, *, *> = d_2(InteractiveTutorialSkipLambda, false, 1636375903)
    internal val lambda_2: Function3<*, *, *, *> = d_2(InteractiveTutorialBackLambda, false, 705089635)
    internal val lambda_3: Function3<*, *, *, *> = d_2(InteractiveTutorialEnterArenaLambda, false, -63766104)
}
