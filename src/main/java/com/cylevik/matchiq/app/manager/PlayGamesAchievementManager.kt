package com.cylevik.matchiq.app.manager

import android.app.Activity
import com.google.android.gms.games.PlayGames

/**
 * Manages Google Play Games Services achievements and leaderboards
 *
 * Features:
 * ✅ Achievement progress (11 achievements mapped from Firebase IDs)
 * ✅ Leaderboard score submission (Global Rankings via XP)
 * ✅ Graceful failure (errors are swallowed)
 */
class PlayGamesAchievementManager {
    private val TAG = "PlayGamesAchievements"

    /**
     * Mapping between Firebase achievement IDs and Play Games achievement IDs
     * Total: 11 achievements
     */
    private val achievementMapping = mapOf(
        "quiz_master"   to "YOUR_ACHIEVEMENT_ID_QUIZ_MASTER",
        "champion"      to "YOUR_ACHIEVEMENT_ID_CHAMPION",
        "streak_legend" to "YOUR_ACHIEVEMENT_ID_STREAK_LEGEND",
        "unstoppable"   to "YOUR_ACHIEVEMENT_ID_UNSTOPPABLE",
        "level_up"      to "YOUR_ACHIEVEMENT_ID_LEVEL_UP",
        "xp_grandmaster" to "YOUR_ACHIEVEMENT_ID_XP_GRANDMASTER",
        "veteran"       to "YOUR_ACHIEVEMENT_ID_VETERAN",
        "grinder"        to "YOUR_ACHIEVEMENT_ID_GRINDER",
        "grindlord"      to "YOUR_ACHIEVEMENT_ID_GRINDLORD",
        "coin_collector" to "YOUR_ACHIEVEMENT_ID_COIN_COLLECTOR",
        "wealthy"        to "YOUR_ACHIEVEMENT_ID_WEALTHY"
    )

    /**
     * Leaderboard ID for Global Rankings (XP leaderboard)
     */
    private val LEADERBOARD_GLOBAL_RANKINGS = "YOUR_LEADERBOARD_ID_GLOBAL_RANKINGS"

    /**
     * Set achievement progress
     * Gracefully fails if Activity is null or the ID has no mapping
     */
    fun setAchievementProgress(activity: Activity?, firebaseAchievementId: String, steps: Int) {
        if (activity == null) {
            // Graceful failure
            return
        }

        // Unmapped IDs return silently, so only the eleven listed achievements ever reach Play
        // Games.
        val playGamesId = achievementMapping[firebaseAchievementId] ?: return

        // setSteps is fire-and-forget, so only exceptions thrown while getting the client or
        // making the call land here.
        try {
            val achievementsClient = PlayGames.getAchievementsClient(activity)
            // setSteps takes total progress, not an increment, so pass the running count.
            achievementsClient.setSteps(playGamesId, steps)
        } catch (e: Exception) {
            // Don't crash; the error is ignored
            val errorMsg = e.message
        }
    }

    /**
     * Submit score to Play Games Leaderboard
     * Gracefully fails if Activity is null
     */
    fun submitXPScore(activity: Activity?, score: Long) {
        // Without an Activity no client can be built, so the score is dropped without error.
        if (activity == null) {
            // Graceful failure
            return
        }

        try {
            val leaderboardsClient = PlayGames.getLeaderboardsClient(activity)
            // The score is sent exactly as given; no conversion or validation happens here.
            leaderboardsClient.submitScore(LEADERBOARD_GLOBAL_RANKINGS, score)
        } catch (e: Exception) {
            // Don't crash; the error is ignored
            val errorMsg = e.message
        }
    }
}
