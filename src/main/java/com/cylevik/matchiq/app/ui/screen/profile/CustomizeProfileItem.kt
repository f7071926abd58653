/*
 * Places the customize-profile button in a lazy list, giving it the nav controller and the user's
 * premium flag.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cylevik.matchiq.app.data.model.UserData

/**
 * Customize Profile Button
 */
internal class CustomizeProfileItem(
    private val navController: NavController,
    private val userData: UserData
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // isPremium comes from the userData snapshot given at construction, so a changed flag
        // needs a new instance.
        CustomizeProfileButton(
            navController = navController,
            isPremium = userData.isPremium
        )
    }
}
