/*
 * For each tag in displayTags, emits an a3_2 container holding a PracticeQuestionTagContent,
 * followed by an extra-small gap. The container has a corner radius scaled from 12 and a
 * VictoryGold fill at 0.2 alpha. It also receives an x5.k_2.a value built from VictoryGold at 0.4
 * alpha and 1.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import B.U_2
import J.d_2
import S.K0_2
import S.a3_2
import V.l_2
import androidx.compose.foundation.layout.c_2
import c7.q_2
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import d0.i_2
import r7.f_2

internal class PracticeQuestionTagsContent(private val displayTags: List<String>) : f_2 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        this.invoke(o1 as U_2, o2 as l_2, (o3 as Number).toInt())
        return q_2.a
    }

    fun invoke(flowRowScope: U_2, composer: l_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val impl = composer as V.p
            if (impl.C()) {
                impl.S()
                return
            }
        }
        // An empty list emits nothing; theme and dimensions are looked up again for every tag.
        for (tag in displayTags) {
            val theme = K0_2.a
            val shape: d_2 = J.e_2.a(
                ProvideAppDimensionsKt.getAppDimensions(theme, composer, 0).scaledCornerRadius_5rwHm24(12)
            )
            a3_2.a(
                null,
                shape,
                o0.s_2.c(MatchIQColors.getVictoryGold_0d7_KjU(), 0.2f),
                0L,
                0.0f,
                0.0f,
                x5.k_2.a(o0.s_2.c(MatchIQColors.getVictoryGold_0d7_KjU(), 0.4f), 1),
                i_2.d(-1521107910, PracticeQuestionTagContent(tag), composer),
                composer,
                14156160,
                57
            )
            // The gap follows every tag, including the last.
            B.c_2.c(composer, c_2.q(
                h0.o_2.a,
                ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getExtraSmall_D9Ej5fM()
            ))
        }
    }
}
