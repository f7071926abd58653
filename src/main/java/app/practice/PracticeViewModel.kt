package app.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.repository.PracticeRepository
import com.cylevik.matchiq.app.data.repository.TranslationRepository
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Practice mode for one category and difficulty: questions come in batches of questionCount that
 * skip the user's completed questions, each answered question is recorded as completed, and the
 * current question is translated when translation is ready.
 */
class PracticeViewModel(
    internal val repository: PracticeRepository,
    internal val translationRepository: TranslationRepository
) : ViewModel() {

    internal val auth: FirebaseAuth = FirebaseAuth.getInstance()

    // Null while signed out; loading and resetting then do nothing.
    internal val userId: String?
        get() = auth.currentUser?.uid

    internal var category: String = ""
    internal var difficulty: String = ""
    internal val questionCount = 15

    // Every question loaded in this session, in the order shown.
    internal val allQuestions = mutableListOf<Question>()

    internal val mutableUiState = MutableStateFlow(PracticeUiState())
    val uiState: StateFlow<PracticeUiState> = mutableUiState.asStateFlow()

    // Taps on Next since the last rewarded ad; the screen counts and resets it.
    var nextClickCount = 0

    /**
     * Starts a session for the category and difficulty, dropping what an earlier load left.
     */
    fun loadQuestions(category: String, difficulty: String) {
        this.category = category
        this.difficulty = difficulty
        allQuestions.clear()
        mutableUiState.value = PracticeUiState(isLoading = true)
        loadQuestions(append = false)
    }

    internal fun loadQuestions(append: Boolean) {
        viewModelScope.launch {
            try {
                loadQuestionsContinuation(append)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableUiState.value = mutableUiState.value.copy(isLoading = false, errorMessage = "Failed to load questions: ${e.message}")
            }
        }
    }

    /**
     * Shows the answer for the current question and records the question as completed. A question
     * whose answer is already shown takes no second answer.
     */
    fun selectAnswer(answerIndex: Int) {
        val state = mutableUiState.value
        if (state.showAnswer) return
        val question = state.questions.getOrNull(state.currentIndex) ?: return
        val isCorrect = answerIndex == question.correctAnswerIndex
        mutableUiState.value = state.copy(
            selectedAnswerIndex = answerIndex,
            showAnswer = true,
            correctAnswers = if (isCorrect) state.correctAnswers + 1 else state.correctAnswers,
            answeredCount = state.answeredCount + 1
        )
        viewModelScope.launch {
            markCompletedContinuation(question)
        }
    }

    /**
     * Moves to the next question, or past the last one starts a fresh batch.
     */
    fun moveToNextQuestion() {
        val state = mutableUiState.value
        val nextIndex = state.currentIndex + 1
        if (nextIndex < state.questions.size) {
            viewModelScope.launch {
                translateQuestionContinuation(nextIndex)
            }
        } else {
            allQuestions.clear()
            mutableUiState.value = state.copy(isLoading = true)
            loadQuestions(append = true)
        }
    }

    /**
     * Loads more questions for the same category and difficulty, keeping the session.
     */
    fun reloadQuestion() {
        mutableUiState.value = mutableUiState.value.copy(isLoading = true, errorMessage = null, showResetDialog = false)
        loadQuestions(append = false)
    }

    fun loadTranslation() {
        viewModelScope.launch {
            translateCurrentQuestionContinuation()
        }
    }

    /**
     * Clears the user's completed questions and starts over.
     */
    fun resetPractice() {
        viewModelScope.launch {
            resetUserProgress()
        }
    }

    suspend fun resetUserProgress() {
        resetUserProgressContinuation()
    }

    fun dismissResetDialog() {
        mutableUiState.value = mutableUiState.value.copy(showResetDialog = false)
    }
}
