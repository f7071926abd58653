/*
 * Composable wrapper for the profile card. It reads the edit permission, the new-achievement count
 * and the live user from Compose State objects at composition time, and it routes the edit action
 * to the EditProfile route.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import androidx.navigation.NavController
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.viewmodel.UserUiState

class EditProfileItem(
    private val userData: UserData,
    private val currentUser: User,
    private val navController: NavController,
    private val canUserEdit: State<Boolean>,
    private val newAchievementsCount: State<Int>,
    private val userUiState: State<UserUiState>
) {
    @Composable
    fun Item() {        
        UserProfileCard(
            userData = userData,
            currentUser = currentUser,
            canUserEdit = canUserEdit.value,
            onEditProfile = remember(navController)  { { navigateToEditProfile(navController) } },
            newAchievements = newAchievementsCount.value,
            liveUser = userUiState.value.userData
        )
    }
    
    private fun navigateToEditProfile(navController: NavController) {
        navController.navigate(Screens.EditProfile.route)
    }
}
