/*
 * Draws one answer option as a row: a 32-sized badge, a large spacer, then the option text taking
 * the remaining width. The badge's colour and content follow the same precedence: revealed correct
 * answer, then revealed wrong selection, then selection, then neutral. The row and the badge box
 * are built by hand as layout nodes: each is opened with c0 and given a measure policy, locals,
 * key hash and modifier. They must be closed with p(true) in reverse order, the badge before the
 * row.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import B.j
import B.s0_2
import B.u0_2
import B.v0_2
import E0.H_2
import R0.L_2
import S.C3_2
import S.D3_2
import S.I0
import S.K0_2
import S.x3_2
import V.Y0_2
import V.b_2
import V.l_2
import V.m0_2
import V0.u_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import c7.q_2
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.AdaptiveComponentsKt
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import d7.B_2
import h0.i_2
import r7.f_2

/**
 * showAnswer, isCorrect and isSelected pick the badge colour, icon and letter tint; index only
 * supplies the letter, and buttonVariant only tints the option text.
 */
internal class PracticeOptionContent(private val showAnswer: Boolean, private val isCorrect: Boolean, private val isSelected: Boolean, private val buttonVariant: MatchIQButtonVariant, private val optionText: String, private val index: Int) : f_2 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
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
        val rowModifier: h0.r_2 = c_2.f(modifier, 1.0f)
        val centerVertically: i_2 = h0.c_2.w
        val rowMeasurePolicy: u0_2 = s0_2.a(j.a, centerVertically, composer, 48)
        val impl = composer as V.p

        // Row layout node
        val rowKeyHash = impl.P
        val rowLocals: m0_2 = impl.m()
        val rowMaterialized: h0.r_2 = h0.a_2.c(composer, rowModifier)
        val constructor: G0.i_2 = G0.j.b
        impl.c0()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.m0()
        }
        val setMeasurePolicy: G0.h_2 = G0.j.f
        b_2.p(composer, rowMeasurePolicy, setMeasurePolicy)
        val setLocals: G0.h_2 = G0.j.e
        b_2.p(composer, rowLocals, setLocals)
        val setKeyHash: G0.h_2 = G0.j.g
        // The key hash is written only for a new node or when the stored value differs.
        if (impl.O || impl.M() != rowKeyHash) {
            g8.a_2.v(rowKeyHash, impl, rowKeyHash, setKeyHash)
        }
        val setModifier: G0.h_2 = G0.j.d
        b_2.p(composer, rowMaterialized, setModifier)

        val badgeModifier: h0.r_2 = androidx.compose.foundation.a_2.b(
            AdaptiveComponentsKt.`adaptiveSize_qQh39rQ$default`(modifier, 32, 0.0f, 0.0f, 6, null),
            when {
                showAnswer && isCorrect -> MatchIQColors.getNeonGreen_0d7_KjU()
                showAnswer && isSelected && !isCorrect -> MatchIQColors.getFireRed_0d7_KjU()
                isSelected -> MatchIQColors.getElectricBlue_0d7_KjU()
                else -> o0.s_2.c(o0.s_2.f, 0.2f)
            },
            J.e_2.a
        )
        val boxMeasurePolicy: H_2 = B.q_2.d(h0.c_2.e, false)

        // Badge box layout node
        val boxKeyHash = impl.P
        val boxLocals: m0_2 = impl.m()
        val boxMaterialized: h0.r_2 = h0.a_2.c(composer, badgeModifier)
        impl.c0()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.m0()
        }
        b_2.p(composer, boxMeasurePolicy, setMeasurePolicy)
        b_2.p(composer, boxLocals, setLocals)
        if (impl.O || impl.M() != boxKeyHash) {
            g8.a_2.v(boxKeyHash, impl, boxKeyHash, setKeyHash)
        }
        b_2.p(composer, boxMaterialized, setModifier)
        // These branches test the same conditions in the same order as the badge colour, so a
        // NeonGreen badge carries the Correct Answer icon and a FireRed one the Incorrect Answer
        // icon.
        if (showAnswer && isCorrect) {
            impl.Y(492044178)
            val icon: u0.f_2 = B_2.B()
            val white = o0.s_2.f
            I0.b(icon, "Correct Answer", AdaptiveComponentsKt.`adaptiveSize_qQh39rQ$default`(modifier, 16, 0.0f, 0.0f, 6, null),
                white, composer, 3120, 0)
            impl.p(false)
        } else if (showAnswer && isSelected && !isCorrect) {
            impl.Y(492463670)
            val icon: u0.f_2 = H7.b_2.A()
            val white = o0.s_2.f
            I0.b(icon, "Incorrect Answer", AdaptiveComponentsKt.`adaptiveSize_qQh39rQ$default`(modifier, 16, 0.0f, 0.0f, 6, null),
                white, composer, 3120, 0)
            impl.p(false)
        } else {
            impl.Y(492849620)
            // Option letter: A, B, C, ...
            val letter = (index + 65).toChar().toString()
            val typographyLocal: Y0_2 = D3_2.a
            val style: L_2 = (impl.k(typographyLocal) as C3_2).m
            val weight = u_2.t
            // A selected option's letter uses o0.s_2.f at full alpha, others at 0.8 alpha.
            x3_2.b(
                letter,
                null,
                if (isSelected) o0.s_2.f else o0.s_2.c(o0.s_2.f, 0.8f),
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
                196608,
                0,
                65498
            )
            impl.p(false)
        }
        // Closes the badge box; it must come before the spacer so that the spacer and the text
        // become children of the row.
        impl.p(true)
        B.c_2.c(composer, c_2.q(
            modifier,
            ProvideAppDimensionsKt.getAppSpacing(K0_2.a, composer, 0).getLarge_D9Ej5fM()
        ))
        // Guards the constant weight below; with 1.0f it never fires, but any new weight must stay
        // above zero or C.a_2.a is called with this message.
        if (!(1.0f > 0.0)) {
            C.a_2.a("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement(1.0f, true) gives the text the width left after the badge and
        // spacer; the text is dimmed to 0.9 alpha only for an unselected Secondary option.
        x3_2.b(
            optionText,
            LayoutWeightElement(1.0f, true),
            if (buttonVariant == MatchIQButtonVariant.Secondary && !isSelected) o0.s_2.c(
                o0.s_2.f,
                0.9f
            ) else o0.s_2.f,
            0L,
            null,
            null,
            0L,
            null,
            c1.k_2(5),
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            130552
        )
        // Closes the row node opened at the top.
        impl.p(true)
    }
}
