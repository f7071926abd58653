/*
 * Supplies the content of a MatchIQButton: it opens one layout node whose measure policy is built
 * from theme-derived spacing and vertical alignment h0.c_2.w. Inside that node it places the
 * vector from B_2.J(), described as "Mark all read", followed by the text "Mark All Read" in the
 * theme's n style. The node opened by c0 is closed by p(true), and its policy, locals, modifier
 * and key hash are set in between.
 */
package com.cylevik.matchiq.app.ui.screen.notifications

import A0.r_2

import B.b_2
import B.g_2
import B.j
import B.s0_2
import B.u0_2
import B.v0_2

import G0.h_2

import R0.L_2

import S.I0
import S.K0_2
import S.x3_2

import V.l_2
import V.m0_2
import V.p

import V0.u_2

import X4.G_2

import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize

import d7.B_2

import h0.i_2
import h0.o_2

internal object NotificationsMarkAllReadLambda : Function3<v0_2, l_2, Int, Unit> {
    override fun invoke(`$this$MatchIQButton`: v0_2, `$composer`: l_2, `$changed`: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((`$changed` and 0x11) == 16) {
            val composerImpl = `$composer` as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val verticalAlignment: i_2 = h0.c_2.w
        val horizontalArrangement: b_2 = j.a
        // The gap comes from r_2.p applied to the theme object K0_2.a, so it follows the current
        // theme rather than a fixed size.
        val spacing: g_2 = r_2.p(K0_2.a, `$composer`, 0)
        val modifier: o_2 = o_2.a
        val measurePolicy: u0_2 = s0_2.a(spacing, verticalAlignment, `$composer`, 48)
        val composerImpl = `$composer` as p
        val compositeKeyHash = composerImpl.P
        val localMap: m0_2 = composerImpl.m()
        val materialized: h0.r_2 = h0.a_2.c(`$composer`, modifier)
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
        // On first insertion the hash is always written; on later passes it is written only when
        // the stored value M() differs from P.
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            g8.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        V.b_2.p(`$composer`, materialized, G0.j.d)
        I0.b(
            B_2.J(),
            "Mark all read",
            modifier.adaptiveSize(14),
            0L,
            `$composer`,
            48,
            8
        )
        val textStyle: L_2 = K0_2.a(`$composer`).n
        x3_2.b(
            "Mark All Read",
            null,
            0L,
            0L,
            null,
            u_2.f,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            textStyle,
            `$composer`,
            196614,
            0,
            65502
        )
        composerImpl.p(true)
    }
}
