/*
 * Builds the content of the not-enough-coins card: a column holding a row with a dismiss button, a
 * coins icon, a title, a body line and two full-width buttons. Each click handler is made inside
 * its own Y/p group and stored with j0, then read back with M on later runs. It is rebuilt only
 * when a value it captures reports a change or nothing has been stored yet. The watch-ad handler
 * shows an ad, grants the consolation prize, then launches ResultsScreenGrantPrizeAction on
 * viewModelScope. The purchase handler dismisses the dialog before navigating to the in-app
 * purchase route.
 */
package com.cylevik.matchiq.app.ui.screen.results

import B.j
import B.s0_2
import B.u_2
import B.v_2
import R0.L_2
import S.I0
import S.K0_2
import S.U1_2
import S.x3_2
import V.X0_2
import V.l_2
import V.p
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.c_2
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidthKt
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.AdaptiveComponentsKt
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o0.s_2

/**
 * Every constructor value is captured by one of the click handlers, so each one also takes part in
 * the change checks that decide when that handler is rebuilt.
 */
internal class ResultsScreenGlowingCardContent(
	private val adViewModel: AdViewModel,
	private val context: Context,
	private val quizBattleViewModel: QuizBattleViewModel,
	private val viewModelScope: CoroutineScope,
	private val stateDelegate: X0_2<*>,
	private val navController: t2.n_2,
) : (u_2, l_2, Int) -> Unit {
	override fun invoke(
		glowingCard: u_2,
		composer: l_2,
		changed: Int
	) {
		// The full layout is skipped only when the masked flags equal exactly 0x10 and C() returns
		// true; then S() is called and the method returns. For example, changed = 0x10 can skip,
		// but changed = 0x11 masks to 0x11 and always runs the layout.
		if ((changed and 0x11) == 0x10) {
			val composerImpl = composer as p
			if (composerImpl.C()) {
				composerImpl.S()
				return
			}
		}
		val modifier = h0.o_2.a
		val fillWidthModifier = c_2.f(modifier, 1.0f)
		val theme = K0_2.a
		val columnModifier = A0.r_2.d(theme, composer, 0, fillWidthModifier)
		val centerHorizontally = h0.c_2.z
		val verticalArrangement = A0.r_2.a(theme, composer, 0)
		val columnMeasurePolicy = v_2.a(verticalArrangement, centerHorizontally, composer, 48)
		val composerImpl = composer as p
		// Column layout node
		val columnKeyHash = composerImpl.P
		val columnLocals = composerImpl.m()
		val columnMaterialized = h0.a_2.c(composer, columnModifier)
		val nodeConstructor = G0.j.b
		composerImpl.c0()
		// O picks the branch: l(nodeConstructor) when it is true, m0() otherwise. The row and the
		// loading column in the mystery reward content use the same pattern.
		if (composerImpl.O) {
			composerImpl.l(nodeConstructor)
		} else {
			composerImpl.m0()
		}
		val setMeasurePolicy = G0.j.f
		V.b_2.p(composer, columnMeasurePolicy, setMeasurePolicy)
		val setLocals = G0.j.e
		V.b_2.p(composer, columnLocals, setLocals)
		val setKeyHash = G0.j.g
		// The key hash is written only when O is true or the stored value differs from P, so an
		// unchanged hash is never written again.
		if (composerImpl.O || composerImpl.M() != columnKeyHash) {
			g8.a_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
		}
		val setModifier = G0.j.d
		V.b_2.p(composer, columnMaterialized, setModifier)

		// Row holding the dismiss button
		val rowModifier = c_2.f(modifier, 1.0f)
		val rowMeasurePolicy = s0_2.a(j.b, h0.c_2.v, composer, 6)
		val rowKeyHash = composerImpl.P
		val rowLocals = composerImpl.m()
		val rowMaterialized = h0.a_2.c(composer, rowModifier)
		composerImpl.c0()
		if (composerImpl.O) {
			composerImpl.l(nodeConstructor)
		} else {
			composerImpl.m0()
		}
		V.b_2.p(composer, rowMeasurePolicy, setMeasurePolicy)
		V.b_2.p(composer, rowLocals, setLocals)
		if (composerImpl.O || composerImpl.M() != rowKeyHash) {
			g8.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
		}
		V.b_2.p(composer, rowMaterialized, setModifier)
		// This group is closed by p(false) right after the handler is resolved, which keeps the Y
		// and p calls balanced.
		composerImpl.Y(-407261641)
		val dismissChanged = composerImpl.i(quizBattleViewModel)
		var dismissAction = composerImpl.M()
		val emptyValue = V.k_2.a
		// The dismiss handler captures only quizBattleViewModel, so only a change to that instance
		// or an empty slot creates a new lambda.
		if (dismissChanged || dismissAction === emptyValue) {
			dismissAction = { quizBattleViewModel.dismissNotEnoughCoinsDialog() }
			composerImpl.j0(dismissAction)
		}
		val onDismiss = dismissAction as () -> Unit
		composerImpl.p(false)
		val singletons = `ComposableSingletons$ResultsScreenKt`.INSTANCE
		U1_2.g(
			onDismiss,
			null,
			false,
			null,
			null,
			singletons.`getLambda_2$app_release`(),
			composer,
			196608,
			30
		)
		// Ends the row started by the second c0() call, so the icon and texts that follow go into
		// the column rather than the row.
		composerImpl.p(true)

		val coinsPainter = X4.v_2.M(R.drawable.coins, composer, 0)
		val iconTint = s_2.k
		I0.a(
			coinsPainter,
			null,
			AdaptiveComponentsKt.`adaptiveSize_qQh39rQ$default`(modifier, 64, 0.0f, 0.0f, 6, null),
			iconTint,
			composer,
			3120,
			0
		)
		// Copies the theme's f text style with only the V0.u_2.t argument set; every other
		// argument is left at its default.
		val titleStyle = L_2.a(
			K0_2.a(composer).f,
			0L,
			0L,
			V0.u_2.t,
			null,
			0L,
			null,
			0L,
			null,
			null,
			16777211
		)
		x3_2.b(
			"Not Enough Coins",
			null,
			MatchIQColors.INSTANCE.`getVictoryGold_0d7_KjU`(),
			0L,
			null,
			null,
			0L,
			null,
			c1.k_2(3),
			0L,
			0,
			false,
			0,
			0,
			titleStyle,
			composer,
			390,
			0,
			65018
		)
		val bodyStyle = K0_2.a(composer).j
		// The body text uses s_2.f passed through s_2.c with a 0.9f factor, while the title uses
		// the victory gold color from MatchIQColors.
		x3_2.b(
			"You don't have enough coins to play. Get 10 coins now!",
			null,
			s_2.c(s_2.f, 0.9f),
			0L,
			null,
			null,
			0L,
			null,
			c1.k_2(3),
			0L,
			0,
			false,
			0,
			0,
			bodyStyle,
			composer,
			390,
			0,
			65018
		)
		com.google.android.gms.internal.mlkit_common.a_2.s(
			theme,
			composer,
			0,
			modifier,
			composer
		)

		// Watch an ad for a consolation prize
		composerImpl.Y(-442731456)
		// All six captured values are checked, stateDelegate through g and the rest through i. A
		// change in any one of them rebuilds the handler.
		val watchAdChanged =
			composerImpl.i(adViewModel) or composerImpl.i(context) or composerImpl.i(quizBattleViewModel) or
				composerImpl.i(viewModelScope) or composerImpl.g(stateDelegate) or composerImpl.i(navController)
		var watchAdAction = composerImpl.M()
		if (watchAdChanged || watchAdAction === emptyValue) {
			watchAdAction = {
				adViewModel.showAdWithSimpleCallback(context as Activity) {
					// The prize is granted before the coroutine is launched, so
					// ResultsScreenGrantPrizeAction starts only after grantConsolationPrize has
					// returned.
					quizBattleViewModel.grantConsolationPrize()
					viewModelScope.launch(
						block = ResultsScreenGrantPrizeAction(
							quizBattleViewModel,
							navController,
							stateDelegate
						)
					)
				}
			}
			composerImpl.j0(watchAdAction)
		}
		val onWatchAd = watchAdAction as () -> Unit
		composerImpl.p(false)
		// Both buttons share the Large size, so they are sized alike.
		val size = MatchIQButtonSize.Large
		MatchIQButtonMaxWidthKt.MatchIQButtonMaxWidth(
			onWatchAd,
			null,
			MatchIQButtonVariant.Success,
			size,
			false,
			false,
			false,
			null,
			null,
			singletons.`getLambda_3$app_release`(),
			composer,
			805309824,
			498
		)

		// Go to the in-app purchase screen
		composerImpl.Y(-442656836)
		// The purchase handler captures only quizBattleViewModel and navController, so only a
		// change in one of those two rebuilds it.
		val purchaseChanged = composerImpl.i(quizBattleViewModel) or composerImpl.i(navController)
		var purchaseAction = composerImpl.M()
		if (purchaseChanged || purchaseAction === emptyValue) {
			// The dialog is dismissed before navigating, so it is no longer showing when the
			// purchase screen opens.
			purchaseAction = {
				quizBattleViewModel.dismissNotEnoughCoinsDialog()
				t2.n_2.c(Screens.InAppPurchase.route, navController)
			}
			composerImpl.j0(purchaseAction)
		}
		val onPurchase = purchaseAction as () -> Unit
		composerImpl.p(false)
		MatchIQButtonMaxWidthKt.MatchIQButtonMaxWidth(
			onPurchase,
			null,
			MatchIQButtonVariant.Primary,
			size,
			false,
			false,
			false,
			null,
			null,
			singletons.`getLambda_4$app_release`(),
			composer,
			805309824,
			498
		)
		// Ends the column node started by the first c0() call, which balances the layout.
		composerImpl.p(true)
	}
}
