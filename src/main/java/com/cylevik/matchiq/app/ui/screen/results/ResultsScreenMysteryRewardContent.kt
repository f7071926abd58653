/*
 * Shows the post-game mystery reward. When adReward is non-null, it renders AdRewardDisplay with a
 * handler that calls dismissPostGameAdReward. Otherwise it shows a centered column with an S1_2.a
 * element and a claiming message. The two branches open groups with different keys, 614915971 and
 * 615112356, so moving from loading to reward composes a different group. Each branch closes every
 * group it opened before it returns.
 */
package com.cylevik.matchiq.app.ui.screen.results

import B.j
import B.v_2
import S.K0_2
import S.S1_2
import S.x3_2
import V.b_2
import V.k_2
import V.l_2
import V.p
import com.cylevik.matchiq.app.data.repository.AdReward
import com.cylevik.matchiq.app.ui.components.homeScreen.AdRewardDisplayKt
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel
import o0.s_2
import t.u_2

internal class ResultsScreenMysteryRewardContent(
	private val adReward: AdReward?,
	private val quizBattleViewModel: QuizBattleViewModel,
) : (u_2, l_2, Int) -> Unit {
	override fun invoke(
		animatedVisibility: u_2,
		composer: l_2,
		changed: Int
	) {
		val reward = adReward
		if (reward != null) {
			val composerImpl = composer as p
			composerImpl.Y(614915971)
			composerImpl.Y(19839253)
			// The dismiss handler is kept across runs until quizBattleViewModel reports a change
			// or the slot is empty.
			val changed2 = composerImpl.i(quizBattleViewModel)
			var dismissAction = composerImpl.M()
			if (changed2 || dismissAction === k_2.a) {
				dismissAction = { quizBattleViewModel.dismissPostGameAdReward() }
				composerImpl.j0(dismissAction)
			}
			val onDismiss = dismissAction as () -> Unit
			composerImpl.p(false)
			AdRewardDisplayKt.AdRewardDisplay(reward, onDismiss, null, composerImpl, 0, 4)
			composerImpl.p(false)
			// Returning here leaves the loading column out whenever a reward is present.
			return
		}
		val composerImpl = composer as p

		// Loading column shown until the reward arrives
		composerImpl.Y(615112356)
		val centerHorizontally = h0.c_2.z
		val modifier = h0.o_2.a
		val measurePolicy = v_2.a(j.c, centerHorizontally, composerImpl, 48)

		val currentCompositeKeyHash = composerImpl.P
		val currentCompositionLocals = composerImpl.m()

		val materialized = h0.a_2.c(composerImpl, modifier)
		val constructor = G0.j.b
		composerImpl.c0()
		if (composerImpl.O) {
			composerImpl.l(constructor)
		} else {
			composerImpl.m0()
		}
		b_2.p(composerImpl, measurePolicy, G0.j.f)
		b_2.p(composerImpl, currentCompositionLocals, G0.j.e)
		val setCompositeKeyHash = G0.j.g
		if (composerImpl.O || composerImpl.M() != currentCompositeKeyHash) {
			g8.a_2.v(
				currentCompositeKeyHash,
				composerImpl,
				currentCompositeKeyHash,
				setCompositeKeyHash
			)
		}
		b_2.p(composerImpl, materialized, G0.j.d)
		val contentColor = s_2.f
		// S1_2.a gets the same s_2.f color that the message text below uses.
		S1_2.a(
			null, contentColor, 0.0f, 0L, 0, composerImpl, 48, 29
		)
		com.google.android.gms.internal.mlkit_common.a_2.A(
			K0_2.a, composerImpl, 0, modifier, composerImpl
		)
		x3_2.b(
			"Claiming your Mystery Reward...",
			null, contentColor, 0L, null, null, 0L, null, null,
			0L, 0, false, 0, 0, null, composerImpl, 390, 0, 131066
		)
		// p(true) ends the column node and p(false) closes group 615112356, in the reverse order
		// of opening.
		composerImpl.p(true)
		composerImpl.p(false)
	}
}
