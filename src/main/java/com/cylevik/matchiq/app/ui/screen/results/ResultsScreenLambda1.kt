/*
 * Builds an overlay layer from a modifier on c_2.c and a color made from s_2.b and 0.5f, then
 * gives it a click handler that is created once as ResultsSupplier(0) and kept in the composer's
 * slots for later passes. The untyped invoke casts its three arguments and forwards them to the
 * typed one.
 */
package com.cylevik.matchiq.app.ui.screen.results

import V.U_2
import V.k_2
import V.l_2
import V.p
import androidx.compose.foundation.layout.c_2
import o0.L_2
import o0.s_2
import t.u_2
import z.j

// --- Background overlay ---
@Suppress("LambdaName")
internal object ResultsScreenLambda1 : r7.f_2<Any?, Any?, Any?, Any?> {
    @JvmStatic
    fun unit(): c7.q_2 {
        return c7.q_2.a
    }

    fun invoke(scope: u_2, composer: l_2, changed: Int) {
        val modifier: h0.r_2 = androidx.compose.foundation.a_2.b(c_2.c, s_2.c(s_2.b, 0.5f), L_2.a)
        // Every composer passed here must be a p; any other l_2 makes this cast throw
        // ClassCastException.
        val composerImpl = composer as p
        composerImpl.Y(-2000009753)
        // Remembered interaction source and click handler
        val cached = composerImpl.M()
        val empty: U_2 = k_2.a
        // A slot equal to k_2.a means nothing is stored yet, so a new source is created; any other
        // stored value is reused.
        val interactionSource = (if (cached === empty) v.p.e(composerImpl) else cached) as j
        var onClick = M5.j.h(composerImpl, false, -2000006013)
        if (onClick === empty) {
            onClick = ResultsSupplier(0)
            composerImpl.j0(onClick)
        }
        val onClickAction = onClick as r7.a_2
        composerImpl.p(false)
        B.q_2.a(
            androidx.compose.foundation.a_2.e(modifier, interactionSource, null, false, null, onClickAction, 28),
            composerImpl,
            0
        )
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        invoke(scope as u_2, composer as l_2, (changed as Number).toInt())
        return c7.q_2.a
    }
}
