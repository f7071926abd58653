/*
 * Holds the question screen's state in one StateFlow and changes it when the UI asks. It can load
 * a random batch, step or jump through it, append more, and add, update or delete questions
 * through the repository. Every method reads the current QuestionUiState, writes back a modified
 * copy, and observers of uiState see each step. Repository calls run in viewModelScope: they raise
 * a busy flag first, then clear it in the success or failure branch, where failure also records an
 * error message. The set of used question IDs goes to the repository as an exclusion list and is
 * emptied whenever the cache is cleared.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.data.repository.QuestionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class QuestionViewModel(
    private val questionRepository: QuestionRepository
) : ViewModel() {
    
    /**
     * Only this class can write the state, while the UI reads the read-only uiState view; each
     * write replaces the whole value with a copy.
     */
    private val _uiState = MutableStateFlow(QuestionUiState())
    val uiState: StateFlow<QuestionUiState> = _uiState.asStateFlow()
    
    /**
     * Snapshot built by getCurrentQuestionInfo: index is zero-based, total comes from
     * totalQuestions, and category and difficulty are the last selected filters, not values read
     * from the question.
     */
    data class CurrentQuestionInfo(
        val question: Question,
        val index: Int,
        val total: Int,
        val category: QuestionCategory,
        val difficulty: QuestionDifficulty
    )
    
    /**
     * current is one-based and percentage runs from 0 to 100; see getQuestionProgress for how both
     * are derived.
     */
    data class QuestionProgress(
        val current: Int,
        val total: Int,
        val percentage: Float
    )
    
    /**
     * Load questions for a match
     */
    fun loadQuestions(
        category: QuestionCategory = QuestionCategory.GENERAL_KNOWLEDGE,
        difficulty: QuestionDifficulty = QuestionDifficulty.MEDIUM,
        count: Int = 10
    ) {
        viewModelScope.launch {
            // The chosen category and difficulty are stored before the fetch so loadMoreQuestions
            // can reuse the same filters later.
            _uiState.value = _uiState.value.copy(
                isLoading = true,
                error = null,
                selectedCategory = category,
                selectedDifficulty = difficulty
            )
            
            val usedQuestionIds = _uiState.value.usedQuestionIds
            // On success the list is replaced and the index reset to 0. An empty result leaves
            // currentQuestion null and totalQuestions 0, so the navigation checks all treat the
            // batch as empty. The first question's ID is not added here; markCurrentQuestionAsUsed
            // can record it.
            questionRepository.getRandomQuestions(category, difficulty, count, usedQuestionIds)
                .onSuccess { questions ->
                    _uiState.value = _uiState.value.copy(
                        questions = questions,
                        currentQuestion = questions.firstOrNull(),
                        currentQuestionIndex = 0,
                        totalQuestions = questions.size,
                        isLoading = false
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to load questions"
                    )
                }
        }
    }
    
    /**
     * Move to next question
     */
    fun nextQuestion(): Boolean {
        val currentState = _uiState.value
        // Example: at index 3 of 10 questions, nextIndex is 4 and the move succeeds; at index 9 it
        // is 10, so nothing changes and false is returned.
        val nextIndex = currentState.currentQuestionIndex + 1
        
        return if (nextIndex < currentState.questions.size) {
            val nextQuestion = currentState.questions[nextIndex]
            // Only forward moves record the newly shown question's ID; going back or jumping never
            // touches the set, and re-adding an ID to a set has no effect.
            _uiState.value = currentState.copy(
                currentQuestionIndex = nextIndex,
                currentQuestion = nextQuestion,
                usedQuestionIds = currentState.usedQuestionIds + nextQuestion.id
            )
            true
        } else {
            false // No more questions
        }
    }
    
    /**
     * Move to previous question
     */
    fun previousQuestion(): Boolean {
        val currentState = _uiState.value
        val prevIndex = currentState.currentQuestionIndex - 1
        
        // Index 0 gives -1, so the first question is a hard stop.
        return if (prevIndex >= 0) {
            val prevQuestion = currentState.questions[prevIndex]
            _uiState.value = currentState.copy(
                currentQuestionIndex = prevIndex,
                currentQuestion = prevQuestion
            )
            true
        } else {
            false // No previous questions
        }
    }
    
    /**
     * Get current question info
     */
    fun getCurrentQuestionInfo(): CurrentQuestionInfo? {
        val state = _uiState.value
        // Null until a question is loaded, and again after resetQuestions or an empty batch.
        val question = state.currentQuestion ?: return null
        return CurrentQuestionInfo(
            question = question,
            index = state.currentQuestionIndex,
            total = state.totalQuestions,
            category = state.selectedCategory,
            difficulty = state.selectedDifficulty
        )
    }
    
    /**
     * Check if there are more questions
     */
    fun hasMoreQuestions(): Boolean {
        val state = _uiState.value
        // Compares against totalQuestions, which loads, appends and deletes keep equal to the list
        // size. With 10 questions, index 8 gives true and index 9 gives false; an empty batch
        // gives 0 < -1, which is false.
        return state.currentQuestionIndex < state.totalQuestions - 1
    }
    
    /**
     * Check if there are previous questions
     */
    fun hasPreviousQuestions(): Boolean {
        return _uiState.value.currentQuestionIndex > 0
    }
    
    /**
     * Get question progress
     */
    fun getQuestionProgress(): QuestionProgress {
        // Example: index 2 of 10 gives current 3 and percentage 30.0. With totalQuestions 0 the
        // percentage is forced to 0 instead of dividing by zero, though current still reads 1.
        val state = _uiState.value
        return QuestionProgress(
            current = state.currentQuestionIndex + 1,
            total = state.totalQuestions,
            percentage = if (state.totalQuestions > 0) {
                ((state.currentQuestionIndex + 1).toFloat() / state.totalQuestions) * 100
            } else 0f
        )
    }
    
    /**
     * Mark current question as used
     */
    fun markCurrentQuestionAsUsed() {
        // Records the question on screen, mainly the first after a load, which nextQuestion never
        // adds; does nothing when no question is current.
        val currentQuestion = _uiState.value.currentQuestion
        currentQuestion?.let {
            _uiState.value = _uiState.value.copy(
                usedQuestionIds = _uiState.value.usedQuestionIds + it.id
            )
        }
    }
    
    /**
     * Load a specific question by ID
     */
    fun loadQuestionById(questionId: String) {
        viewModelScope.launch {
            // Success replaces only currentQuestion; the list, index and totals stay unchanged, so
            // next and previous still move within the loaded batch.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            questionRepository.getQuestionById(questionId)
                .onSuccess { question ->
                    _uiState.value = _uiState.value.copy(
                        currentQuestion = question,
                        isLoading = false
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to load question"
                    )
                }
        }
    }
    
    /**
     * Load more questions (append to existing questions)
     */
    fun loadMoreQuestions(count: Int = 5) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            // Reuses the filters stored by the last loadQuestions call; before any load these are
            // whatever QuestionUiState starts with.
            val category = _uiState.value.selectedCategory
            val difficulty = _uiState.value.selectedDifficulty
            // Holds only IDs recorded by nextQuestion or markCurrentQuestionAsUsed, not every
            // question already in the list.
            val usedQuestionIds = _uiState.value.usedQuestionIds
            
            questionRepository.getRandomQuestions(category, difficulty, count, usedQuestionIds)
                .onSuccess { newQuestions ->
                    val allQuestions = _uiState.value.questions + newQuestions
                    // Appends without moving the index or current question, so hasMoreQuestions
                    // can become true again at what was the last question.
                    _uiState.value = _uiState.value.copy(
                        questions = allQuestions,
                        totalQuestions = allQuestions.size,
                        isLoading = false
                    )
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to load more questions"
                    )
                }
        }
    }
    
    /**
     * Navigate to specific question by index
     */
    fun goToQuestion(index: Int): Boolean {
        val currentState = _uiState.value
        
        // Both bounds are checked against the list itself; an out-of-range index leaves the state
        // untouched and returns false.
        return if (index >= 0 && index < currentState.questions.size) {
            val targetQuestion = currentState.questions[index]
            _uiState.value = currentState.copy(
                currentQuestionIndex = index,
                currentQuestion = targetQuestion
            )
            true
        } else {
            false
        }
    }
    
    /**
     * Reset question state
     */
    fun resetQuestions() {
        // Drops questions, used IDs, filters, flags and any error in one write.
        _uiState.value = QuestionUiState()
    }
    
    /**
     * Add a question to the repository
     */
    fun addQuestion(
        questionText: String, 
        options: List<String>, 
        correctAnswerIndex: Int, 
        category: QuestionCategory, 
        difficulty: QuestionDifficulty,
        explanation: String = ""
    ) {
        // Checked synchronously before any coroutine starts: an invalid form only sets an error
        // and never reaches the repository or raises isAddingQuestion.
        if (options.size != 4 || correctAnswerIndex !in 0..3) {
            _uiState.value = _uiState.value.copy(
                error = "Question must have exactly 4 options and valid correct answer index"
            )
            return
        }
        
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isAddingQuestion = true, error = null)
            
            // Category and difficulty are stored by their enum names; no ID is passed, so whatever
            // Question assigns by default applies.
            val newQuestion = Question(
                category = category.name,
                difficulty = difficulty.name,
                questionText = questionText,
                options = options,
                correctAnswerIndex = correctAnswerIndex,
                explanation = explanation,
            )
            
            questionRepository.addQuestion(newQuestion)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(
                        isAddingQuestion = false,
                        error = null
                    )
                    // Runs after the success state is written; because it empties the used IDs,
                    // later loads may draw any question again.
                    clearCache()
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isAddingQuestion = false,
                        error = error.message ?: "Failed to add question"
                    )
                }
        }
    }
    
    /**
     * Clear cached questions from repository
     */
    fun clearCache() {
        // Add, update and delete all call this after success, so any change to stored questions
        // also resets the exclusion list.
        questionRepository.clearCache()
        // Also clear used question IDs
        _uiState.value = _uiState.value.copy(usedQuestionIds = emptySet())
    }
    
    /**
     * Clear error state
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }
    
    /**
     * Update an existing question
     */
    fun updateQuestion(questionId: String, updates: Map<String, Any>) {
        viewModelScope.launch {
            // Uses its own isUpdatingQuestion flag rather than isLoading, so an update can be told
            // apart from loads and deletes.
            _uiState.value = _uiState.value.copy(isUpdatingQuestion = true, error = null)
            
            questionRepository.updateQuestion(questionId, updates)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(isUpdatingQuestion = false, error = null)
                    clearCache()
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isUpdatingQuestion = false,
                        error = error.message ?: "Failed to update question"
                    )
                }
        }
    }
    
    /**
     * Delete a question
     */
    fun deleteQuestion(questionId: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            questionRepository.deleteQuestion(questionId)
                .onSuccess {
                    // After success, the question is filtered out of the local list by ID and the
                    // total shrunk to match, in a second write; the current index and
                    // currentQuestion are left as they were.
                    _uiState.value = _uiState.value.copy(isLoading = false, error = null)
                    // Remove from current questions if present
                    val updatedQuestions = _uiState.value.questions.filter { it.id != questionId }
                    _uiState.value = _uiState.value.copy(
                        questions = updatedQuestions,
                        totalQuestions = updatedQuestions.size
                    )
                    clearCache()
                }
                .onFailure { error ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = error.message ?: "Failed to delete question"
                    )
                }
        }
    }
}
