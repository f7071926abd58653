/*
 * Builds the content of a Watch Ad button from one flag. While isAdLoading is true it emits only a
 * 24-sized S1_2 element. Otherwise it emits an I0 element labelled "Watch Ad", a small app-spacing
 * gap and the "Watch Ad" text.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import B.v0_2
import S.I0
import S.K0_2
import S.S1_2
import S.x3_2
import V.l_2
import androidx.compose.foundation.layout.c_2
import c7.q_2
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import r7.f_2

internal class ExplanationAdCardButtonContent(private val isAdLoading: Boolean) : f_2 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Casts the untyped arguments to scope, composer and change mask; arguments of any other
        // type throw ClassCastException.
        this.invoke(o1 as v0_2, o2 as l_2, (o3 as Number).toInt())
        return q_2.a
    }

    fun invoke(buttonScope: v0_2, composer: l_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val impl = composer as V.p
            if (impl.C()) {
                impl.S()
                return
            }
        }
        val modifier = h0.o_2.a
        if (isAdLoading) {
            val impl = composer as V.p
            // Each branch opens its own keyed group with Y and closes it with p(false) before
            // returning, so each Y must stay paired with its p(false).
            impl.Y(-283569393)
            S1_2.a(c_2.m(modifier, 24), o0.s_2.f, 2, 0L, 0, impl, 438, 24)
            impl.p(false)
            return
        }
        val impl = composer as V.p
        impl.Y(-283284534)
        I0.b(x5.k_2.x(), "Watch Ad", null, 0L, impl, 48, 12)
        B.c_2.c(impl, c_2.q(modifier, ProvideAppDimensionsKt.getAppSpacing(K0_2.a, impl, 0).getSmall_D9Ej5fM()))
        x3_2.b("Watch Ad", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, impl, 6, 0, 131070)
        impl.p(false)
    }
}
