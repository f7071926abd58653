/*
 * Composable for a full-width, large secondary button labelled "Interactive Tutorial". Pressing it
 * navigates the held NavController to the tutorial route. The Box centres the button, although the
 * button fills the Box width anyway.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.navigation.Screens
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/**
 * The navController must belong to a graph that contains Screens.InteractiveTutorial.route, or the
 * navigate call in the click handler cannot resolve the route.
 */
class NavigateToTutorialItem(private val navController: NavController) {
    @Composable
    fun Item() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            MatchIQButton(
                onClick = remember(navController) { { navigateToTutorial(navController) } },
                modifier = Modifier.fillMaxWidth(),
                variant = MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Large
            ) {
                Text("Interactive Tutorial")
            }            
        }
    }
    
    /**
     * Navigates the given controller to the tutorial route.
     */
    private fun navigateToTutorial(navController: NavController) {
        navController.navigate(Screens.InteractiveTutorial.route)
    }    
}
