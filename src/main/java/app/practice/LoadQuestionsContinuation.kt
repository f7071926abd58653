/*
 * Loads another batch of practice questions for the stored user, adds them to the accumulated list
 * and publishes it, then translates the current question. An empty batch ends loading and asks for
 * the reset dialog instead.
 */
package app.practice

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun PracticeViewModel.loadQuestionsContinuation(append: Boolean) {
    val user = userId ?: return
    val questions = repository.getPracticeQuestions(user, category, difficulty, questionCount)
    if (questions.isNotEmpty()) {
        allQuestions.addAll(questions)
        // With append set, a fresh state replaces everything, so index, answers and ad flags go
        // back to their defaults; otherwise only the listed fields change.
        mutableUiState.value = if (append) {
            PracticeUiState(questions = allQuestions.toList(), isLoading = false, questionsLoaded = true, showResetDialog = false)
        } else {
            mutableUiState.value.copy(questions = allQuestions.toList(), isLoading = false, questionsLoaded = true, showResetDialog = false)
        }
        viewModelScope.launch {
            translateCurrentQuestionContinuation()
        }
        return
    }
    mutableUiState.value = mutableUiState.value.copy(isLoading = false, showResetDialog = true)
    // The flag is cleared only when nothing was ever accumulated, so earlier questions stay
    // usable.
    if (append && allQuestions.isEmpty()) {
        mutableUiState.value = mutableUiState.value.copy(questionsLoaded = false)
    }
}
