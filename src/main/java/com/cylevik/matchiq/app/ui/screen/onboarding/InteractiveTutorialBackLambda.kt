/*
 * Supplies the Back text-button content: one layout node with a fixed 4f gap and vertical
 * alignment c_2.w holds the angle_left drawable at adaptiveSize(16), described as "Back", then the
 * text "Back" with default styling. Node setup runs in a fixed order: c0 opens the node, then the
 * measure policy, locals and modifier are applied, and p(true) closes it.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import B.g_2
import B.j
import B.s0_2
import B.u0_2
import B.v0_2

import G0.h_2

import S.I0
import S.x3_2

import V.l_2
import V.m0_2
import V.p

import X4.G_2
import X4.v_2

import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

import h0.c_2
import h0.i_2
import h0.o_2
import h0.r_2

internal object InteractiveTutorialBackLambda : Function3<v0_2, l_2, Int, Unit> {
    override fun invoke(`$this$TextButton`: v0_2, `$composer`: l_2, `$changed`: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((`$changed` and 0x11) == 16) {
            val composerImpl = `$composer` as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val verticalAlignment: i_2 = c_2.w
        // The 4f gap is fixed, while the Skip content takes its gap from getAppSpacing.
        val spacing: g_2 = j.i(4f)
        val modifier: o_2 = o_2.a
        val measurePolicy: u0_2 = s0_2.a(spacing, verticalAlignment, `$composer`, 54)
        val composerImpl = `$composer` as p
        val compositeKeyHash = composerImpl.P
        val localMap: m0_2 = composerImpl.m()
        val materialized: r_2 = h0.a_2.c(`$composer`, modifier)
        val nodeFactory: G0.i_2 = G0.j.b
        val applier: G_2 = composerImpl.a
        // Start the row node, creating it when inserting and reusing it otherwise
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        V.b_2.p(`$composer`, measurePolicy, G0.j.f)
        V.b_2.p(`$composer`, localMap, G0.j.e)
        val setCompositeKeyHash: h_2 = G0.j.g
        // O being true forces the key hash write on first insertion; otherwise the hash is
        // rewritten only when M() no longer matches P.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            g8.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        V.b_2.p(`$composer`, materialized, G0.j.d)
        I0.a(
            v_2.M(
                R.drawable.angle_left,
                `$composer`,
                0
            ),
            "Back",
            modifier.adaptiveSize(16),
            0L,
            `$composer`,
            48,
            8
        )
        // Every style argument is left at its default, including a null style, unlike the Skip
        // label, which passes the theme's n style.
        x3_2.b("Back", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, `$composer`, 6, 0, 131070)
        composerImpl.p(true)
    }
}
