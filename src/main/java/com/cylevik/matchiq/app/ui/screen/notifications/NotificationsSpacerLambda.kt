/*
 * Supplies list-item content that, after the usual skip check, makes one call, r_2.l, with the
 * theme object K0_2.a and modifier o_2.a, and opens no node itself.
 */
package com.cylevik.matchiq.app.ui.screen.notifications

import A0.r_2

import D.c_2

import S.K0_2

import V.l_2
import V.p

import h0.o_2

internal object NotificationsSpacerLambda : Function3<c_2, l_2, Int, Unit> {
    override fun invoke(`$this$item`: c_2, `$composer`: l_2, `$changed`: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((`$changed` and 0x11) == 16) {
            val composerImpl = `$composer` as p
            if (composerImpl.C()) {
                composerImpl.S()
                return
            }
        }
        val modifier: o_2 = o_2.a
        r_2.l(K0_2.a, `$composer`, 0, modifier, `$composer`)
    }
}
