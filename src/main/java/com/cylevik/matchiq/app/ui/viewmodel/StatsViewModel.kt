/*
 * Builds the statistics screen state for the signed-in user and exposes it as one StateFlow.
 * loadUserStats fetches the user record and then fills each section of StatsUiState in a fixed
 * order inside a single coroutine. Each step copies the current state and replaces only its own
 * field. Overall figures and leaderboard rank come from the repositories, while category, trend,
 * weekly and monthly figures are drawn from random ranges. The public getters read the latest
 * snapshot, so their results reflect whatever has been loaded so far.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.LeaderboardRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * ViewModel for Stats screen providing detailed analytics and insights
 */
class StatsViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val leaderboardRepository: LeaderboardRepository
) : ViewModel() {

    /**
     * Every update replaces the whole value through copy, so collectors of uiState always receive
     * a complete snapshot rather than a partly changed object.
     */
    private val _uiState = MutableStateFlow(StatsUiState())
    val uiState: StateFlow<StatsUiState> = _uiState.asStateFlow()
    
    /**
     * Loading starts as soon as the ViewModel is created. With no signed-in user, nothing is
     * launched and the state keeps its initial values.
     */
    init {
        loadUserStats()
    }

    /**
     * Load comprehensive user statistics
     */
    fun loadUserStats() {
        // Returning before the launch means isLoading is never set, and any earlier error is left
        // in place.
        val currentUser = authRepository.getCurrentUser() ?: return
        
        viewModelScope.launch {
            // Clears the previous error and marks loading before the repository call, so the
            // screen does not show a stale message during a retry.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            // getUser yields a Result whose success value can still be null, so the two kinds of
            // failure are handled in separate branches below.
            userRepository.getUser(currentUser.uid)
                .onSuccess { user ->
                    if (user == null) {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            error = "Failed to load user stats"
                        )
                        // Leaves only the success lambda, which skips every section loader.
                        return@onSuccess
                    }
                    
                    // Load overall stats
                    _uiState.value = _uiState.value.copy(user = user)
                    // The loaders run one after another in this coroutine. The user is stored
                    // first because loadLeaderboardPosition reads its league from state.
                    // loadMonthlyStats runs last and is the only loader that clears isLoading.
                    loadOverallStats(user)
                    
                    // Load category breakdown
                    loadCategoryStats(currentUser.uid)
                    
                    // Load performance trends
                    loadPerformanceTrends(currentUser.uid)
                    
                    // Load achievements
                    loadAchievements(currentUser.uid)
                    
                    // Load leaderboard position
                    loadLeaderboardPosition(currentUser.uid)
                    
                    // Load weekly/monthly stats
                    loadWeeklyStats(currentUser.uid)
                    loadMonthlyStats(currentUser.uid)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        error = e.message ?: "Failed to load user stats"
                    )
                }
        }
    }

    /**
     * Both ratios fall back to 0.0 when there are no matches, to avoid dividing by zero. For
     * example, 12 wins in 20 matches gives a winRate of 60.0, and a totalScore of 1500 gives an
     * averageScore of 75.0.
     */
    private fun loadOverallStats(user: User) {
        val totalMatches = user.totalMatches
        val winRate = if (totalMatches > 0) {
            (user.totalWins.toDouble() / totalMatches) * 100
        } else 0.0
        
        val averageScore = if (totalMatches > 0) {
            user.totalScore.toDouble() / totalMatches
        } else 0.0

        val overallStats = OverallStats(
            totalGames = totalMatches,
            totalWins = user.totalWins,
            totalLosses = user.totalLosses,
            winRate = winRate,
            averageScore = averageScore,
            totalScore = user.totalScore,
            currentStreak = user.winStreak,
            bestStreak = user.bestWinStreak,
            totalXP = user.xp,
            currentLevel = user.calculateLevel(),
            totalCoins = user.coins,
            averageAnswerTime = 8.5, // Mock data
            perfectGames = (user.totalWins * 0.15).roundToInt(), // Mock: 15% of wins
            comebackWins = (user.totalWins * 0.08).roundToInt() // Mock: 8% of wins
        )

        // Only overallStats is replaced here. isLoading stays true until the monthly step
        // finishes.
        _uiState.value = _uiState.value.copy(overallStats = overallStats)
    }

    /**
     * Produces one entry per QuestionCategory except GENERAL_KNOWLEDGE, and every figure is
     * regenerated on each load.
     */
    private suspend fun loadCategoryStats(userId: String) {
        // Mock category stats
        val categories = QuestionCategory.values().filter { it != QuestionCategory.GENERAL_KNOWLEDGE }
        
        // Each category plays 10 to 50 matches, wins 40 to 80 percent of them, and is counted at
        // ten questions per match. For example, 20 matches at 0.5 gives 10 wins and a 50.0
        // winRate. Its 200 questions at 0.75 give 150 correct answers and 75.0 accuracy.
        val categoryStats = categories.map { category ->
            val matchesPlayed = (10..50).random()
            val wins = (matchesPlayed * Random.nextDouble(0.4, 0.8)).roundToInt()
            val winRate = if (matchesPlayed > 0) (wins.toDouble() / matchesPlayed) * 100 else 0.0
            val totalQuestions = matchesPlayed * 10
            val correctAnswers = (totalQuestions * Random.nextDouble(0.6, 0.9)).roundToInt()
            val accuracy = if (totalQuestions > 0) (correctAnswers.toDouble() / totalQuestions) * 100 else 0.0
            
            // Arguments are positional, so they must follow CategoryStats' constructor order. The
            // final flag is true only for FOOTBALL.
            CategoryStats(
                category,
                matchesPlayed,
                wins,
                matchesPlayed - wins,
                winRate,
                (50..150).random(),
                (100..200).random(),
                correctAnswers,
                totalQuestions,
                accuracy,
                category == QuestionCategory.FOOTBALL
            )
        }
        
        _uiState.value = _uiState.value.copy(categoryStats = categoryStats)
    }

    /**
     * dayOffset runs from 0 to 6, so the list starts at "Day 7" and ends at "Day 1". Each trend
     * direction is picked uniformly from the TrendDirection values.
     */
    private suspend fun loadPerformanceTrends(userId: String) {
        // Mock performance trends
        val dailyPerformance = (0..6).map { dayOffset ->
            DailyPerformance(
                date = "Day ${7 - dayOffset}",
                gamesPlayed = (0..5).random(),
                wins = (0..3).random(),
                averageScore = (60..120).random().toDouble(),
                xpEarned = (10..50).random()
            )
        }
        
        val trends = PerformanceTrends(
            last7Days = dailyPerformance,
            winRateTrend = TrendDirection.values().random(),
            scoreTrend = TrendDirection.values().random(),
            accuracyTrend = TrendDirection.values().random(),
            strengths = listOf("Speed", "Geography", "History"), // Mock data
            improvementAreas = listOf("Sports", "Science", "Entertainment") // Mock data
        )
        
        _uiState.value = _uiState.value.copy(performanceTrends = trends)
    }

    /**
     * The list is fixed and does not depend on userId. getUnlockedAchievements and
     * getInProgressAchievements filter this list.
     */
    private suspend fun loadAchievements(userId: String) {
        // Mock achievements
        val achievements = listOf(
            Achievement("first_win", "First Victory", "Win your first match", "achievement_first_win", true, 100, 100, category = "Milestones"),
            Achievement("win_streak_5", "Hot Streak", "Win 5 matches in a row", "achievement_streak", false, 3, 5, category = "Streaks"),
            Achievement("perfect_game", "Perfect Game", "Answer all questions correctly in a match", "achievement_perfect", true, 100, 100, category = "Performance")
        )
        
        _uiState.value = _uiState.value.copy(achievements = achievements)
    }

    /**
     * State changes only when getUserRank succeeds. On failure, leaderboardPosition keeps its
     * previous value and no error is reported.
     */
    private suspend fun loadLeaderboardPosition(userId: String) {
        leaderboardRepository.getUserRank(userId).onSuccess { rank ->
            val leagueRank = (rank * 0.3).roundToInt().coerceAtLeast(1)
            
            // leagueRank is 30 percent of rank, rounded and floored at 1: rank 10 gives 3, and
            // rank 1 gives 0, which is raised to 1. The last value for rank 250 is 75.0, and for
            // any rank above 1000 it is clamped to 0.0. The league falls back to "Bronze" when no
            // user is stored.
            val position = LeaderboardPosition(
                rank,
                leagueRank,
                (1..10).random(),
                _uiState.value.user?.calculateCurrentLeague() ?: "Bronze",
                (100..500).random(),
                ((1000 - rank) / 1000.0 * 100).coerceAtLeast(0.0)
            )
            
            _uiState.value = _uiState.value.copy(leaderboardPosition = position)
        }
    }

    /**
     * Each weekly field is drawn from its own range, independently of the others.
     */
    private suspend fun loadWeeklyStats(userId: String) {
        // Mock weekly stats
        val weeklyStats = WeeklyStats(
            gamesThisWeek = (5..20).random(),
            winsThisWeek = (2..15).random(),
            xpThisWeek = (50..300).random(),
            coinsThisWeek = (20..100).random(),
            bestDayThisWeek = "Tuesday", // Mock data
            weeklyGoalProgress = Random.nextDouble(0.3, 1.0)
        )
        
        _uiState.value = _uiState.value.copy(weeklyStats = weeklyStats)
    }

    private suspend fun loadMonthlyStats(userId: String) {
        // Mock monthly stats
        val monthlyStats = MonthlyStats(
            gamesThisMonth = (20..100).random(),
            winsThisMonth = (10..70).random(),
            xpThisMonth = (200..1000).random(),
            coinsThisMonth = (100..500).random(),
            monthlyRank = (1..1000).random(),
            monthlyGoalProgress = Random.nextDouble(0.5, 1.0)
        )
        
        // As the final loader, this step also ends the loading state for the whole sequence.
        _uiState.value = _uiState.value.copy(isLoading = false, monthlyStats = monthlyStats)
    }

    /**
     * Get strongest and weakest categories
     */
    fun getBestCategory(): CategoryStats? {
        // Returns null when categoryStats is empty. On equal win rates, the first category in list
        // order is kept.
        return _uiState.value.categoryStats.maxByOrNull { it.winRate }
    }

    fun getWorstCategory(): CategoryStats? {
        return _uiState.value.categoryStats.minByOrNull { it.winRate }
    }

    /**
     * Get performance grade based on overall stats
     */
    fun getPerformanceGrade(): String {
        // Thresholds are inclusive lower bounds checked from the top down. For example, 65.0
        // yields "B+", 30.0 yields "C", and 29.9 yields "D".
        val winRate = _uiState.value.overallStats.winRate
        return when {
            winRate >= 80.0 -> "A+"
            winRate >= 70.0 -> "A"
            winRate >= 60.0 -> "B+"
            winRate >= 50.0 -> "B"
            winRate >= 40.0 -> "C+"
            winRate >= 30.0 -> "C"
            else -> "D"
        }
    }

    /**
     * Get unlocked achievements
     */
    fun getUnlockedAchievements(): List<Achievement> {
        return _uiState.value.achievements.filter { it.isUnlocked }
    }

    /**
     * Get in-progress achievements
     */
    fun getInProgressAchievements(): List<Achievement> {
        // Excludes unlocked achievements and those whose progress is still zero.
        return _uiState.value.achievements.filter { !it.isUnlocked && it.progress > 0 }
    }

    /**
     * Get stats by timeframe
     */
    fun getStatsByTimeframe(timeframe: String): Any? {
        // Unknown keys fall back to overallStats, just like "all_time". The return type is Any?,
        // so callers must check or cast the result.
        return when (timeframe) {
            "week" -> _uiState.value.weeklyStats
            "month" -> _uiState.value.monthlyStats
            "all_time" -> _uiState.value.overallStats
            else -> _uiState.value.overallStats
        }
    }

    /**
     * Calculate improvement suggestions
     */
    fun getImprovementSuggestions(): List<String> {
        // The four rules are independent, so the list holds zero to four suggestions in this fixed
        // order.
        val suggestions = mutableListOf<String>()
        val overallStats = _uiState.value.overallStats
        
        if (overallStats.winRate < 50.0) {
            suggestions.add("Focus on accuracy - take your time to read questions carefully")
        }
        
        // loadOverallStats sets averageAnswerTime to 8.5, so once loading has run this rule does
        // not add a suggestion.
        if (overallStats.averageAnswerTime > 10.0) {
            suggestions.add("Work on speed - practice quick decision making")
        }
        
        if (overallStats.currentStreak < 3) {
            suggestions.add("Build consistency - aim for longer win streaks")
        }
        
        // Uses the lowest win rate among the categories. It is null only before categories load or
        // if the list is empty.
        val worstCategory = getWorstCategory()
        if (worstCategory != null) {
            suggestions.add("Improve in ${worstCategory.category.name} - your weakest category")
        }
        
        return suggestions
    }

    /**
     * Clear error state
     */
    fun clearError() {
        // Clears only the message, so the loaded sections remain visible.
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Refresh all stats
     */
    fun refreshStats() {
        // Reruns the full sequence, including the user lookup, and replaces every section with
        // newly generated values.
        loadUserStats()
    }
}
