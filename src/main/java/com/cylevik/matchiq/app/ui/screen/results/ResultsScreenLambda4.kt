/*
 * Lays out a row that holds a 24-unit buy_coins_icon tinted s_2.k, followed by the text "Buy
 * Coins" styled from K0_2.a(composer).h with u_2.t. The typed invoke checks first whether it may
 * skip. Otherwise it builds a measure policy from the theme arrangement and c_2.w, opens a node,
 * and writes the policy, the locals, the key hash and the modifier into it in that order. It then
 * emits the icon and the label, and p(true) ends the row. The untyped invoke only casts its
 * arguments and forwards them.
 */
package com.cylevik.matchiq.app.ui.screen.results

import B.j
import B.s0_2
import B.v0_2
import R0.L_2
import S.I0
import S.K0_2
import S.x3_2
import V.l_2
import V.p
import V0.u_2
import X4.v_2
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import h0.c_2
import o0.s_2

// --- Buy coins Button ---
@Suppress("LambdaName")
internal object ResultsScreenLambda4 : r7.f_2<Any?, Any?, Any?, Any?> {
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
        // Row layout: icon followed by label
        val verticalAlignment: h0.i_2 = c_2.w
        val defaultArrangement = j.a
        val horizontalArrangement = A0.r_2.p(K0_2.a, composer, 0)
        val modifier = h0.o_2.a
        val measurePolicy = s0_2.a(horizontalArrangement, verticalAlignment, composer, 48)
        val composerImpl = composer as p
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = h0.a_2.c(composer, modifier)
        val nodeFactory = G0.j.b
        val applier = composerImpl.a
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        V.b_2.p(composer, measurePolicy, G0.j.f)
        V.b_2.p(composer, localMap, G0.j.e)
        val setCompositeKeyHash = G0.j.g
        // The hash is written either on the O path or when the value M() returns no longer equals
        // P; with an equal hash this step is skipped.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            g8.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        V.b_2.p(composer, materialized, G0.j.d)
        val icon: t0.b_2 = v_2.M(R.drawable.buy_coins_icon, composer, 0)
        val tint = s_2.k
        I0.a(icon, null, modifier.adaptiveSize(24), tint, composer, 3120, 0)
        x3_2.b(
            "Buy Coins", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            L_2.a(K0_2.a(composer).h, 0L, 0L, u_2.t, null, 0L, null, 0L, null, null, 16777211),
            composer, 6, 0, 65534
        )
        composerImpl.p(true)
    }
}
