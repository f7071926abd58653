/*
 * Emits the text "Retry" inside a button-scope composable lambda, unless the changed bits and the
 * composer allow skipping.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

import B.v0_2
import S.x3_2
import V.l_2
import V.p

internal object ComposableSingletonsLeaderboardScreenKt1 : (v0_2, l_2?, Int) -> Unit {
    override fun invoke(
        buttonScope: v0_2,
        composer: l_2?,
        changed: Int
    ) {
        // Skip recomposition when nothing changed
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as p
            // When C() returns true, S() is called and nothing is emitted.
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        // Only the label is given explicitly; every other positional argument is a zero, null or
        // false.
        x3_2.b("Retry", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
    }
}
