package com.cylevik.matchiq.app.ui.screen.leaderboard

import d0.d_2

object ComposableSingletonsLeaderboardScreenKt {
    /**
     * Wrapped once so every caller reuses the same Retry content instance.
     */
    @JvmField
    var lambda_1: Function3<*, *, *, *> = d_2(
        ComposableSingletonsLeaderboardScreenKt1,
        false,
        321436225
    )

    internal fun getLambda_1(): Function3<*, *, *, *> = lambda_1
}
