/*
 * Composes OpponentComparisonSection with fixed scores, names and a victory flag. rivalryStats is
 * read fresh from the screen state behind stateDelegate on every run.
 */
package com.cylevik.matchiq.app.ui.screen.results

import V.X0_2
import V.l_2
import V.p

internal class ResultsScreenNotEnoughCoinsDialogContent(
	private val youCorrect: Int,
	private val opponentCorrect: Int,
	private val youName: String,
	private val opponentName: String,
	private val isVictory: Boolean,
	private val stateDelegate: X0_2<*>,
) : (l_2, Int) -> Unit {
	override fun invoke(
		composer: l_2,
		changed: Int
	) {
		// The section is skipped only when the low two bits equal 2 and C() is true. Values such
		// as 0 or 3 always compose the section.
		if ((changed and 3) == 2) {
			val composerImpl = composer as p
			if (composerImpl.C()) {
				composerImpl.S()
				return
			}
		}
		val screenState = ResultsScreenKt.`ResultsScreen$lambda$0`(stateDelegate)
		ResultsScreenKt.OpponentComparisonSection(
			youCorrect,
			opponentCorrect,
			youName,
			opponentName,
			isVictory,
			screenState.rivalryStats,
			null,
			composer,
			0,
			64
		)
	}
}
