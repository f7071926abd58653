/*
 * Holds shared composable-lambda wrappers for the tutorial's Skip, Back and Enter Arena button
 * contents, each built once around a stateless object under its own fixed integer key.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$InteractiveTutorialScreenKt` {
    internal val lambda_1: Function3<*, *, *, *> = composableLambdaInstance(1636375903, false, InteractiveTutorialSkipLambda)
    internal val lambda_2: Function3<*, *, *, *> = composableLambdaInstance(705089635, false, InteractiveTutorialBackLambda)
    internal val lambda_3: Function3<*, *, *, *> = composableLambdaInstance(-63766104, false, InteractiveTutorialEnterArenaLambda)
}
