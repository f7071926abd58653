/*
 * Supplies AnimatedVisibility content that shows a CelebrationBurst with the celebrationMessage
 * read from stateDelegate.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import V.X0_2
import V.l_2

import t.u_2

internal class InteractiveTutorialScreenLambda4(internal val stateDelegate: X0_2) : Function3<u_2, l_2, Int, Unit> {
    override fun invoke(`$this$AnimatedVisibility`: u_2, `$composer`: l_2, `$changed`: Int) {
        // There is no skip check here, so the current state is read on every invocation.
        CelebrationBurst(
            `InteractiveTutorialScreen$lambda$0`(stateDelegate).celebrationMessage,
            `$composer`,
            0
        )
    }
}
