package com.cylevik.matchiq.app.ui.screen.matchmaking

import d0.d_2

object MatchmakingScreenLambdas {
    // Composable wrappers around the lambda bodies, each with its own group key
    internal var goBackLabel: (Any?, Any?, Any?) -> Any? =
        d_2(MatchmakingScreenLambda1, false, 780467094)

    /**
     * Each wrapper needs its own distinct, unchanging key.
     */
    internal var tipText: (Any?, Any?, Any?, Any?) -> Any? =
        d_2(MatchmakingScreenLambda2, false, 167651778)
}
