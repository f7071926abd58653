/*
 * When disposed, reads the current match from the screen state and calls cleanup() only for a
 * non-null match with status COMPLETED. A null match or any other status leaves the view model as
 * it is.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.data.model.BattleStatus
import com.cylevik.matchiq.app.data.model.QuizBattle
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel

class ResultsScreenDisposeEffect(
	private val quizBattleViewModel: QuizBattleViewModel,
	private val stateDelegate: State<*>,
) : DisposableEffectResult {
	override fun dispose() {
		val match: QuizBattle? = ResultsScreenKt.`ResultsScreen$lambda$0`(stateDelegate).match
		if (match?.status == BattleStatus.COMPLETED) {
			quizBattleViewModel.cleanup()
		}
	}
}
