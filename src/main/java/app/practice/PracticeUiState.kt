/*
 * Immutable snapshot of a practice screen: loaded questions, position, chosen answer, scores,
 * loading and dialog flags, ad-gated explanation flags and the current question's translations.
 * Callers replace it whole through copy.
 */
package app.practice

import com.cylevik.matchiq.app.data.model.Question

/**
 * currentIndex indexes questions, and a null selectedAnswerIndex means no choice yet. With 5
 * questions and answeredCount 5, isFinished is true, while an empty list is never finished.
 */
data class PracticeUiState(
    val questions: List<Question> = emptyList(),
    val currentIndex: Int = 0,
    val selectedAnswerIndex: Int? = null,
    val showAnswer: Boolean = false,
    val correctAnswers: Int = 0,
    val answeredCount: Int = 0,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val adPreloaded: Boolean = false,
    val questionsLoaded: Boolean = false,
    val showResetDialog: Boolean = false,
    // Ad-gated explanation
    val showAdForExplanation: Boolean = false,
    val sessionPaused: Boolean = false,
    val explanationVisibleAfterAd: Boolean = false,
    // Translation results; null when not translated
    val translatedQuestion: String? = null,
    val translatedOptions: List<String> = emptyList(),
    val translatedExplanation: String? = null,
) {
    // The session is finished once every loaded question has been answered.
    val isFinished: Boolean
        get() = questions.isNotEmpty() && answeredCount >= questions.size
}
