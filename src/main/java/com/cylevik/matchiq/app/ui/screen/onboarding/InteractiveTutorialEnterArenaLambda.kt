/*
 * Supplies the content of the MatchIQButtonMaxWidth receiver. A vertical layout node, aligned by
 * c_2.z, arranged by j.d and padded using the app's small spacing, stacks the title "Enter the
 * Arena" over the subtitle "Start your first real battle!" with an extraSmall gap between them.
 * Both texts take their colour from s_2.b, the subtitle at factor 0.9f. Their styles are derived
 * from theme text styles read on each call.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import B.j
import B.v0_2
import B.v_2
import B.x_2

import G0.i_2

import R0.L_2

import S.K0_2
import S.x3_2

import V.l_2
import V.m0_2
import V.p

import V0.u_2

import X4.G_2

import com.cylevik.matchiq.app.ui.theme.adaptive.getAppSpacing

import h0.c_2
import h0.h_2
import h0.o_2
import h0.r_2

import o0.s_2

internal object InteractiveTutorialEnterArenaLambda : Function3<v0_2, l_2, Int, Unit> {
    override fun invoke(`$this$MatchIQButtonMaxWidth`: v0_2, `$composer`: l_2, `$changed`: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((`$changed` and 0x11) == 16) {
            val composerImpl = `$composer` as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val horizontalAlignment: h_2 = c_2.z
        val verticalArrangement: B.e_2 = j.d
        val modifier: o_2 = o_2.a
        val theme: K0_2 = K0_2.a
        // paddedModifier puts getAppSpacing(...).small in one argument slot and 0.0f in the other,
        // so this spacing follows the adaptive theme rather than a fixed value.
        val paddedModifier: r_2 = androidx.compose.foundation.layout.a_2.o(
            modifier,
            0.0f,
            getAppSpacing(theme, `$composer`, 0).small,
            1
        )
        val measurePolicy: x_2 = v_2.a(verticalArrangement, horizontalAlignment, `$composer`, 54)
        val composerImpl = `$composer` as p
        val compositeKeyHash = composerImpl.P
        val localMap: m0_2 = composerImpl.m()
        val materialized: r_2 = h0.a_2.c(`$composer`, paddedModifier)
        val nodeFactory: i_2 = G0.j.b
        val applier: G_2 = composerImpl.a
        // Start the column node, creating it when inserting and reusing it otherwise
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        V.b_2.p(`$composer`, measurePolicy, G0.j.f)
        V.b_2.p(`$composer`, localMap, G0.j.e)
        val setCompositeKeyHash: G0.h_2 = G0.j.g
        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
            g8.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        V.b_2.p(`$composer`, materialized, G0.j.d)
        // The title style copies K0_2.a(composer).g through L_2.a and supplies u_2.u and
        // v_2.z(0.5) as its only non-default arguments; the rest are passed as zero or null.
        val titleStyle: L_2 = L_2.a(K0_2.a(`$composer`).g, 0L, 0L, u_2.u, null, X4.v_2.z(0.5), null, 0L, null, null, 16777083)
        val textColor = s_2.b
        x3_2.b("Enter the Arena", null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, `$composer`, 390, 0, 65530)
        // The element between the two texts gets a modifier from c_2.h with the extraSmall
        // spacing, so the gap scales with the adaptive spacing.
        B.c_2.c(
            `$composer`,
            androidx.compose.foundation.layout.c_2.h(
                modifier,
                getAppSpacing(theme, `$composer`, 0).extraSmall
            )
        )
        val subtitleStyle: L_2 = L_2.a(K0_2.a(`$composer`).k, 0L, 0L, u_2.e, null, 0L, null, 0L, null, null, 16777211)
        // The subtitle colour is derived from textColor with factor 0.9f, so changing s_2.b
        // changes both texts together.
        x3_2.b("Start your first real battle!", null, s_2.c(textColor, 0.9f), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, `$composer`, 390, 0, 65530)
        composerImpl.p(true)
    }
}
