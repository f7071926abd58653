package com.cylevik.matchiq.app.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.model.Question
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import kotlinx.coroutines.tasks.await

class QuestionRepository(private val firestore: FirebaseFirestore) {

    private val questionsCollection = firestore.collection("questions")

    // In-memory cache per category/difficulty
    private val cache = mutableMapOf<String, List<Question>>()

    // Generate cache key safely (using enum names)
    private fun makeCacheKey(category: QuestionCategory, difficulty: QuestionDifficulty) =
        "${category.name}_${difficulty.name}"

    // ------------------ Add / Update / Delete ------------------
    /**
     * Adds a new question to Firestore.
     * Enforces 4 options and a valid correct answer index.
     */
    suspend fun addQuestion(question: Question): Result<String> {
        return try {
            // This returns failure before any write. Options must number exactly 4, with the
            // answer index in 0..3.
            if (question.options.size != 4 || question.correctAnswerIndex !in 0..3) {
                return Result.failure(IllegalArgumentException("Invalid question format"))
            }

            // Firestore assigns the document ID, which is returned.
            val docRef = questionsCollection.add(question).await()
            Result.success(docRef.id)
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    /**
     * Updates specific fields of a question.
     */
    suspend fun updateQuestion(questionId: String, updates: Map<String, Any>): Result<Unit> {
        return try {
            // Firestore rejects update on a missing document, so this returns failure.
            questionsCollection.document(questionId).update(updates).await()
            Result.success(Unit)
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    /**
     * Deletes a question by ID.
     */
    suspend fun deleteQuestion(questionId: String): Result<Unit> {
        return try {
            // Deleting a missing document succeeds in Firestore.
            questionsCollection.document(questionId).delete().await()
            Result.success(Unit)
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    // ------------------ Fetch Questions ------------------
    /**
     * Fetch N random questions optimized (client-side shuffle, server-side filtering).
     */
    suspend fun getRandomQuestions(
        category: QuestionCategory,
        difficulty: QuestionDifficulty,
        count: Int = 5,
        excludeIds: Set<String> = emptySet()
    ): Result<List<Question>> {
        return try {
            val key = makeCacheKey(category, difficulty)
            // On a hit, Firestore is skipped. The cached list lasts until clearCache, so adds,
            // updates and deletes made here are not reflected in it.
            val allQuestions = cache[key] ?: run {
                // Fetch from Firestore if cache miss
                val query = questionsCollection
                    .whereEqualTo("category", category.name)
                    .whereEqualTo("difficulty", difficulty.name)
                    .whereEqualTo("isActive", true)
                    .limit(50) // upper limit per category/difficulty
                    .get()
                    .await()

                val fetched = query.toObjects(Question::class.java)
                cache[key] = fetched
                fetched
            }

            // Client-side shuffle & filter
            val filtered = allQuestions.filter { it.id !in excludeIds }.shuffled().take(count)
            filtered.size
            // The cache keeps the unfiltered list, and excludeIds applies per call. The result may
            // hold fewer than count questions, or none.
            Result.success(filtered)

        } catch (e: Exception) {
            e.localizedMessage
            Result.failure(e)
        }
    }

    /**
     * Fetch daily solo questions starting from a random point on the "rand" field.
     * Exclusion of already seen questions is done client-side.
     */
    suspend fun getDailySoloQuestions(
        category: QuestionCategory,
        difficulty: QuestionDifficulty,
        count: Int = 10,
        excludeIds: Set<String> = emptySet()
    ): List<Question> {
        return try {
            category.name
            // The value is in [0, 1). Documents with rand below it are reached only by the
            // fallback query.
            val randomStart = Math.random()
            // Fetch extra when some questions will be excluded, at most 50
            val fetchLimit = if (excludeIds.isEmpty()) count else (count * 2).coerceAtMost(50)

            // If count is 10, fetchLimit is 10 with no exclusions and 20 with some. If count is 30
            // with exclusions, it is capped at 50.
            val query = questionsCollection
                .whereEqualTo("category", category.name)
                .whereEqualTo("difficulty", difficulty.name)
                .whereEqualTo("active", true)
                .whereGreaterThanOrEqualTo("rand", randomStart)
                .limit(fetchLimit.toLong())


            val snapshot = query.get().await()
            var fetched = snapshot.toObjects(Question::class.java)

            // Fallback: if fetched < fetchLimit, get remaining from lower random
            if (fetched.size < fetchLimit) {
                // This tops up to fetchLimit, e.g. fetchLimit 20 with 12 fetched asks for 8 more.
                val remaining = fetchLimit - fetched.size
                val fallbackQuery = questionsCollection
                    .whereEqualTo("category", category.name)
                    .whereEqualTo("difficulty", difficulty.name)
                    .whereEqualTo("active", true)
                    .whereLessThan("rand", randomStart)
                    .limit(remaining.toLong())

                val fallbackSnapshot = fallbackQuery.get().await()
                // Fallback results go before the first batch, so after filtering, take(count)
                // prefers them.
                fetched = fallbackSnapshot.toObjects(Question::class.java) + fetched
            }

            // Client-side filtering for excludeIds
            val finalQuestions = fetched
                .filter { it.id !in excludeIds }
                .take(count)

            finalQuestions.size
            category.name
            snapshot.size()

            finalQuestions

        } catch (e: Exception) {
            // Any failure yields an empty list, so callers cannot tell an error from no matches.
            emptyList()
        }
    }

    /**
     * Fetch a single question by ID.
     */
    suspend fun getQuestionById(questionId: String): Result<Question?> {
        return try {
            val doc = questionsCollection.document(questionId).get().await()
            // A missing document gives success with a null question, not a failure.
            Result.success(doc.toObject(Question::class.java))
        } catch (e: Exception) {
            e.message
            Result.failure(e)
        }
    }

    // ------------------ Utility ------------------
    /**
     * Clears local cache if needed.
     */
    fun clearCache() {
        cache.clear()
    }
}
