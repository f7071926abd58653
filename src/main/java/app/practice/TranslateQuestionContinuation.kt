/*
 * Moves the session to the given index and clears per-question answer, ad and explanation flags,
 * translating the target question first. Unlike the current-question variant, it writes state even
 * when translation is skipped.
 */
package app.practice

internal suspend fun PracticeViewModel.translateQuestionContinuation(index: Int) {
    val question = mutableUiState.value.questions.getOrNull(index)
    var translatedQuestion: String? = null
    var translatedOptions = emptyList<String>()
    var translatedExplanation: String? = null
    // With no question at that index or the service not ready, the translations stay null or
    // empty.
    if (question != null && translationRepository.isTranslationReady()) {
        translatedQuestion = translationRepository.translate(question.questionText).getOrNull()
        translatedOptions = translationRepository.translateList(question.options).getOrElse { question.options }
        translatedExplanation = translationRepository.translate(question.explanation).getOrNull()
    }
    // The index is stored even when no question exists there.
    mutableUiState.value = mutableUiState.value.copy(currentIndex = index, selectedAnswerIndex = null, showAnswer = false, adPreloaded = false, showAdForExplanation = false, explanationVisibleAfterAd = false, translatedQuestion = translatedQuestion, translatedOptions = translatedOptions, translatedExplanation = translatedExplanation)
}
