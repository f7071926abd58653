/*
 * Translates the current question's text, options and explanation when the translation service is
 * ready, then stores the results. Failed text becomes null, and failed options fall back to the
 * originals.
 */
package app.practice

internal suspend fun PracticeViewModel.translateCurrentQuestionContinuation() {
    val question = mutableUiState.value.questions.getOrNull(mutableUiState.value.currentIndex) ?: return
    if (!translationRepository.isTranslationReady()) return
    val translatedQuestion = translationRepository.translate(question.questionText).getOrNull()
    val translatedOptions = translationRepository.translateList(question.options).getOrElse { question.options }
    val translatedExplanation = translationRepository.translate(question.explanation).getOrNull()
    // The suspending calls can outlast a move to another question, so results are dropped unless
    // the same question is still current.
    if (mutableUiState.value.questions.getOrNull(mutableUiState.value.currentIndex) != question) return
    mutableUiState.value = mutableUiState.value.copy(translatedQuestion = translatedQuestion, translatedOptions = translatedOptions, translatedExplanation = translatedExplanation)
}
