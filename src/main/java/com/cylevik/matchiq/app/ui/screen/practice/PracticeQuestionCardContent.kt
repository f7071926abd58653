/*
 * Lays out a practice question card as a column: the question title, an optional flow of tag
 * chips, a gap, then one animated answer button per option. For each option it derives selection,
 * correctness, button variant and a target scale from selectedAnswer, showAnswer and
 * question.correctAnswerIndex. It wraps a MatchIQButton and a sheen overlay in a box whose
 * graphics layer applies that scale. Clicking a button passes its position to onAnswerSelect, and
 * buttons are disabled once showAnswer is true. Nodes and groups nest strictly: column, tags
 * group, options group, then one box per option.
 */
package com.cylevik.matchiq.app.ui.screen.practice

import B.j
import B.u_2
import B.v_2
import B.x_2
import E0.H_2
import G0.i_2
import R0.L_2
import S.K0_2
import S.x3_2
import V.U_2
import V.X0_2
import V.b_2
import V.l_2
import V.m0_2
import c7.q_2
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.ui.components.MatchIQButtonKt
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import o0.M_2
import o0.y_2
import r7.c_2
import r7.f_2
import u.A_2
import u.d_2

/**
 * selectedAnswer is null when nothing is chosen, and null matches no option index.
 */
internal class PracticeQuestionCardContent(private val translatedQuestion: String?, private val question: Question, private val translatedOptions: List<String>, private val selectedAnswer: Int?, private val showAnswer: Boolean, private val onAnswerSelect: c_2) : f_2 {

    private fun scaleValue(scale: X0_2): Float {
        return (scale.getValue() as Number).toFloat()
    }

    // Applies the animated scale to both axes of the graphics layer
    private fun applyScale(scale: X0_2, layer: y_2): q_2 {
        val scaleX = scaleValue(scale)
        val scope = layer as M_2
        scope.l(scaleX)
        scope.m(scaleValue(scale))
        return q_2.a
    }

    /**
     * Forwards the option position unchanged and returns Unit, so it fits the no-argument click
     * block built below.
     */
    private fun selectAnswer(onSelect: c_2, optionIndex: Int): q_2 {
        onSelect.invoke(optionIndex)
        return q_2.a
    }

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        this.invoke(o1 as u_2, o2 as l_2, (o3 as Number).toInt())
        return q_2.a
    }

    fun invoke(columnScope: u_2, composer: l_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val impl = composer as V.p
            if (impl.C()) {
                impl.S()
                return
            }
        }
        val modifier = h0.o_2.a
        val theme = K0_2.a
        val cardModifier: h0.r_2 = androidx.compose.foundation.layout.a_2.m(
            modifier,
            ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getMedium_D9Ej5fM()
        )
        val columnMeasurePolicy: x_2 = v_2.a(j.c, h0.c_2.y, composer, 0)
        val impl = composer as V.p

        // Column layout node
        val columnKeyHash = impl.P
        val columnLocals: m0_2 = impl.m()
        val columnMaterialized: h0.r_2 = h0.a_2.c(composer, cardModifier)
        val constructor: i_2 = G0.j.b
        impl.c0()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.m0()
        }
        b_2.p(composer, columnMeasurePolicy, G0.j.f)
        b_2.p(composer, columnLocals, G0.j.e)
        val setKeyHash: G0.h_2 = G0.j.g
        if (impl.O || impl.M() != columnKeyHash) {
            g8.a_2.v(columnKeyHash, impl, columnKeyHash, setKeyHash)
        }
        b_2.p(composer, columnMaterialized, G0.j.d)

        // Only null falls back to question.questionText; any non-null translation is shown as
        // given.
        val questionText = translatedQuestion ?: question.questionText
        val titleStyle: L_2 = K0_2.a(composer).h
        val weight = V0.u_2.t
        val white = o0.s_2.f
        val titleModifier: h0.r_2 = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        val lineHeight = X4.v_2.A(30)
        x3_2.b(questionText, titleModifier, white, 0L, null, weight, 0L, null, c1.k_2(3), lineHeight, 0, false, 0, 0,
            titleStyle, composer, 197040, 6, 63960)
        // This group is opened and closed whether or not any tags exist.
        impl.Y(1108004396)
        if (!question.tags.isEmpty()) {
            com.google.android.gms.internal.mlkit_common.a_2.s(theme, composer, 0, modifier, composer)
            val displayTags = question.tags
            B.c_2.b(
                androidx.compose.foundation.layout.c_2.f(modifier, 1.0f),
                j.d,
                j.i(ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getExtraSmall_D9Ej5fM()),
                null,
                0,
                0,
                d0.i_2.d(71985327, PracticeQuestionTagsContent(displayTags), composer),
                composer,
                1572918
            )
        }
        impl.p(false)
        B.c_2.c(
            composer,
            androidx.compose.foundation.layout.c_2.h(
                modifier,
                ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getMedium_D9Ej5fM()
            )
        )
        // Unlike the title, this fallback keys on emptiness: an empty translated list shows
        // question.options. Options are matched by position, so correctAnswerIndex refers to the
        // same slot in either list.
        val options = if (translatedOptions.isEmpty()) question.options else translatedOptions
        impl.Y(1108065387)
        var optionIndex = 0
        for (option in options) {
            val nextIndex = optionIndex + 1
            val isSelected = selectedAnswer == optionIndex
            val isCorrect = optionIndex == question.correctAnswerIndex
            // Example with correctAnswerIndex 1 and selectedAnswer 2: before reveal, option 2 is
            // Primary and the rest Secondary; after reveal, option 1 is Success, option 2 Danger,
            // the others Secondary.
            val variant = if (showAnswer && isCorrect) MatchIQButtonVariant.Success
                else if (showAnswer && isSelected && !isCorrect) MatchIQButtonVariant.Danger
                else if (isSelected) MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary
            // Target scale is 1.03 for the revealed correct option and 1.02 for the selection
            // before reveal, otherwise 1.0, so a wrong selection animates back to 1.0 after
            // reveal; 250 is passed to d_2.r for the transition spec.
            val scale: X0_2 = u.g_2.b(
                if (showAnswer && isCorrect) 1.03f else if (isSelected && !showAnswer) 1.02f else 1.0f,
                d_2.r(250, 0, A_2.a, 2),
                "opt-scale",
                composer,
                3072,
                20
            )
            val rowModifier: h0.r_2 = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)

            // Remembered graphics-layer block, recreated when the scale state changes
            impl.Y(1825434990)
            // g reports whether scale differs from the stored value, M reads the stored slot, and
            // V.k_2.a marks an empty slot; only then is a new block built and stored with j0.
            val scaleChanged = impl.g(scale)
            var scaleBlock = impl.M()
            val empty: U_2 = V.k_2.a
            if (scaleChanged || scaleBlock == empty) {
                scaleBlock = object : c_2 {
                    // The block reads the state value each time the layer runs, not when the block
                    // is created.
                    override fun invoke(o: Any?): Any? = applyScale(scale, o as y_2)
                }
                impl.j0(scaleBlock)
            }
            val graphicsBlock = scaleBlock as c_2
            impl.p(false)
            val optionModifier: h0.r_2 = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.ui.graphics.a_2.a(rowModifier, graphicsBlock),
                0.0f,
                ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).getMedium_D9Ej5fM(),
                1
            )
            val boxMeasurePolicy: H_2 = B.q_2.d(h0.c_2.a, false)

            // Option box layout node
            val boxKeyHash = impl.P
            val boxLocals: m0_2 = impl.m()
            val boxMaterialized: h0.r_2 = h0.a_2.c(composer, optionModifier)
            val boxConstructor: i_2 = G0.j.b
            impl.c0()
            if (impl.O) {
                impl.l(boxConstructor)
            } else {
                impl.m0()
            }
            b_2.p(composer, boxMeasurePolicy, G0.j.f)
            b_2.p(composer, boxLocals, G0.j.e)
            val boxSetKeyHash: G0.h_2 = G0.j.g
            if (impl.O || impl.M() != boxKeyHash) {
                g8.a_2.v(boxKeyHash, impl, boxKeyHash, boxSetKeyHash)
            }
            b_2.p(composer, boxMaterialized, G0.j.d)
            val size = MatchIQButtonSize.Large
            // Disabling every button after reveal keeps onAnswerSelect from firing for a second
            // choice.
            val enabled = !showAnswer
            val buttonModifier: h0.r_2 = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)

            // Remembered click handler, recreated when the callback or index changes
            impl.Y(858078869)
            // The handler is rebuilt when the callback or the option index changes; clickedIndex
            // copies the loop index so each handler keeps its own position.
            val clickChanged = impl.g(onAnswerSelect) or impl.e(optionIndex)
            var clickBlock = impl.M()
            if (clickChanged || clickBlock == empty) {
                val clickedIndex = optionIndex
                clickBlock = object : r7.a_2 {
                    override fun invoke(): Any? = selectAnswer(onAnswerSelect, clickedIndex)
                }
                impl.j0(clickBlock)
            }
            val onClick = clickBlock as r7.a_2
            impl.p(false)
            val content: d0.d_2 = d0.i_2.d(
                -1273392800,
                PracticeOptionContent(showAnswer, isCorrect, isSelected, variant, option, optionIndex),
                composer
            )
            MatchIQButtonKt.MatchIQButton(onClick, buttonModifier, variant, size, enabled, false, false, null, null, content,
                composer, 805309488, 480)
            // Placed after the button inside the same box.
            PracticeScreenKt.SheenSweepOverlay_8Feqmps(14, composer, 6)
            // Closes this option's box node before the index advances.
            impl.p(true)
            optionIndex = nextIndex
        }
        // The first call closes the options group opened before the loop; the second closes the
        // column node.
        impl.p(false)
        impl.p(true)
    }
}
