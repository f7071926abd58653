package com.cylevik.matchiq.app.ui.screen.practice

import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory

/**
 * Difficulty a practice engine draws its questions at. The names match the difficulty strings
 * stored on questions (EASY, MEDIUM, HARD).
 */
enum class DifficultyLevel {
    EASY,
    MEDIUM,
    HARD
}

/**
 * Canonical practice topic keys.
 */
enum class PracticeTopic {
    SPORTS,
    MOVIES
}

/**
 * Picks practice questions for one topic out of the questions the app holds: only active
 * questions of the engine's categories at its difficulty, in random order.
 */
abstract class GemmaGameEngine(val difficultyLevel: DifficultyLevel) {

    // Upper-case category keys, compared with Question.category ignoring case.
    protected abstract val categories: Set<String>

    fun pickQuestions(pool: List<Question>, count: Int): List<Question> =
        pool.filter { question ->
            question.active &&
                question.category.uppercase() in categories &&
                question.difficulty.equals(difficultyLevel.name, ignoreCase = true)
        }
            .shuffled()
            .take(count)
}

/**
 * Sports practice draws from the cricket and football questions.
 */
class SportsPracticeEngine(difficultyLevel: DifficultyLevel) : GemmaGameEngine(difficultyLevel) {
    override val categories = setOf(QuestionCategory.CRICKET.name, QuestionCategory.FOOTBALL.name)
}

class MoviePracticeEngine(difficultyLevel: DifficultyLevel) : GemmaGameEngine(difficultyLevel) {
    override val categories = setOf(PracticeTopic.MOVIES.name)
}

class SocialMediaPracticeEngine(difficultyLevel: DifficultyLevel) : GemmaGameEngine(difficultyLevel) {
    override val categories = setOf("SOCIAL_MEDIA")
}
