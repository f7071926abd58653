/*
 * Composable body that shows targetTip through x3_2.b in color s_2.f, with its style read from the
 * composer and k_2(3) passed as another argument.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import R0.L_2
import S.C3_2
import S.D3_2
import S.x3_2
import V.Y0_2
import V.l_2
import V.p
import c1.k_2
import o0.s_2
import t.h_2

internal object MatchmakingScreenLambda2 : (h_2, String, l_2, Int) -> Unit {

    override fun invoke(animatedContent: h_2, targetTip: String, composer: l_2, changed: Int) {
        val color = s_2.f
        val typographyLocal: Y0_2 = D3_2.a
        val style: L_2 = ((composer as p).k(typographyLocal) as C3_2).j
        // Unlike MatchmakingScreenLambda1 there is no skip check; the flags shift changed right by
        // 3, keep the 0xe bits and add 0x180, so changed 0x30 gives 0x186.
        x3_2.b(
            targetTip,
            null,
            color,
            0L,
            null,
            null,
            0L,
            null,
            k_2(3),
            0L,
            0,
            false,
            0,
            0,
            style,
            composer,
            ((changed shr 3) and 0xe) or 0x180,
            0,
            65018
        )
    }
}
