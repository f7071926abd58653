/*
 * Renders the text of one question tag in the primary text colour and the theme's o style, padded
 * by the small and extra-small app spacings; PracticeQuestionTagsContent uses it as each chip's
 * content.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import R0.L_2
import S.K0_2
import S.x3_2
import V.l_2
import V0.u_2
import c7.q_2
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import r7.e_2

internal class PracticeQuestionTagContent(private val tag: String) : e_2 {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // Casts the composer and change mask; arguments of any other type throw
        // ClassCastException.
        this.invoke(o1 as l_2, (o2 as Number).toInt())
        return q_2.a
    }

    fun invoke(composer: l_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val impl = composer as V.p
            if (impl.C()) {
                impl.S()
                return
            }
        }
        val theme = K0_2.a
        val style: L_2 = K0_2.a(composer).o
        val weight = u_2.t
        val textPrimary = MatchIQColors.getTextPrimary_0d7_KjU()
        val modifier: h0.r_2 = androidx.compose.foundation.layout.a_2.n(
            h0.o_2.a,
            ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getSmall_D9Ej5fM(),
            ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getExtraSmall_D9Ej5fM()
        )
        x3_2.b(
            tag,
            modifier,
            textPrimary,
            0L,
            null,
            weight,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            style,
            composer,
            196992,
            0,
            65496
        )
    }
}
