/*
 * Holds an immutable snapshot of a question session: its questions, current question and index,
 * chosen category and difficulty, used ids and progress flags.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty

/**
 * By default no question is current, and general knowledge at medium difficulty is selected.
 */
data class QuestionUiState(
    val questions: List<Question> = emptyList(),
    val currentQuestion: Question? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val currentQuestionIndex: Int = 0,
    val totalQuestions: Int = 0,
    val selectedCategory: QuestionCategory = QuestionCategory.GENERAL_KNOWLEDGE,
    val selectedDifficulty: QuestionDifficulty = QuestionDifficulty.MEDIUM,
    val usedQuestionIds: Set<String> = emptySet(),
    val isAddingQuestion: Boolean = false,
    val isUpdatingQuestion: Boolean = false
)
