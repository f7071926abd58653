package com.cylevik.matchiq.app.data.model

/**
 * Groups all tiers of a single achievement type together
 */
data class GroupedAchievement(
    val id: String,
    val displayName: String,
    val type: AchievementType,
    val icon: String,
    val tiers: List<AchievementTier>,
    val userProgress: Int,
    val completedTiers: Int,
    val totalTiers: Int,
    val currentTierIndex: Int, // 0-based index of current tier
    val hasUnclaimedRewards: Boolean
) {
    /**
     * Fully completed means all tiers are completed
     */
    val isFullyCompleted: Boolean = completedTiers == totalTiers
    
    /**
     * The progress percentage for the current tier
     * Without a current tier, returns 1.0 (100%) when fully completed, else 0.0
     * For in-progress, calculates progress towards next tier
     */
    val progressPercentage: Float =
        if (currentTierIndex < 0 || currentTierIndex >= tiers.size) {
            // No current tier
            if (isFullyCompleted) 1f else 0f
        } else {
            // Only the span from the previous tier's requirement to this tier's counts. E.g.
            // requirements 10 and 50, index 1, progress 30: (30-10)/(50-10) = 0.5.
            val currentTargetTier = tiers[currentTierIndex]
            // The first tier measures from zero.
            val previousTier = if (currentTierIndex > 0) tiers[currentTierIndex - 1].requirement else 0
            val tierRange = currentTargetTier.requirement - previousTier
            // Negative when progress is below the previous requirement; the clamp below turns that
            // into 0.
            val userInRange = userProgress - previousTier
            
            (userInRange.toFloat() / tierRange.toFloat()).coerceIn(0f, 1f)
        }
}
