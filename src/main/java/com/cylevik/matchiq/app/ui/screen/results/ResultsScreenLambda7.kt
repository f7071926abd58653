/*
 * Shows the text "Go to Home" in the style held in the k field of the C3_2 value that the composer
 * returns for D3_2.a; it builds no row and no icon of its own.
 */
package com.cylevik.matchiq.app.ui.screen.results

import B.v0_2
import S.C3_2
import S.D3_2
import S.x3_2
import V.Y0_2
import V.l_2
import V.p

@Suppress("LambdaName")
internal object ResultsScreenLambda7 : r7.f_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as v0_2, composer as l_2, (changed as Number).toInt())
        return c7.q_2.a
    }

    fun invoke(scope: v0_2, composer: l_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val local: Y0_2 = D3_2.a
        // The value read for D3_2.a is cast to C3_2, so a value of any other type provided there
        // makes this throw.
        x3_2.b(
            "Go to Home", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            ((composer as p).k(local) as C3_2).k, composer,
            6, 0, 65534
        )
    }
}
