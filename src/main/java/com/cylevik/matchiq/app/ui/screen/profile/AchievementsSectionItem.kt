/*
 * Renders the achievements entry of a lazy list. When the grouped list has entries it shows them
 * and turns each tier claim into a rebuilt achievement for the profile view model. Otherwise it
 * shows a loading or empty message chosen by the loading flag. Both inputs are Compose State
 * values read during composition, so changes to either recompose this item.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.cylevik.matchiq.app.data.model.Achievement
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel
import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel

/**
 * Achievements Section - Uses existing GroupedAchievementsSection component
 */
internal class AchievementsSectionItem(
    private val profileViewModel: ProfileViewModel,
    private val achievementViewModel: AchievementViewModel,
    private val groupedAchievements: State<List<DisplayableAchievementItem>>,
    private val isLoading: State<Boolean>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // A non-empty list takes priority over the loading flag, so the section still shows while
        // loading is true.
        if (groupedAchievements.value.isNotEmpty()) {
            // Per claim, the order is: build a minimal Achievement from the tier, wrap it with the
            // tier's user status, call claimRewardsAndMarkNotified, then call
            // decrementNewAchievementsCount once.
            GroupedAchievementsSection(
                displayableAchievements = groupedAchievements.value,
                onClaimTier = { tier ->
                    // Only the id and the tier's rewards are needed to claim
                    val achievement = Achievement(
                        id = tier.achievementId,
                        rewardCoins = tier.rewardCoins,
                        rewardFiftyFiftyBoosters = tier.rewardFiftyFiftyBoosters,
                        rewardTwoXpBoosters = tier.rewardTwoXpBoosters
                    )
                    val item = DisplayableAchievementItem(achievement, tier.userStatus)
                    profileViewModel.claimRewardsAndMarkNotified(item)
                    achievementViewModel.decrementNewAchievementsCount()
                }
            )
        } else {
            // Spacing is read from the theme only in the empty branch, where the message needs
            // padding.
            val spacing = MaterialTheme.appSpacing
            // An empty list with loading true gives the loading text, and with loading false gives
            // the no-achievements text. The text is white at 0.7 alpha, centred, padded by the
            // theme's medium spacing, then widened to full width.
            Text(
                text = if (isLoading.value) "Loading achievements..." else "No achievements available yet.",
                color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(spacing.medium)
                    .fillMaxWidth()
            )
        }
    }
}
