package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

import java.util.Calendar
import java.util.Date

/**
 * Data class to track daily solo challenge progress and limits
 */
data class DailySoloChallenge(
    @PropertyName("attemptsUsedToday")
    val attemptsUsedToday: Int = 0,
    
    @PropertyName("todayBestScore")
    val todayBestScore: Int = 0,
    
    @PropertyName("todayTotalXP")
    val todayTotalXP: Int = 0,
    
    @PropertyName("lastAttemptDate")
    val lastAttemptDate: Long = 0L, // timestamp of last attempt day
    
    @PropertyName("allTimeBestScore")
    val allTimeBestScore: Int = 0,
    
    @PropertyName("allTimeBestStreak")
    val allTimeBestStreak: Int = 0,
    
    @PropertyName("allTimeTotalXP")
    val allTimeTotalXP: Int = 0, // Total XP earned across all days
    
    @PropertyName("bestDayTotalXP")
    val bestDayTotalXP: Int = 0, // Highest daily total XP ever achieved
    
    @PropertyName("totalAttemptsAllTime")
    val totalAttemptsAllTime: Int = 0,
    
    @PropertyName("currentAttemptStartTime")
    val currentAttemptStartTime: Long = 0L,
    
    @PropertyName("isAttemptInProgress")
    val isAttemptInProgress: Boolean = false
) {
    /**
     * On a new day, attemptsUsedToday still holds the earlier day's count, so it is ignored. The
     * limit of 3 must match getRemainingAttempts.
     */
    fun canPlayToday(): Boolean {
        return if (isNewDay()) {
            // New day - reset attempts
            true
        } else {
            // Same day - check attempts
            attemptsUsedToday < 3
        }
    }
    
    fun getRemainingAttempts(): Int {
        return if (isNewDay()) {
            3 // Fresh start for new day
        } else {
            // Clamps so a count above 3 gives 0, not a negative number.
            maxOf(0, 3 - attemptsUsedToday)
        }
    }
    
    fun isNewDay(): Boolean {
        // With no attempt recorded, the default count of 0 decides, leaving all 3 attempts.
        if (lastAttemptDate == 0L) return false // First ever attempt is not a "new day" since there's no previous day
        
        val lastDate = Date(lastAttemptDate)
        val currentDate = Date()
        
        val lastCal = Calendar.getInstance().apply { time = lastDate }
        val currentCal = Calendar.getInstance().apply { time = currentDate }
        
        // Day-of-year repeats every year, so the year is compared too. Both use the device's
        // default time zone.
        return lastCal.get(Calendar.DAY_OF_YEAR) != currentCal.get(Calendar.DAY_OF_YEAR) ||
               lastCal.get(Calendar.YEAR) != currentCal.get(Calendar.YEAR)
    }
}
