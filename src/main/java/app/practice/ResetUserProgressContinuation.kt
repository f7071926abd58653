/*
 * Wipes the user's stored progress and cached questions, resets session counters with loading
 * switched on, then reloads with append set, doing nothing without a user id.
 */
package app.practice

internal suspend fun PracticeViewModel.resetUserProgressContinuation() {
    repository.resetUserProgress(userId ?: return)
    allQuestions.clear()
    mutableUiState.value = mutableUiState.value.copy(currentIndex = 0, selectedAnswerIndex = null, showAnswer = false, correctAnswers = 0, isLoading = true, errorMessage = null, questionsLoaded = false, showResetDialog = false)
    loadQuestions(true)
}
