/*
 * Holds shared composable-lambda wrappers for the notifications empty state, spacer and
 * mark-all-read contents, each created once around a stateless object under its own fixed integer
 * key.
 */
package com.cylevik.matchiq.app.ui.screen.notifications

import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$NotificationsScreenKt` {
    internal val lambda_1: Function3<*, *, *, *> = composableLambdaInstance(21130931, false, NotificationsEmptyStateLambda)
    internal val lambda_2: Function3<*, *, *, *> = composableLambdaInstance(72518487, false, NotificationsSpacerLambda)
    internal val lambda_3: Function3<*, *, *, *> = composableLambdaInstance(-981487982, false, NotificationsMarkAllReadLambda)
}
