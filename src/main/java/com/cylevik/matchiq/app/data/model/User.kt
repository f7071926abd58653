package com.cylevik.matchiq.app.data.model

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.PropertyName

/**
 * Every constructor parameter has a default, so the JVM class gets a no-argument constructor for
 * Firestore mapping. Fields missing from a stored document keep these defaults, and createdAt and
 * lastLoginAt then take the time the object is built.
 */
data class User(
    @PropertyName("uid") val uid: String = "",
    @PropertyName("displayName") val displayName: String? = null,
    @PropertyName("email") val email: String? = null,
    @PropertyName("username") val username: String = "",
    @PropertyName("coins") val coins: Int = 200, // Starting coins
    @PropertyName("xp") val xp: Int = 0,
    @PropertyName("level") val level: Int = 1,
    @PropertyName("totalWins") val totalWins: Int = 0,
    @PropertyName("totalLosses") val totalLosses: Int = 0,
    @PropertyName("totalMatches") val totalMatches: Int = 0,
    @PropertyName("totalScore") val totalScore: Int = 0,
    @PropertyName("winStreak") val winStreak: Int = 0,
    @PropertyName("bestWinStreak") val bestWinStreak: Int = 0,

    // Daily solo stats
    @PropertyName("dailySoloStats") val dailySoloStats: DailySoloChallenge = DailySoloChallenge(),

    @PropertyName("avatar") val avatar: String = "",
    @PropertyName("country") val country: String = "",
    @PropertyName("favoriteCategory") val favoriteCategory: String = "General Knowledge",
    @PropertyName("league") val league: String = "Bronze",
    @PropertyName("rank") val rank: Int = 0,
    @PropertyName("profileMarkedComplete") val profileMarkedComplete: Boolean = false,
    @PropertyName("createdAt") val createdAt: Long = System.currentTimeMillis(),
    @PropertyName("lastLoginAt") val lastLoginAt: Long = System.currentTimeMillis(),

    // Profile edit tracking
    @PropertyName("lastProfileEdit") val lastProfileEdit: Long = 0L, // Track last edit time

    @PropertyName("lastWinAt") val lastWinAt: Timestamp? = null,
    @PropertyName("lastActivityAt") val lastActivityAt: Timestamp? = null,
    @PropertyName("dailyLoginStreak") val dailyLoginStreak: Int = 0,
    @PropertyName("lastDailyReward") val lastDailyReward: Long = 0L,
    @PropertyName("achievements") val achievements: List<String> = emptyList(),
    @PropertyName("isOnline") val isOnline: Boolean = false,
    @PropertyName("dailyChallengeCompleted") val dailyChallengeCompleted: Int = 0,
    @PropertyName("perfectGames") val perfectGames: Int = 0,
    @PropertyName("friends") val friends: List<String> = emptyList(),

    // Category mastery tracking
    @PropertyName("categoryMastery") val categoryMastery: Map<String, Int> = emptyMap(),

    // Track completed questions for multiplayer
    @PropertyName("completedQuestions") val completedQuestions: List<String> = emptyList(),

    // Referral system
    @PropertyName("referralCode") val referralCode: String? = null,
    @PropertyName("fiftyFiftyBoosters") val fiftyFiftyBoosters: Int = 0,
    @PropertyName("twoXpBoosters") val twoXpBoosters: Int = 0,
    @PropertyName("player1UsedTwoXp") val player1UsedTwoXp: Boolean = false,
    @PropertyName("player2UsedTwoXp") val player2UsedTwoXp: Boolean = false,

    // Games played per category for difficulty scaling
    @PropertyName("gamesPlayedPerCategory") val gamesPlayedPerCategory: Map<String, Int> = emptyMap(),

    @PropertyName("hearts") val hearts: Int = 3,
    @PropertyName("lastHeartRegenTimestamp") val lastHeartRegenTimestamp: Long = 0L,

    // Track which referral milestones have been claimed
    @PropertyName("claimedReferralMilestones") val claimedReferralMilestones: List<Int> = emptyList(),
    @PropertyName("referredBy") val referredBy: String? = null,
    // Booster support
    @PropertyName("xpMultiplier") val xpMultiplier: Int = 1, // Active XP multiplier
    @PropertyName("xpMultiplierExpiresAt") val xpMultiplierExpiresAt: Long = 0L, // Expiration timestamp
    @PropertyName("fiftyFiftyMultiplier") val fiftyFiftyMultiplier: Int = 1, // Active 50/50 multiplier
    @PropertyName("fiftyFiftyMultiplierExpiresAt") val fiftyFiftyMultiplierExpiresAt: Long = 0L,

    // Lucky Spin Support
    @PropertyName("luckySpins") val luckySpins: Int = 0,
    @PropertyName("lastLuckySpinRegenTimestamp") val lastLuckySpinRegenTimestamp: Long = 0L,

    // Tournament Support
    @PropertyName("subscribedTournamentIds") val subscribedTournamentIds: List<String> = emptyList(),

    // Notification Support
    @PropertyName("notificationsEnabled") val notificationsEnabled: Boolean = true,
    @PropertyName("notificationPreferences") val notificationPreferences: NotificationPreferences = NotificationPreferences(),

    // Bot Support
    @PropertyName("isBot") val isBot: Boolean = false,

    // Premium/Subscription Support
    @PropertyName("isPremium") val isPremium: Boolean = false,
    @PropertyName("premiumActivatedAt") val premiumActivatedAt: Timestamp? = null,
    @PropertyName("premiumProductId") val premiumProductId: String? = null,
    @PropertyName("premiumPurchaseToken") val premiumPurchaseToken: String? = null,
    @PropertyName("premiumOrderId") val premiumOrderId: String? = null,
    @PropertyName("premiumPlatform") val premiumPlatform: String? = null,
    @PropertyName("premiumDeactivatedAt") val premiumDeactivatedAt: Timestamp? = null
) {
    /**
     * Create a user from a signed-in Firebase user
     */
    constructor(firebaseUser: FirebaseUser) : this(
        uid = firebaseUser.uid,
        displayName = firebaseUser.displayName,
        email = firebaseUser.email,
        avatar = ""
    )

    // Helper function to calculate win rate
    fun getWinRate(): Double {
        // Guards against dividing by zero when no matches have been played. The result is a
        // percentage: 7 wins out of 20 matches gives 35.0.
        return if (totalMatches > 0) {
            (totalWins.toDouble() / totalMatches.toDouble()) * 100.0
        } else {
            0.0
        }
    }

    /**
     * Premium Helper Methods
     */

    /**
     * Check if user has active premium subscription
     */
    fun hasPremium(): Boolean {
        // Premium needs both the flag and an activation timestamp, and bot accounts never count as
        // premium even if the flag is set.
        return isPremium && premiumActivatedAt != null && !isBotAccount()
    }

    /**
     * Check if user has unlimited hearts (premium feature)
     */
    fun hasUnlimitedHearts(): Boolean {
        // Unlimited hearts is tied exactly to premium status.
        return hasPremium()
    }

    /**
     * Check if this is a bot account
     * Used to keep bots from getting premium
     */
    fun isBotAccount(): Boolean {
        // Explicit flag check
        if (isBot) {
            return true
        }

        // Pattern check: bot UIDs start with "bot_" or have placeholder email
        if (uid.startsWith("bot_") ||
            email?.endsWith("@botmatchiq.internal") == true) {
            // A null email does not match here, because the safe call yields null and null == true
            // is false.
            return true
        }

        return false
    }

    /**
     * Format premium activation date for display
     */
    fun getPremiumActivationDate(): String {
        // Returns "N/A" when there is no activation time. The date text follows the device's
        // default locale.
        return premiumActivatedAt?.let { timestamp ->
            val date = timestamp.toDate()
            java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault())
                .format(date)
        } ?: "N/A"
    }

    // Helper function to check if profile can be edited
    fun canEditProfile(): Boolean {
        // Until the profile is marked complete, editing is always allowed and lastProfileEdit is
        // ignored.
        if (!profileMarkedComplete) return true // First time edit

        // One week is 604,800,000 ms. Editing reopens only when strictly more than this has
        // passed.
        val oneWeekMillis = 7 * 24 * 60 * 60 * 1000L // 7 days in milliseconds
        val currentTime = System.currentTimeMillis()
        val timeSinceLastEdit = currentTime - lastProfileEdit

        return timeSinceLastEdit > oneWeekMillis
    }

    // Helper function to get days until next edit
    fun getDaysUntilNextEdit(): Long {
        val oneWeekMillis = 7 * 24 * 60 * 60 * 1000L
        val currentTime = System.currentTimeMillis()
        // This does not check profileMarkedComplete. A lastProfileEdit of 0 gives a huge elapsed
        // time and so returns 0.
        val timeSinceLastEdit = currentTime - lastProfileEdit
        if (timeSinceLastEdit >= oneWeekMillis) return 0L
        val remainingTime = oneWeekMillis - timeSinceLastEdit

        // toDays truncates, so the +1 rounds any partial day up. For example, 2.5 days remaining
        // gives 2 + 1 = 3.
        return java.util.concurrent.TimeUnit.MILLISECONDS.toDays(remainingTime) + 1
    }

    // Helper function to get join date formatted
    fun getJoinDate(): String {
        // createdAt is in epoch milliseconds. The month and year are formatted in the default
        // locale.
        val date = java.util.Date(createdAt)
        val formatter = java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Calculate level based on XP (every 240 XP = 1 level)
     */
    fun calculateLevel(): Int {
        // Integer division: xp 0 to 239 is level 1, 240 is level 2, and 1000 is level 5.
        return (xp / 240) + 1
    }

    /**
     * Calculate league based on XP
     */
    fun calculateCurrentLeague(): String {
        // The checks run from highest to lowest and the first match wins. For example, 9000 xp is
        // Platinum, not Gold.
        return when {
            xp >= 45000 -> "Legend"
            xp >= 30000 -> "Grandmaster"
            xp >= 20000 -> "Master"
            xp >= 14000 -> "Diamond"
            xp >= 8500 -> "Platinum"
            xp >= 5000 -> "Gold"
            xp >= 2400 -> "Silver"
            else -> "Bronze"
        }
    }

    /**
     * Get category difficulty thresholds
     * Returns pair of (easy/medium boundary, medium/hard boundary)
     */
    fun getCategoryThresholds(category: QuestionCategory): Pair<Int, Int> {
        return when (category) {
            // These boundaries are compared against games played in the category, not against xp.
            QuestionCategory.GENERAL_KNOWLEDGE -> Pair(2500, 4500)  // Easy to Medium at 2500, Medium to Hard at 4500
            QuestionCategory.FOOTBALL -> Pair(2000, 3500)            // Faster progression
            QuestionCategory.CRICKET -> Pair(2000, 3500)             // Faster progression
        }
    }

    /**
     * Get games played for a specific category
     */
    fun getGamesPlayedForCategory(category: QuestionCategory): Int {
        // A category with no entry under either key counts as 0 games.
        return gamesPlayedPerCategory[category.name.uppercase()]
            ?: gamesPlayedPerCategory[category.name]
            ?: 0
    }

    /**
     * Get difficulty based on games played in category
     */
    fun getEffectiveCategoryDifficulty(category: QuestionCategory): com.cylevik.matchiq.app.data.model.QuestionDifficulty {
        // Try the uppercase key first, then the original name
        val gamesPlayed = gamesPlayedPerCategory[category.name.uppercase()]
            ?: gamesPlayedPerCategory[category.name]
            ?: 0

        // For FOOTBALL, 1999 games is EASY, 2000 is MEDIUM, and 3500 or more is HARD.
        val (easyToMediumThreshold, mediumToHardThreshold) = getCategoryThresholds(category)

        val difficulty = when {
            gamesPlayed < easyToMediumThreshold -> com.cylevik.matchiq.app.data.model.QuestionDifficulty.EASY
            gamesPlayed < mediumToHardThreshold -> com.cylevik.matchiq.app.data.model.QuestionDifficulty.MEDIUM
            else -> com.cylevik.matchiq.app.data.model.QuestionDifficulty.HARD
        }

        return difficulty
    }

    /**
     * Get the number of games needed to reach next difficulty level
     */
    fun getNextLevelThreshold(category: QuestionCategory): Int {
        val gamesPlayed = getGamesPlayedForCategory(category)
        val (easyToMediumThreshold, mediumToHardThreshold) = getCategoryThresholds(category)

        return when {
            // From MEDIUM onward this returns the medium/hard boundary, including when the player
            // is already past it.
            gamesPlayed < easyToMediumThreshold -> easyToMediumThreshold
            else -> mediumToHardThreshold
        }
    }

    /**
     * Get the most played category from gamesPlayedPerCategory map
     */
    fun getMostPlayedCategory(): QuestionCategory {
        // With no games recorded, CRICKET is returned.
        if (gamesPlayedPerCategory.isEmpty()) {
            return QuestionCategory.CRICKET  // Default category
        }

        // On a tie, maxByOrNull keeps the first entry with the highest count in the map's
        // iteration order.
        val mostPlayedCategoryName = gamesPlayedPerCategory.maxByOrNull { it.value }?.key

        // Keys are matched case-insensitively. Both spellings of general knowledge are accepted,
        // and unknown names fall back to CRICKET.
        return when (mostPlayedCategoryName?.uppercase()) {
            "GENERAL_KNOWLEDGE", "GENERALKNOWLEDGE" -> QuestionCategory.GENERAL_KNOWLEDGE
            "FOOTBALL" -> QuestionCategory.FOOTBALL
            "CRICKET" -> QuestionCategory.CRICKET
            else -> QuestionCategory.CRICKET  // Default fallback
        }
    }

    /**
     * Get the effective difficulty for Final Battle
     * Uses the same progression as regular games
     */
    fun getFinalBattleDifficulty(category: QuestionCategory): com.cylevik.matchiq.app.data.model.QuestionDifficulty {
        // Uses the same games-played thresholds as regular games in that category.
        return getEffectiveCategoryDifficulty(category)
    }
}
