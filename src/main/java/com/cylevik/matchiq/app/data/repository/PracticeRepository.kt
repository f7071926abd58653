/*
 * Serves practice questions for one category and difficulty. It first tries a per-key JSON list on
 * local disk and falls back to a randomized Firestore query. Both paths drop questions whose ids
 * appear in the user's completedQuestions array and return up to count of the rest. The leftover
 * unseen questions are written back to disk asynchronously, so each call consumes the stored pool.
 * markQuestionsAsCompleted grows that array and resetUserProgress empties it, which changes what
 * later calls filter out.
 */
package com.cylevik.matchiq.app.data.repository

import android.content.Context
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylevik.matchiq.app.data.local.getCachedQuestionsJson
import com.cylevik.matchiq.app.data.local.saveCachedQuestionsJson
import com.cylevik.matchiq.app.data.model.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class PracticeRepository(
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance(),
    private val context: Context,
    private val gson: Gson
) {
    private val TAG = "PracticeRepository"

    // 🚀 Disk Update Helper
    private fun updateDiskCache(key: String, questions: List<Question>) {
        // The write runs in a new IO-dispatched scope and is not awaited, so the caller can return
        // before the cache is saved.
        CoroutineScope(Dispatchers.IO).launch {
            val json = gson.toJson(questions)
            saveCachedQuestionsJson(context, key, json)
        }
    }

    // 🚀 Firestore Fetch
    // Fetches up to [count] active questions starting at a random 'rand' value, wrapping around if needed
    private suspend fun fetchRandomQuestions(
        category: String,
        difficulty: String,
        count: Int
    ): List<Question> {
        try {
            // Math.random() gives a value in [0,1), used as a random starting point within the
            // questions' 'rand' ordering.
            val rand = Math.random()
            val collectionRef = firestore.collection("questions")
                .whereEqualTo("active", true)
                .whereEqualTo("category", category.uppercase())
                .whereEqualTo("difficulty", difficulty.uppercase())

            val list = mutableListOf<Question>()

            // 1. First Query: Fetch from a random point 'rand' to the end
            val snap1 = collectionRef.whereGreaterThanOrEqualTo("rand", rand)
                .orderBy("rand")
                .limit(count.toLong())
                .get()
                .await()
            list.addAll(snap1.toObjects(Question::class.java))

            // 2. Wraparound if needed
            if (list.size < count) {
                val snap2 = collectionRef.whereLessThan("rand", rand)
                    .orderBy("rand")
                    .limit((count - list.size).toLong())
                    .get()
                    .await()
                list.addAll(snap2.toObjects(Question::class.java))
            }

            // The list is shuffled because both queries return results sorted by rand.
            return list.shuffled()
        } catch (e: Exception) {
            // Any query failure yields an empty list, which the caller treats as no available
            // questions.
            return emptyList()
        }
    }

    // 🚀 The Main Gatekeeper
    suspend fun getPracticeQuestions(
        userId: String,
        category: String,
        difficulty: String,
        count: Int = 15
    ): List<Question> {
        // For example, category "math" with difficulty "easy" gives PRACTICE_MATH_EASY; the key
        // does not include the user id.
        val key = "PRACTICE_${category.uppercase()}_${difficulty.uppercase()}"

        // A. Disk Cache first
        getCachedQuestionsJson(context, key)?.let { json ->
            try {
                val cachedList: List<Question> = gson.fromJson(json, object : TypeToken<List<Question>>() {}.type)

                val seenIds = getSeenQuestionIds(userId)
                val unseen = cachedList.filter { !seenIds.contains(it.id) }

                // An empty unseen list, including an empty cached list, falls through to Firestore
                // rather than returning nothing.
                if (unseen.isNotEmpty()) {
                    val result = unseen.take(count)
                    // Keep the rest on disk for the next session
                    updateDiskCache(key, unseen.drop(count))
                    return result
                }
            } catch (e: Exception) {
                // Unreadable cache: fall back to Firestore
            }
        }

        // B. Cloud Firestore Fallback
        val cloudQuestions = fetchRandomQuestions(category, difficulty, 50) // Fetch a larger pool

        val seenIds = getSeenQuestionIds(userId)
        val unseen = cloudQuestions.filter { !seenIds.contains(it.id) }

        val result = unseen.take(count)
        // Keep the rest on disk for the next session
        updateDiskCache(key, unseen.drop(count))

        return result
    }

    suspend fun getSeenQuestionIds(userId: String): List<String> {
        return try {
            val doc = firestore.collection("users").document(userId).get().await()
            // A missing field or a non-list value yields an empty list, and so does a read
            // failure, so nothing gets filtered.
            @Suppress("UNCHECKED_CAST")
            doc.get("completedQuestions") as? List<String> ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun markQuestionsAsCompleted(userId: String, questionIds: List<String>) {
        try {
            firestore.collection("users").document(userId)
                .update("completedQuestions", FieldValue.arrayUnion(*questionIds.toTypedArray()))
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun resetUserProgress(userId: String) {
        try {
            firestore.collection("users").document(userId)
                .update("completedQuestions", emptyList<String>())
                .await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
