/*
 * Chooses what the confirmation button shows from a flag fixed when the instance is built. While
 * isPurchasing is true it draws the progress indicator. Otherwise it draws the text "Confirm" in
 * the style read from the composition local D3_2.a. Changing isPurchasing therefore takes a new
 * instance rather than a recomposition of this one.
 */
package com.cylevik.matchiq.app.ui.screen.premium

import S.C3_2
import S.D3_2
import S.S1_2
import S.x3_2
import V0.u_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import h0.o_2
import o0.s_2

internal class ConfirmationButtonContent(private val isPurchasing: Boolean) {
    @OptIn(InternalComposeApi::class)
    @Composable
    fun invoke(rowScope: RowScope) {
        if (isPurchasing) {
            // Progress spinner while the purchase is running
            S1_2.a(c_2.m(o_2.a, 20f), s_2.f, 2f, 0L, 0, currentComposer, 438, 24)
        } else {
            val style = (currentComposer.consume(D3_2.a) as C3_2).n
            x3_2.b("Confirm", null, 0L, 0L, null, u_2.t, 0L, null, null, 0L, 0, false, 0, 0, style, currentComposer, 196614, 0, 65502)
        }
    }
}
