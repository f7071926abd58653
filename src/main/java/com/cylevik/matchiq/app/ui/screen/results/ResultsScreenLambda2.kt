/*
 * Draws a 24-unit close icon from R.drawable.close_icon, described as "Close" and tinted from
 * s_2.f with 0.7f; the untyped invoke only casts and forwards.
 */
package com.cylevik.matchiq.app.ui.screen.results

import S.I0
import V.l_2
import V.p
import X4.v_2
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import o0.s_2
import t0.b_2

// --- Close Result Icon ---
@Suppress("LambdaName")
internal object ResultsScreenLambda2 : r7.e_2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as l_2, (changed as Number).toInt())
        return c7.q_2.a
    }

    fun invoke(composer: l_2, changed: Int) {
        // Skip when the inputs are unchanged
        if ((changed and 3) == 2) {
            val composerImpl = composer as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val painter: b_2 = v_2.M(R.drawable.close_icon, composer, 0)
        val tint = s_2.c(s_2.f, 0.7f)
        I0.a(painter, "Close", h0.o_2.a.adaptiveSize(24), tint, composer, 3120, 0)
    }
}
