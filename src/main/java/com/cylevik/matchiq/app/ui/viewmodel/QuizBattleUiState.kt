package com.cylevik.matchiq.app.ui.viewmodel

/**
 * The battle screen state as the matchmaking and battle screens name it; the same state that
 * QuizBattleViewModel.state holds.
 */
typealias QuizBattleUiState = QuizBattleState
