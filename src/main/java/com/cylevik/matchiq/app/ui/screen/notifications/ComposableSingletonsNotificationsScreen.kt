package com.cylevik.matchiq.app.ui.screen.notifications

import d0.d_2

/**
 * Each lambda is wrapped once here and shared, with a fixed number per entry that must stay
 * distinct.
 */
object `ComposableSingletons$NotificationsScreenKt` {
    internal val lambda_1: Function3<*, *, *, *> = d_2(NotificationsEmptyStateLambda, false, 21130931)
    internal val lambda_2: Function3<*, *, *, *> = d_2(NotificationsSpacerLambda, false, 72518487)
    internal val lambda_3: Function3<*, *, *, *> = d_2(NotificationsMarkAllReadLambda, false, -981487982)
}
