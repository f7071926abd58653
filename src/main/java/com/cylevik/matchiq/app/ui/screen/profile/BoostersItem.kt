/*
 * Composable wrapper for the profile screen that shows the user's booster counts from a fixed
 * UserData snapshot, followed by medium vertical spacing.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

class BoostersItem(
    private val userData: UserData
) {
    @Composable
    fun Item() {
        BoostersDisplay(
            fiftyFiftyBoosters = userData.fiftyFiftyBoosters,
            twoXpBoosters = userData.twoXpBoosters
        )
        
        // The trailing spacer separates this block from whatever the caller places after it.
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
    }
}
