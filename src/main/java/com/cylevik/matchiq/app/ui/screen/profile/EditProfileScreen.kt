/*
 * Builds the Compose screen for editing the signed-in user's avatar and username, with the email
 * shown read-only. EditProfileScreen gathers user, loading, success and error flows from two view
 * models. It copies them into local editable state and passes that state and its callbacks down to
 * the stateless EditProfileFields. Saving calls ProfileViewModel.updateProfile, and once
 * updateSuccess turns true the screen pops back and resets that flag. EditProfileHeader is pinned
 * above the scrolling form, and any error message appears as an inline snackbar until it is
 * dismissed.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.util.avatars.avatarDrawableRes
import com.cylevik.matchiq.app.util.avatars.defaultAvatarList
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel

/**
 * Edit Profile Screen
 * Layout with a sticky header, avatar selection, profile fields and an error snackbar
 */

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EditProfileScreen(
    navController: NavController,
    authViewModel: AuthViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel = hiltViewModel()
) {
    // Two sources feed the form: the profile view model supplies username and avatar, while the
    // auth view model is read only for the email.
    val currentUserFromAuth by authViewModel.user.collectAsState()
    val profileUserFromVM by profileViewModel.user.collectAsState()

    // These start empty and are filled by the LaunchedEffect below; plain remember does not
    // survive configuration changes, so after recreation they are re-seeded from the view models.
    var selectedAvatar by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    val isLoading by profileViewModel.isLoading.collectAsState()
    val updateSuccess by profileViewModel.updateSuccess.collectAsState()
    val errorMessage by profileViewModel.errorMessage.collectAsState()

    // Update state when user data changes
    LaunchedEffect(profileUserFromVM, currentUserFromAuth) {
        // This reruns whenever either user object changes and overwrites the local fields, so
        // unsaved edits are replaced by the incoming profile; a null profile leaves the fields as
        // they were. Example: a profile with avatar "" yields selectedAvatar "avatar_1".
        profileUserFromVM?.let {
            selectedAvatar = if (it.avatar.isBlank()) "avatar_1" else it.avatar
            name = it.username
        }
        // A null auth user or email leaves the email field at its previous value, initially the
        // empty string.
        currentUserFromAuth?.email?.let { authEmail ->
            email = authEmail
        }
    }

    // Handle update success
    LaunchedEffect(updateSuccess) {
        // Navigation happens first, then the flag is lowered so that this effect, re-keyed on
        // false, does nothing more; otherwise any later composition seeing true would pop again.
        if (updateSuccess) {
            navController.popBackStack()
            profileViewModel.resetUpdateSuccess()
        }
    }

    // The list is rebuilt on every recomposition rather than remembered.
    val avatarList = defaultAvatarList()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        // The whole form is one list item, so the nested avatar grid must be given a bounded
        // height (see the heightIn below) to be measurable inside this vertically scrolling list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            // stickyHeader is the reason for the ExperimentalFoundationApi opt-in, and it keeps
            // the back button visible while the form scrolls.
            stickyHeader {
                EditProfileHeader(onBack = { navController.popBackStack() })
            }
            item {
                EditProfileFields(
                    selectedAvatar = selectedAvatar,
                    onAvatarSelected = { selectedAvatar = it },
                    name = name,
                    onNameChange = { name = it },
                    email = email,
                    avatarList = avatarList,
                    onSaveClick = {
                        if (!name.isBlank() && !selectedAvatar.isBlank()) {
                            // Only reached when both values are non-blank; a name of only spaces
                            // counts as blank, and then the click does nothing with no message
                            // shown.
                            profileViewModel.updateProfile(name, selectedAvatar)
                        }
                    },
                    isLoading = isLoading
                )
            }
            item {
                // The item always exists but renders nothing while errorMessage is null; the
                // snackbar scrolls with the list and stays until OK calls clearError.
                errorMessage?.let { message ->
                    Snackbar(
                        modifier = Modifier.padding(MaterialTheme.appSpacing.small),
                        action = {
                            Button(onClick = { profileViewModel.clearError() }) {
                                Text("OK")
                            }
                        },
                        containerColor = MatchIQColors.fireRed.copy(alpha = 0.9f),
                        contentColor = Color.White
                    ) {
                        Text(message)
                    }
                }
            }
        }
    }
}

/**
 * Avatar grid, name and email fields and the save button.
 */
@Composable
fun EditProfileFields(
    selectedAvatar: String,
    onAvatarSelected: (String) -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    email: String,
    avatarList: List<String>,
    onSaveClick: () -> Unit,
    isLoading: Boolean
) {
    // All values arrive as parameters and every change leaves through a callback, so the caller's
    // state is the single source of what is shown.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(MaterialTheme.appSpacing.large),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "Choose Your Avatar",
            modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.medium),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )

        // Three fixed columns; the maximum height is required because an unbounded lazy grid
        // nested in a vertical LazyColumn cannot be measured, and rows beyond that height scroll
        // within the grid.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = MaterialTheme.appDimensions.scaledSize(340.dp)),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            // Selection is a plain string comparison, so with selectedAvatar "avatar_1" only the
            // cell named exactly "avatar_1" gets the ring, and an unknown name highlights no cell.
            items(avatarList) { avatarName ->
                val avatarRes = avatarDrawableRes(avatarName)
                val isSelected = selectedAvatar == avatarName
                // Only the selected avatar gets a visible border
                val borderWidth = if (isSelected) MaterialTheme.appDimensions.scaledSize(3.dp) else 0.dp
                // Unselected cells use a zero-width transparent border, so every cell keeps the
                // same outer size.
                val borderColor = if (isSelected) MatchIQColors.neonGreen else Color.Transparent

                // Clipping to a circle before clickable keeps the touch ripple inside the round
                // cell.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clip(CircleShape)
                        .border(borderWidth, borderColor, CircleShape)
                        .clickable { onAvatarSelected(avatarName) }
                        .background(MatchIQColors.arenaDark.copy(alpha = 0.5f), CircleShape)
                ) {
                    // Padding by the border width shrinks the selected image inside its ring;
                    // unselected cells have zero width, so their image fills the circle.
                    Image(
                        painter = painterResource(avatarRes),
                        contentDescription = avatarName,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(borderWidth)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

        // The field shows only what the parent passes in, so typing appears only after
        // onNameChange updates the caller's state.
        TextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = MaterialTheme.typography.bodyMedium,
            label = { Text("Username") },
            singleLine = true
        )

        // The medium gap between the two fields is smaller than the extra-large gaps that separate
        // the grid from the fields and the fields from the button.
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

        // Email is shown read-only
        TextField(
            value = email,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = Color.Gray),
            label = { Text("Email") },
            singleLine = true
        )

        // The extra-large gap sets the save button apart from the field group.
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

        // Disabling during loading blocks repeat submissions while an update is in flight.
        Button(
            onClick = onSaveClick,
            modifier = Modifier
                .fillMaxWidth()
                .adaptiveSize(height = 50.dp),
            enabled = !isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = MatchIQColors.electricBlue)
        ) {
            // The spinner takes the label's place inside the same button, so the button keeps its
            // size while an update is in flight.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.adaptiveSize(24.dp),
                    color = Color.White,
                    strokeWidth = MaterialTheme.appDimensions.scaledSize(2.dp)
                )
            } else {
                Text(
                    "Save Changes",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
private fun EditProfileHeader(onBack: () -> Unit) {
    // The header paints its own opaque gradient so that list content scrolling beneath the sticky
    // header is hidden behind it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF090C11),
                        Color(0xFF0F131A),
                        Color(0xFF090C11)
                    )
                )
            )
            .padding(
                vertical = MaterialTheme.appSpacing.small,
                horizontal = MaterialTheme.appSpacing.large
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // The back button sits at the start because the Box uses CenterStart as its default
        // alignment.
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
                tint = Color.White
            )
        }
        // The title overrides that alignment to sit centred in the same Box, overlapping the
        // button's row rather than following it.
        Text(
            "Edit Profile",
            modifier = Modifier.align(Alignment.Center),
            color = MatchIQColors.electricBlue,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}
