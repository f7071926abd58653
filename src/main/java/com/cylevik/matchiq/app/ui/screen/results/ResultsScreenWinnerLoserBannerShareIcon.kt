/*
 * Draws the banner's 24dp share icon, labeled "Share" for accessibility.
 */
package com.cylevik.matchiq.app.ui.screen.results

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors

@Composable
fun ResultsScreenWinnerLoserBannerShareIcon(isVictory: Boolean) {
    Icon(
        painter = painterResource(R.drawable.share_icon),
        contentDescription = "Share",
        modifier = Modifier.size(24.dp),
        tint = if (isVictory) {
            MatchIQColors.victoryGold
        } else {
            Color.White.copy(alpha = 0.7f)
        }
    )
}
