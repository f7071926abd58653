/*
 * Marks one question completed in the repository for the signed-in user, returning quietly without
 * a user or uid.
 */
package app.practice

import com.cylevik.matchiq.app.data.model.Question

internal suspend fun PracticeViewModel.markCompletedContinuation(question: Question) {
    val currentUser = auth.currentUser ?: return
    val user = currentUser.uid ?: return
    repository.markQuestionsAsCompleted(user, listOf(question.id))
}
