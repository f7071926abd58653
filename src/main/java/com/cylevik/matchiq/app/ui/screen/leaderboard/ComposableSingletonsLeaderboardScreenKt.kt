/*
 * Holds one Compose lambda instance that wraps ComposableSingletonsLeaderboardScreenKt1. It is
 * created once, when the object initializes, and getLambda_1 returns it.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsLeaderboardScreenKt {
    @JvmField
    var lambda_1: Function3<*, *, *, *> = composableLambdaInstance(321436225, false, ComposableSingletonsLeaderboardScreenKt1)

    internal fun getLambda_1(): Function3<*, *, *, *> = lambda_1
}
