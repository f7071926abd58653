/*
 * Supplies the MatchIQButton content for onboarding: only the text "Skip", styled by the m style
 * of the C3_2 value read from the composer through D3_2.a, with no layout node opened.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding

import B.v0_2

import R0.L_2

import S.C3_2
import S.D3_2
import S.x3_2

import V.Y0_2
import V.l_2
import V.p

import V0.u_2

internal object OnboardingSkipLambda : Function3<v0_2, l_2, Int, Unit> {
    override fun invoke(`$this$MatchIQButton`: v0_2, `$composer`: l_2, `$changed`: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((`$changed` and 0x11) == 16) {
            val composerImpl = `$composer` as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val typographyLocal: Y0_2 = D3_2.a
        val textStyle: L_2 = ((`$composer` as p).k(typographyLocal) as C3_2).m
        // No node is opened here, so there is no matching p(true) call, unlike the tutorial button
        // contents.
        x3_2.b("Skip", null, 0L, 0L, null, u_2.f, 0L, null, null, 0L, 0, false, 0, 0, textStyle, `$composer`, 196614, 0, 65502)
    }
}
