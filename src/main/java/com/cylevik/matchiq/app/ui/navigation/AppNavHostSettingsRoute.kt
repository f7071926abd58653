/*
 * Draws the settings screen behind an animated blur and connects its logout action to state that
 * is shared with the caller. The blur radius and the dialog flag are passed in from outside, so
 * the caller's animation and dialog logic drive this screen.
 */
package com.cylevik.matchiq.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cylevik.matchiq.app.ui.screen.settings.SettingsScreen
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

class AppNavHostSettingsRoute(
    private val navController: NavHostController,
    private val userViewModel: UserViewModel,
    private val animatedBlurRadius: State<Float>,
    private val showLogoutDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Reading animatedBlurRadius.value here means each change in the radius recomposes this
        // route with a new blur. The float is used as dp, so 8f blurs by 8.dp, and the rectangle
        // treatment keeps the blur inside the screen's bounds.
        val blurModifier = Modifier
            .blur(
                animatedBlurRadius.value.dp,
                edgeTreatment = BlurredEdgeTreatment.Rectangle
            )

        SettingsScreen(
            navController = navController,
            onLogoutClick = { showLogoutDialog.value = true },
            userViewModel = userViewModel,
            modifier = blurModifier
        )
    }
}
