/*
 * Renders the matchmaking screen as a function of a composer and flags. It builds a full-size box
 * with an arena-coloured background, then fills it with one of two branches. When the state holds
 * an error and is neither searching nor joining the queue, it shows an error panel with an icon,
 * the error text and a button that goes home. Otherwise it shows an animated switch over the
 * current phase, whose content lambda gets the view models, sound manager, navigation and shared
 * state holders. A timeout dialog is added after the box while showTimeoutDialog reads true, and
 * its confirm button clears that flag before navigating home.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking

import A6.s0_2
import B.v_2
import S.I0
import S.K0_2
import S.x3_2
import V.X0_2
import V.b0_2
import V.l_2
import V.p
import V0.u_2
import androidx.compose.animation.a_2
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import com.cylevik.matchiq.app.util.SoundManager
import h0.o_2
import o0.S_2
import o0.s_2
import t.D_2
import t.x_2
import t2.E_2
import t2.J_2
import t2.n_2
import u.d_2

/**
 * The state holders are read through the MatchmakingScreen_lambda helpers. Of the seventeen
 * fields, only currentPhase, showTimeoutDialog and timeoutMessage stay out of the phase content
 * lambda; isCancelling, uiState, coinFly, countdownValue, matchFoundResult and
 * hasNavigatedToBattle are only forwarded to it.
 */
internal class MatchmakingScreenContent(
    private val navController: n_2,
    private val matchmakingState: X0_2,
    private val currentPhase: b0_2,
    private val matchmakingViewModel: MatchmakingViewModel,
    private val quizBattleViewModel: QuizBattleViewModel,
    private val category: QuestionCategory,
    private val quizBattleState: X0_2,
    private val soundManager: SoundManager,
    private val categoryId: String,
    private val isCancelling: b0_2,
    private val uiState: X0_2,
    private val coinFly: CoinFlyController,
    private val countdownValue: b0_2,
    private val matchFoundResult: b0_2,
    private val hasNavigatedToBattle: b0_2,
    private val showTimeoutDialog: b0_2,
    private val timeoutMessage: b0_2,
) : (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, flags: Int) {
        // When the low two bits of flags equal 2 and C() returns true, S() is called and nothing
        // is emitted; every other flag value builds the full content.
        if ((flags and 3) == 2) {
            val skippingComposer = composer as p
            if (skippingComposer.C()) {
                skippingComposer.S()
                return
            }
        }
        val modifier = o_2.a
        val fillModifier = androidx.compose.foundation.layout.c_2.c
        // arenaDarker sits at both ends with arenaDark in the middle, so the colour list is
        // symmetric.
        val arenaColors = arrayOf(MatchIQColors.arenaDarker, MatchIQColors.arenaDark, MatchIQColors.arenaDarker)
        val backgroundModifier = androidx.compose.foundation.a_2.a(
            fillModifier,
            x5.h_2.t(d7.p.i0(arenaColors), 0.0f, 0.0f, 14),
            null,
            6,
        )

        // Outer box node with the arena gradient
        val boxPolicy = B.q_2.d(h0.c_2.a, false)
        val composerImpl = composer as p
        val boxKey = composerImpl.P
        val boxLocals = composerImpl.m()
        val boxModifier = h0.a_2.c(composer, backgroundModifier)
        val createNode = G0.j.b
        val applier = composerImpl.a
        composerImpl.c0()
        // Each node is opened with the same sequence: l(createNode) when O is true, otherwise
        // m0(), then the policy, locals, key hash and modifier setters in that order.
        if (composerImpl.O) {
            composerImpl.l(createNode)
        } else {
            composerImpl.m0()
        }
        val setPolicy = G0.j.f
        V.b_2.p(composer, boxPolicy, setPolicy)
        val setLocals = G0.j.e
        V.b_2.p(composer, boxLocals, setLocals)
        val setKeyHash = G0.j.g
        // The key hash is written only on a first pass or when the value read back from M()
        // differs from boxKey, so an unchanged key skips the write.
        if (composerImpl.O || composerImpl.M() != boxKey) {
            g8.a_2.v(boxKey, composerImpl, boxKey, setKeyHash)
        }
        val setModifier = G0.j.d
        V.b_2.p(composer, boxModifier, setModifier)

        val error = MatchmakingScreen_lambda0(matchmakingState).error
        val empty = V.k_2.a
        // All three conditions must hold for the error panel. For example, an error with
        // isSearching true still shows the phase view, and the error appears only once both flags
        // turn false.
        if (error != null && !MatchmakingScreen_lambda0(matchmakingState).isSearching && !MatchmakingScreen_lambda0(matchmakingState).isJoiningQueue) {
            composerImpl.Y(74276547)
            // The inner box over fillModifier holds the error column and uses the same setter
            // sequence as the outer box.
            val centerPolicy = B.q_2.d(h0.c_2.e, false)
            val centerKey = composerImpl.P
            val centerLocals = composerImpl.m()
            val centerModifier = h0.a_2.c(composer, fillModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.m0()
            }
            V.b_2.p(composer, centerPolicy, setPolicy)
            V.b_2.p(composer, centerLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != centerKey) {
                g8.a_2.v(centerKey, composerImpl, centerKey, setKeyHash)
            }
            V.b_2.p(composer, centerModifier, setModifier)

            val horizontalAlignment = h0.c_2.z
            val materialTheme = K0_2.a
            // The column is padded by the extra-large value from the app spacing.
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(
                modifier,
                ProvideAppDimensionsKt.getAppSpacing(materialTheme, composer, 0).getEx_traLarge_D9Ej5fM(),
            )
            val columnPolicy = v_2.a(B.j.c, horizontalAlignment, composer, 48)
            val columnKey = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = h0.a_2.c(composer, paddedModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.l(createNode)
            } else {
                composerImpl.m0()
            }
            V.b_2.p(composer, columnPolicy, setPolicy)
            V.b_2.p(composer, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.M() != columnKey) {
                g8.a_2.v(columnKey, composerImpl, columnKey, setKeyHash)
            }
            V.b_2.p(composer, columnModifier, setModifier)

            // The clear icon is built once and cached
            var clearIcon = y0.c_2.f
            // y0.c_2.f is a shared field, so once any call has built the vector, later calls and
            // other instances reuse it.
            if (clearIcon == null) {
                val builder = u0.e_2("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = u0.H_2.a
                val fill = S_2(s_2.b)
                val path = s0_2(5)
                path.m(19.0f, 6.41f)
                path.k(17.59f, 5.0f)
                path.k(12.0f, 10.59f)
                path.k(6.41f, 5.0f)
                path.k(5.0f, 6.41f)
                path.k(10.59f, 12.0f)
                path.k(5.0f, 17.59f)
                path.k(6.41f, 19.0f)
                path.k(12.0f, 13.41f)
                path.k(17.59f, 19.0f)
                path.k(19.0f, 17.59f)
                path.k(13.41f, 12.0f)
                path.f()
                u0.e_2.a(builder, path.b, fill)
                clearIcon = builder.b()
                y0.c_2.f = clearIcon
            }
            val iconTint = s_2.g
            // The icon has no content description, so it is drawn at adaptiveSize(64) without text
            // for accessibility.
            I0.b(clearIcon, null, modifier.adaptiveSize(64), iconTint, composer, 3120, 0)
            A0.r_2.l(materialTheme, composer, 0, modifier, composer)
            // This branch is entered only after error read non-null above, and the text is read
            // again here for display.
            val errorText = MatchmakingScreen_lambda0(matchmakingState).error!!
            x3_2.b(
                errorText, null, s_2.f, X4.v_2.A(18), null, u_2.t, 0L, null, c1.k_2(3), 0L, 0, false, 0, 0, null,
                composer, 200064, 0, 130514,
            )
            B.c_2.c(composer, androidx.compose.foundation.layout.c_2.h(modifier, 24))
            composerImpl.Y(-594612152)
            val navControllerChanged = composerImpl.i(navController)
            var onHomeClick = composerImpl.M()
            // The home handler is rebuilt only when i(navController) returns true or the slot
            // still holds empty; otherwise the stored lambda is reused.
            if (navControllerChanged || onHomeClick === empty) {
                onHomeClick = { navigateHome(navController) }
                composerImpl.j0(onHomeClick)
            }
            @Suppress("UNCHECKED_CAST")
            val homeClick = onHomeClick as () -> Unit
            composerImpl.p(false)
            // The button label comes from lambda-1 of the ComposableSingletons holder, and its
            // click runs navigateHome.
            MatchIQButton(
                homeClick, null, MatchIQButtonVariant.Primary, MatchIQButtonSize.Large, false, false,
                false, null, null, `ComposableSingletons$MatchmakingScreenKt`.`lambda-1`, composer,
                805309824, 498,
            )
            A0.r_2.m(composerImpl, true, true, false)
        } else {
            composerImpl.Y(76271149)
            // The phase read here is the target of the animated switch, so each change of
            // currentPhase runs the transition from animatedContentTransform.
            val phase = MatchmakingScreen_lambda7(currentPhase)
            composerImpl.Y(1526474651)
            var transitionSpec = composerImpl.M()
            // This spec captures nothing, so it is stored on the first pass only and there is no
            // dependency check.
            if (transitionSpec === empty) {
                transitionSpec = { scope: t.j -> animatedContentTransform(scope) }
                composerImpl.j0(transitionSpec)
            }
            @Suppress("UNCHECKED_CAST")
            val phaseTransition = transitionSpec as (t.j) -> x_2
            composerImpl.p(false)
            // The child lambda gets every field except currentPhase, showTimeoutDialog and
            // timeoutMessage.
            a_2.a(
                phase, null, phaseTransition, null, "phase-transition", null,
                d0.i_2.d(
                    -664459172,
                    `MatchmakingScreenKt$MatchmakingScreen$7$1$3`(
                        matchmakingViewModel, quizBattleViewModel, category, quizBattleState, soundManager,
                        navController, categoryId, matchmakingState, isCancelling, uiState, coinFly,
                        countdownValue, matchFoundResult, hasNavigatedToBattle,
                    ),
                    composer,
                ),
                composer, 1597824, 42,
            )
            composerImpl.p(false)
        }
        // p(true) pairs with the outer box opened at the start, so the dialog below is emitted
        // outside that box.
        composerImpl.p(true)

        if (MatchmakingScreen_lambda18(showTimeoutDialog)) {
            composerImpl.Y(-794435528)
            var onDismiss = composerImpl.M()
            if (onDismiss === empty) {
                // Dismiss leaves showTimeoutDialog unchanged; only the confirm handler sets it
                // back to false.
                onDismiss = { unitResult() }
                composerImpl.j0(onDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val dismiss = onDismiss as () -> Unit
            composerImpl.p(false)
            val timeoutText = MatchmakingScreen_lambda21(timeoutMessage)
            composerImpl.Y(-794430775)
            val navChanged = composerImpl.i(navController)
            var onConfirm = composerImpl.M()
            if (navChanged || onConfirm === empty) {
                // Confirm clears the dialog flag first, then navigates home.
                onConfirm = { resetAndNavigateHome(navController, showTimeoutDialog) }
                composerImpl.j0(onConfirm)
            }
            @Suppress("UNCHECKED_CAST")
            val confirm = onConfirm as () -> Unit
            composerImpl.p(false)
            // The title and button text are fixed, and the body is the current timeoutMessage.
            MatchIQAlertDialog(dismiss, "No Opponents", timeoutText, confirm, "Ok", composer, 24630)
        }
    }

    companion object {
        /**
         * navigateHomeOptions and navigateWithPopUp behave the same way through separate helpers:
         * each calls a(0) with a block that sets a to true on the J_2 it receives.
         */
        private fun navigateHomeOptions(navigate: E_2) {
            navigate.a(0) { popUpTo: J_2 -> popUpToInclusive(popUpTo) }
        }

        /**
         * Used by the error panel's button; navigates to the Home route with the options set in
         * navigateHomeOptions.
         */
        private fun navigateHome(navController: n_2) {
            navController.b(Screens.Home.route) { navigate: E_2 -> navigateHomeOptions(navigate) }
        }

        private fun popUpToInclusive(popUpTo: J_2) {
            popUpTo.a = true
        }

        private fun popUpToInclusiveHome(popUpTo: J_2) {
            popUpTo.a = true
        }

        private fun navigateWithPopUp(navigate: E_2) {
            navigate.a(0) { popUpTo: J_2 -> popUpToInclusiveHome(popUpTo) }
        }

        /**
         * The scope argument is ignored, so every phase change gets the same pair, with enter and
         * exit both built on d_2.r(200, 0, null, 6).
         */
        private fun animatedContentTransform(animatedContent: t.j): x_2 {
            return a_2.c(D_2.d(d_2.r(200, 0, null, 6), 2), D_2.e(d_2.r(200, 0, null, 6), 2))
        }

        /**
         * Writes false through MatchmakingScreen_lambda19 before navigating, so the dialog
         * condition reads false on the next pass.
         */
        private fun resetAndNavigateHome(navController: n_2, showTimeoutDialog: b0_2) {
            MatchmakingScreen_lambda19(showTimeoutDialog, false)
            navController.b(Screens.Home.route) { navigate: E_2 -> navigateWithPopUp(navigate) }
        }

        /**
         * The body is empty; it serves as the timeout dialog's dismiss handler.
         */
        private fun unitResult() {}
    }
}
