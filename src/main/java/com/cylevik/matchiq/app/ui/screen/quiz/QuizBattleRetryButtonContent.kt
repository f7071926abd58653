/*
 * Draws a scaled vertical gap followed by a primary Retry button that pops the current back stack
 * entry.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityScope.QuizBattleRetryButtonContent(
    navController: NavController
) {
    // The 16 dp gap goes through appDimensions.scaledSize, so its real height follows the theme's
    // scaling.
    Spacer(modifier = Modifier.height(MaterialTheme.appDimensions.scaledSize(16.dp)))
    // The click lambda is remembered per navController. popBackStack returns to the previous
    // destination, and if there is nothing to pop it returns false and no navigation happens.
    MatchIQButton(
        onClick = remember(navController) { { navController.popBackStack() } },
        variant = MatchIQButtonVariant.Primary,
        size = MatchIQButtonSize.Default
    ) {
        Text("Retry")
    }
}
