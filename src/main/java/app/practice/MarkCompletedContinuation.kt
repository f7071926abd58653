package app.practice

import com.cylevik.matchiq.app.data.model.Question

internal suspend fun PracticeViewModel.markCompletedContinuation(question: Question) {
    val problemFinderRepository = repository
    val firebaseAuth = auth
    // Uses the signed-in user from auth rather than userId. Does nothing when signed out.
    val currentUser = firebaseAuth.currentUser ?: return
    val user = currentUser.uid ?: return
    problemFinderRepository.markQuestionsAsCompleted(user, listOf(question.id))
}
