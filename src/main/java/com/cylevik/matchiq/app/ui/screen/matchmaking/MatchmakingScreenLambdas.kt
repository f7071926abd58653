package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.runtime.internal.composableLambdaInstance

object MatchmakingScreenLambdas {
    // Composable wrappers around the lambda bodies, each with its own group key
    internal var goBackLabel: Function3<*, *, *, *> =
        composableLambdaInstance(780467094, false, MatchmakingScreenLambda1)

    /**
     * Each wrapper needs its own distinct, unchanging key.
     */
    internal var tipText: Function4<*, *, *, *, *> =
        composableLambdaInstance(167651778, false, MatchmakingScreenLambda2)
}
