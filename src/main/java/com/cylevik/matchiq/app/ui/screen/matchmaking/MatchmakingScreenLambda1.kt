/*
 * Composable body that skips when the composer allows it and otherwise emits the fixed text "Go
 * Back" through x3_2.b, passing composer through with the other arguments at null, zero or false.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import B.v0_2
import S.x3_2
import V.l_2
import V.p

internal object MatchmakingScreenLambda1 : (v0_2, l_2, Int) -> Unit {

    override fun invoke(matchIQButton: v0_2, composer: l_2, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        x3_2.b(
            "Go Back",
            null,
            0L,
            0L,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            6,
            0,
            131070
        )
    }
}
