/*
 * Holds a player's profile and stats in the shape the UI reads, with Firestore field names set on
 * each getter. Instances come from fromUser, which copies and derives fields from a User; from
 * loading, which gives a placeholder; or from updateWithMatchStats, which applies new match totals
 * and earned coins and XP to a copy. The XP helpers share a fixed 240 XP per level: calculateLevel
 * turns xp into a level, getXpForLevel gives a level's starting XP, and xpProgress and
 * xpProgressPercentage build on both. These helpers read xp, never the stored level field.
 */
package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

import kotlin.math.max

/**
 * UserData model for UI display
 * Complete data with all user statistics and information
 */
data class UserData(
    @get:PropertyName("name")
    val name: String,

    @get:PropertyName("avatar")
    val avatar: String,

    @get:PropertyName("coins")
    val coins: Int,

    @get:PropertyName("xp")
    val xp: Int,

    @get:PropertyName("level")
    val level: Int,

    @get:PropertyName("wins")
    val wins: Int,

    @get:PropertyName("losses")
    val losses: Int,

    @get:PropertyName("winStreak")
    val winStreak: Int,

    @get:PropertyName("bestStreak")
    val bestStreak: Int,

    @get:PropertyName("totalGames")
    val totalGames: Int,

    @get:PropertyName("winRate")
    val winRate: Int,

    @get:PropertyName("favoriteCategory")
    val favoriteCategory: String,

    @get:PropertyName("joinDate")
    val joinDate: String,

    @get:PropertyName("league")
    val league: String,

    @get:PropertyName("rank")
    val rank: Int,


    @get:PropertyName("fiftyFiftyBoosters")
    val fiftyFiftyBoosters: Int = 0,

    @get:PropertyName("twoXpBoosters")
    val twoXpBoosters: Int = 0,

    @get:PropertyName("gamesPlayedPerCategory")
    val gamesPlayedPerCategory: Map<String, Int> = emptyMap(),

    @get:PropertyName("subscribedTournamentIds")
    val subscribedTournamentIds: List<String> = emptyList(),

    @get:PropertyName("isPremium")
    val isPremium: Boolean = false
) {
    /**
     * Get total coins
     */
    val totalCoins: Int get() = coins

    /**
     * Get total matches played
     */
    val totalMatches: Int get() = totalGames

    /**
     * Get total XP
     */
    val totalXP: Int get() = xp

    /**
     * Calculate level based on XP (240 XP per level)
     */
    fun calculateLevel(): Int {
        // Integer division drops the remainder, so 500 XP gives 500 / 240 = 2, plus 1, which is
        // level 3.
        return (xp / 240) + 1
    }

    /**
     * Get XP required for specific level
     */
    fun getXpForLevel(targetLevel: Int): Int {
        // Level 1 and anything below it start at 0 XP; level 3 starts at (3 - 1) * 240 = 480.
        return if (targetLevel <= 1) {
            0
        } else {
            ((targetLevel - 1) * 240)
        }
    }

    /**
     * Get XP progress for current level (returns current XP in level and required XP for level)
     */
    val xpProgress: Pair<Int, Int>
        get() {
            // Example with 500 XP: level 3 starts at 480 and level 4 at 720, so the pair is (20,
            // 240).
            val currentLevel = calculateLevel()
            val currentLevelXp = getXpForLevel(currentLevel)
            val nextLevelXp = getXpForLevel(currentLevel + 1)
            val xpInCurrentLevel = xp - currentLevelXp
            val xpRequiredForLevel = nextLevelXp - currentLevelXp
            // The max keeps the first value from going negative when xp is below the level's
            // starting XP, as with negative xp at level 1.
            return Pair(max(0, xpInCurrentLevel), xpRequiredForLevel)
        }

    /**
     * Get XP progress percentage to next level
     */
    val xpProgressPercentage: Float
        get() {
            // With (20, 240) this gives 20 / 240 * 100, about 8.3 percent, clamped to the range 0
            // to 100.
            val (currentXp, requiredXp) = xpProgress
            return if (requiredXp > 0) {
                (currentXp.toFloat() / requiredXp.toFloat() * 100f).coerceIn(0f, 100f)
            } else {
                // The required XP is 240 whenever calculateLevel returns 1 or more; it is 0 only
                // when that level is below 1, and this branch avoids dividing by zero then.
                0f
            }
        }

    companion object {
        /**
         * Create UserData from User object
         */
        fun fromUser(user: User, rank: Int = 0): UserData {
            // The name uses username when it is not blank, then displayName, then "Player" when
            // displayName is null. Any fraction in the win rate is dropped by toInt, not rounded.
            return UserData(
                name = if (user.username.isNotBlank()) user.username else user.displayName ?: "Player",
                avatar = user.avatar,
                coins = user.coins,
                xp = user.xp,
                level = user.calculateLevel(),
                wins = user.totalWins,
                losses = user.totalLosses,
                winStreak = user.winStreak,
                bestStreak = user.bestWinStreak,
                totalGames = user.totalMatches,
                winRate = user.getWinRate().toInt(),
                favoriteCategory = user.favoriteCategory,
                joinDate = user.getJoinDate(),
                league = user.calculateCurrentLeague(),
                rank = rank,
                fiftyFiftyBoosters = user.fiftyFiftyBoosters,
                twoXpBoosters = user.twoXpBoosters,
                gamesPlayedPerCategory = user.gamesPlayedPerCategory,
                subscribedTournamentIds = user.subscribedTournamentIds,
                isPremium = user.hasPremium()
            )
        }

        /**
         * Create loading state UserData
         */
        fun loading(): UserData {
            // Placeholder shown before real data arrives; level 1 matches what calculateLevel
            // gives for its 0 XP.
            return UserData(
                name = "Loading...",
                avatar = "avatar_1",
                coins = 0,
                xp = 0,
                level = 1,
                wins = 0,
                losses = 0,
                winStreak = 0,
                bestStreak = 0,
                totalGames = 0,
                winRate = 0,
                favoriteCategory = "General Knowledge",
                joinDate = "Recently",
                league = "Bronze",
                rank = 0,
                fiftyFiftyBoosters = 0,
                twoXpBoosters = 0,
                gamesPlayedPerCategory = emptyMap(),
                subscribedTournamentIds = emptyList(),
                isPremium = false
            )
        }

        /**
         * Update UserData with new match stats
         */
        fun UserData.updateWithMatchStats(
            totalMatches: Int,
            wins: Int,
            losses: Int,
            coinsEarned: Int,
            xpEarned: Int
        ): UserData {
            // Coins and XP are deltas added to the current values, while totalMatches, wins and
            // losses replace the stored totals.
            val newTotalCoins = this.coins + coinsEarned
            val newTotalXP = this.xp + xpEarned
            // Integer percent rounded down: 7 wins in 10 matches gives 70, 2 of 3 gives 66, and
            // zero matches gives 0.
            val newWinRate = if (totalMatches > 0) (wins * 100) / totalMatches else 0
            // Uses 240 XP per level, as calculateLevel does, floored at 1 below: 480 XP gives 3, 239 gives 1.
            val newLevel = (newTotalXP / 240) + 1
            // The league comes from a User built with only xp set, so any other input
            // calculateCurrentLeague reads takes User's defaults.
            val newLeague = User(xp = newTotalXP).calculateCurrentLeague()

            // Fields not named here, such as streaks, rank, boosters and name, keep their current
            // values.
            return this.copy(
                coins = newTotalCoins,
                xp = newTotalXP,
                level = if (newLevel < 1) 1 else newLevel,
                wins = wins,
                losses = losses,
                totalGames = totalMatches,
                winRate = newWinRate,
                league = newLeague
            )
        }
    }
}
