/*
 * Wraps the Play In-App Review flow with stored prompt bookkeeping. requestReviewIfEligible checks
 * shouldShowReviewPrompt, requests and then launches the review flow, and only then records the
 * prompt time and increments the count. getDebugInfo reads the same stored time and count to build
 * a readable status string, and markAsCompleted forwards to markReviewCompleted.
 */
package com.cylevik.matchiq.app.manager

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewManagerFactory

import com.cylevik.matchiq.app.data.local.getLastReviewPromptTime
import com.cylevik.matchiq.app.data.local.getReviewPromptCount
import com.cylevik.matchiq.app.data.local.markReviewCompleted
import com.cylevik.matchiq.app.data.local.shouldShowReviewPrompt
import com.cylevik.matchiq.app.data.local.saveLastReviewPromptTime
import com.cylevik.matchiq.app.data.local.incrementReviewPromptCount

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/**
 * Google Play In-App Review API [ReviewManagerFactory] wrapper
 */
class ReviewManager {

    companion object {
        private const val TAG = "ReviewManager"
    }

    /**
     * Determine the next eligible win milestone for review
     */
    private fun getNextEligibleWins(promptCount: Int): String {
        // Maps the stored prompt count to a label; any count of 3 or more, or below 0, falls to
        // "Max reached".
        return when (promptCount) {
            0 -> "3rd win"
            1 -> "10th win"
            2 -> "25th win"
            else -> "Max reached"
        }
    }

    /**
     * Get debug information for review status
     */
    suspend fun getDebugInfo(context: Context): String {
        val lastPromptTime = getLastReviewPromptTime(context)
        val promptCount = getReviewPromptCount(context)
        val currentTime = System.currentTimeMillis()

        // Integer division by 86,400,000 ms floors to whole days, so 36 hours gives 1. A stored
        // time of 0 or less is printed as "Never", so the -1 is never shown.
        val daysSinceLastPrompt = if (lastPromptTime > 0) {
            (currentTime - lastPromptTime) / (1000 * 60 * 60 * 24)
        } else {
            -1L
        }

        // The "/3" is fixed text, not read from storage.
        return """
            Review Debug Info:
            - Last shown: ${if (lastPromptTime > 0) "$daysSinceLastPrompt days ago" else "Never"}
            - Times shown: $promptCount/3
            - Next eligible wins: ${getNextEligibleWins(promptCount)}
        """.trimIndent()
    }

    /**
     * Request review if user is eligible
     */
    suspend fun requestReviewIfEligible(activity: Activity, context: Context, winStreak: Int): Boolean {
        // Any exception other than cancellation returns false before time and count are saved, so
        // a failed attempt does not use up a prompt.
        return try {
            if (!shouldShowReviewPrompt(context, winStreak)) {
                return false
            }
            // Uses applicationContext when it is non-null, and falls back to the given context
            // otherwise.
            val reviewManager = ReviewManagerFactory.create(context.applicationContext ?: context)
            // The launch step needs the ReviewInfo this returns, so the request must finish first;
            // await suspends without blocking the thread.
            val request = reviewManager.requestReviewFlow().await()
            reviewManager.launchReviewFlow(activity, request).await()
            // Play does not report whether the user actually rated, so true means the flow ran,
            // not that a review was left.
            val currentTime = System.currentTimeMillis()
            saveLastReviewPromptTime(context, currentTime)
            incrementReviewPromptCount(context)

            true
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of becoming a false
            // result.
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Mark review as completed
     */
    suspend fun markAsCompleted(context: Context) {
        markReviewCompleted(context)
    }
}
