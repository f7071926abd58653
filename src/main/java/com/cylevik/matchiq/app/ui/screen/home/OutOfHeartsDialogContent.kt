/*
 * Draws the body of the out-of-hearts dialog for one composition pass. It lays out a column with a
 * fixed title, the supplied dialogMessage and a row of two actions. One action closes the dialog
 * and navigates to the Premium route. The other asks AdViewModel for a heart-refill ad and closes
 * the dialog. Both click callbacks are cached in the composer and rebuilt only when the inputs
 * they are checked against report a change.
 */
package com.cylevik.matchiq.app.ui.screen.home

import B.s0_2
import S.K0_2
import S.U1_2
import S.x3_2
import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import o0.s_2

internal class OutOfHeartsDialogContent(
    private val dialogMessage: String,
    private val navController: t2.n_2,
    private val adViewModel: AdViewModel,
    private val context: Context,
    private val viewModel: UserViewModel,
    private val showOutOfHeartsDialog: MutableState<Boolean>,
) : (V.l_2, Int) -> Unit {

    override fun invoke(composer: V.l_2, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 3) == 2) {
            // This block runs only when changed and 3 is exactly 2. For example, changed = 6
            // reaches it, while changed = 7 gives 3 and goes straight to building the content.
            // Even then, the early return needs C() to be true.
            val skippingComposer = composer as V.p
            if (skippingComposer.C()) {
                skippingComposer.S()
                return
            }
        }
        val modifier = h0.o_2.a
        val theme = K0_2.a
        val fillMaxWidthModifier = androidx.compose.foundation.layout.a_2.o(
            modifier,
            ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).extraLarge,
            0.0f,
            2
        )
        val dialogModifier = androidx.compose.foundation.layout.c_2.f(fillMaxWidthModifier, 1.0f)
        val colors = MatchIQColors
        val arenaDark = colors.getArenaDark_0d7_KjU()
        // Despite its name, this is the value returned by A0.r_2.d from the app dimensions, 16,
        // dialogModifier and arena dark. It is passed to h0.a_2.c to produce columnModifier.
        val widthPxFloat = A0.r_2.d(
            theme,
            composer,
            0,
            A0.r_2.f(ProvideAppDimensionsKt.getAppDimensions(theme, composer, 0), 16, dialogModifier, arenaDark)
        )
        val horizontalAlignment = h0.c_2.y

        // Column node
        val columnPolicy = B.v_2.a(B.j.c, horizontalAlignment, composer, 48)
        val composerImpl = composer as V.p
        // The key is read before the node starts so that it can be compared with M() further down.
        // The row repeats the same read with its own value.
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.m()
        val columnModifier = h0.a_2.c(composer, widthPxFloat)
        val nodeConstructor = G0.j.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        // The four setters are read once and reused for the row, so both nodes receive policy,
        // locals, key and modifier in the same order.
        val setMeasurePolicy = G0.j.f
        V.b_2.p(composer, columnPolicy, setMeasurePolicy)
        val setLocals = G0.j.e
        V.b_2.p(composer, columnLocals, setLocals)
        val setKeyHash = G0.j.g
        if (composerImpl.O || composerImpl.M() != columnKeyHash) {
            g8.a_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = G0.j.d
        V.b_2.p(composer, columnModifier, setModifier)

        // The title is fixed text in fire red. The message below uses s_2.f instead. Small and
        // large spacing feed the modifier chain under each of them.
        x3_2.b(
            "Out of Hearts!",
            androidx.compose.foundation.layout.a_2.q(
                modifier,
                0.0f,
                0.0f,
                0.0f,
                ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).small,
                7
            ),
            colors.getFireRed_0d7_KjU(),
            0L,
            null,
            V0.u_2.t,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            K0_2.a(composer).f,
            composer,
            196998,
            0,
            65496
        )
        x3_2.b(
            dialogMessage,
            androidx.compose.foundation.layout.a_2.q(
                modifier,
                0.0f,
                0.0f,
                0.0f,
                ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).large,
                7
            ),
            s_2.f,
            0L,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            K0_2.a(composer).m,
            composer,
            384,
            0,
            65528
        )

        // Row node holding the two buttons
        val rowModifier = androidx.compose.foundation.layout.c_2.f(modifier, 1.0f)
        val rowPolicy = s0_2.a(B.j.b, h0.c_2.w, composer, 54)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.m()
        val rowMaterializedModifier = h0.a_2.c(composer, rowModifier)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.m0()
        }
        V.b_2.p(composer, rowPolicy, setMeasurePolicy)
        V.b_2.p(composer, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
            g8.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        V.b_2.p(composer, rowMaterializedModifier, setModifier)

        composerImpl.Y(46772520)
        val navControllerChanged = composerImpl.i(navController)
        // A new lambda is built and stored with j0 only when i(navController) returns true or M()
        // returns V.k_2.a itself. Otherwise the object from M() is reused as the callback. Because
        // only navController is checked, a different showOutOfHeartsDialog alone does not produce
        // a new lambda.
        var premiumOnClick = composerImpl.M()
        val emptySlot = V.k_2.a
        if (navControllerChanged || premiumOnClick === emptySlot) {
            premiumOnClick = {
                showOutOfHeartsDialog.value = false
                t2.n_2.c(Screens.Premium.route, navController)
            }
            composerImpl.j0(premiumOnClick)
        }
        composerImpl.p(false)
        U1_2.j(
            premiumOnClick as () -> Unit,
            null,
            false,
            null,
            S.z_2.d(colors.getVictoryGold_0d7_KjU(), composer),
            null,
            `ComposableSingletons$HomeScreenKt`.INSTANCE.`getLambda_1$app_release`(),
            composer,
            805306368,
            494
        )
        B.c_2.c(
            composer,
            androidx.compose.foundation.layout.c_2.q(
                modifier,
                ProvideAppDimensionsKt.getAppSpacing(theme, composer, 0).small
            )
        )

        composerImpl.Y(46800313)
        // The non-short-circuit or makes i run on all three inputs on every pass; with || the
        // later checks would be skipped once one returned true.
        val refillInputsChanged =
            composerImpl.i(adViewModel) or composerImpl.i(context) or composerImpl.i(viewModel)
        var refillOnClick = composerImpl.M()
        if (refillInputsChanged || refillOnClick === emptySlot) {
            // The dialog closes right after the ad request, without waiting for refillHearts,
            // which runs only inside the callback given to showAdForHeartRefill. If context is not
            // an Activity, the cast throws when the action is clicked.
            refillOnClick = {
                adViewModel.showAdForHeartRefill(context as Activity) {
                    viewModel.refillHearts()
                }
                showOutOfHeartsDialog.value = false
            }
            composerImpl.j0(refillOnClick)
        }
        composerImpl.p(false)
        U1_2.j(
            refillOnClick as () -> Unit,
            null,
            false,
            null,
            S.z_2.d(colors.getElectricBlue_0d7_KjU(), composer),
            null,
            `ComposableSingletons$HomeScreenKt`.INSTANCE.`getLambda_2$app_release`(),
            composer,
            805306368,
            494
        )
        // These two closing calls follow the row and column sequences started above, one for each.
        composerImpl.p(true)
        composerImpl.p(true)
    }
}
