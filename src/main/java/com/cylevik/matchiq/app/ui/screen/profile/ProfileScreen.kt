/*
 * Builds the profile screen from four Hilt view models. ProfileScreen collects their flows,
 * refreshes the profile once when it enters composition, and fills a lazy list with item objects,
 * handing each one the values or State objects it reads. Two error dialogs can be drawn over the
 * list. The other composables here draw parts of the same screen: a header, the verification
 * banner, the profile card, stat tiles, the achievement list and cards, the customise button and
 * reward rows. Data flows down as parameters, and taps flow back up through lambdas to a view
 * model or the NavController.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.AchievementTier
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.data.model.getLeagueInfo
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel
import com.cylevik.matchiq.app.ui.viewmodel.AuthState
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

/**
 * Profile: header with settings, e-mail verification banner, profile card, coins and XP, boosters,
 * battle record, achievements, customise and tutorial buttons, with the error dialogs on top.
 */
@Composable
fun ProfileScreen(
    navController: NavController,
    onBack: () -> Unit = {},
    profileViewModel: ProfileViewModel = hiltViewModel(),
    achievementViewModel: AchievementViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(),
) {
    // Several flows are kept as State objects instead of delegated values because the State itself
    // is handed to an item, which reads .value on its own. userUiState, canUserEdit and
    // newAchievementsCount go to the profile item, and resendCooldown and the two verification
    // flags go to the banner item.
    val userUiState = userViewModel.uiState.collectAsState()
    val user by profileViewModel.user.collectAsState()
    val canUserEdit = profileViewModel.canEditProfile.collectAsState()
    val displayableAchievements = profileViewModel.displayableAchievements.collectAsState()
    val isLoading = profileViewModel.isLoading.collectAsState()
    val errorMessage by profileViewModel.errorMessage.collectAsState()
    val newAchievementsCount = achievementViewModel.newAchievementsCount.collectAsState()
    val emailVerified by authViewModel.emailVerified.collectAsState()
    val resendCooldown = authViewModel.resendCooldown.collectAsState()
    val verificationEmailSent = authViewModel.verificationEmailSent.collectAsState()
    val isCheckingVerification = authViewModel.isCheckingVerification.collectAsState()
    val authState by authViewModel.authState.collectAsState()

    // Keyed on Unit, so the refresh runs once each time the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) { profileViewModel.refreshProfile() }

    // userData always comes from the user view model and feeds the coins, boosters, battle record
    // and customise items. The user object prefers the profile view model's value and falls back
    // to the user view model's value.
    val userData = userUiState.value.userData
    val currentUser = user ?: userUiState.value.user

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        ) {
            // The settings item is always the first row of the list.
            item { NavigateToSettingsItem(navController, authViewModel).Item() }
            // The banner is added only while emailVerified is false, so the row leaves the list as
            // soon as verification is reported.
            if (!emailVerified) {
                item {
                    EmailVerificationBannerItem(
                        authViewModel, resendCooldown, verificationEmailSent, isCheckingVerification,
                    ).invoke(this)
                }
            }
            // If neither view model has a user yet, the profile card row is left out. The rows
            // below it still render from userData.
            if (currentUser != null) {
                item {
                    EditProfileItem(
                        userData, currentUser, navController, canUserEdit, newAchievementsCount, userUiState,
                    ).Item()
                }
            }
            // The trailing lambda is the purchase action for this item, and it opens the in-app
            // purchase route.
            item { CoinsAndXpItem(userData) { navController.navigate(Screens.InAppPurchase.route) }.Item() }
            item { BoostersItem(userData).Item() }
            item { BattleRecordCardItem(userData).invoke(this) }
            item {
                AchievementsSectionItem(
                    profileViewModel, achievementViewModel, displayableAchievements, isLoading,
                ).invoke(this)
            }
            item { CustomizeProfileItem(navController, userData).invoke(this) }
            item { NavigateToTutorialItem(navController).Item() }
        }

        // The dialog is shown for as long as errorMessage is non-null. Both dismissing it and its
        // confirm content go through the profile view model. It can appear at the same time as the
        // auth error dialog below.
        errorMessage?.let { message ->
            AlertDialog(
                onDismissRequest = { profileViewModel.clearError() },
                confirmButton = { ClearErrorDialogContent(profileViewModel).invoke() },
                title = { Text("Error") },
                text = { ErrorMessageContent(message).invoke() },
            )
        }

        // The auth view model's errors, such as a verification check before the link is opened or a
        // failed send.
        (authState as? AuthState.Error)?.let { error ->
            AlertDialog(
                onDismissRequest = { authViewModel.clearErrorState() },
                confirmButton = { Button({ authViewModel.clearErrorState() }) { Text("Dismiss") } },
                title = { Text("Error") },
                text = { ErrorMessageContent(error.message).invoke() },
            )
        }
    }
}

/** Title bar with back and a settings button. */
@Composable
internal fun ProfileHeader(
    navController: NavController,
    authViewModel: AuthViewModel,
    onNavigateToSettings: () -> Unit,
) {
    // The header box takes all the width left over (weight 1f), so the settings icon keeps its
    // natural size at the right end. Back pops the NavController directly rather than calling a
    // callback.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.weight(1f)) {
            AppHeader(title = "Profile", onBackClick = { navController.popBackStack() })
        }
        IconButton(onClick = onNavigateToSettings) {
            // Color.Unspecified turns off tinting, so the drawable is shown in its own colours.
            // adaptiveSize is given 28.dp as its base size.
            Icon(
                painter = painterResource(R.drawable.settings),
                contentDescription = "Settings",
                tint = Color.Unspecified,
                modifier = Modifier.adaptiveSize(28.dp),
            )
        }
    }
}

/** Banner asking to verify the e-mail, with resend (cooldown) and check buttons. */
@Composable
internal fun EmailVerificationBanner(
    onResendClick: () -> Unit,
    onCheckClick: () -> Unit,
    emailSent: Boolean,
    resendCooldown: Int,
    isCheckingVerification: Boolean,
) {
    GlowingCard(modifier = Modifier.fillMaxWidth(), variant = GlowingCardVariant.Fire) {
        Column(modifier = Modifier.padding(MaterialTheme.appSpacing.medium)) {
            Text("Verify your email", color = Color.White, fontWeight = FontWeight.Bold)
            Text(
                "Check your inbox for the verification link.",
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                // Taps are ignored while resendCooldown is above zero. For example, with 30 left
                // nothing happens, and once it reaches 0 or below the tap calls onResendClick.
                MatchIQButton(
                    onClick = { if (resendCooldown <= 0) onResendClick() },
                    variant = MatchIQButtonVariant.Secondary,
                    size = MatchIQButtonSize.Small,
                ) { EmailVerificationResendContent(resendCooldown, emailSent)(this) }
                // While a check is in progress, further taps do nothing, so checks cannot be
                // started on top of each other.
                MatchIQButton(
                    onClick = { if (!isCheckingVerification) onCheckClick() },
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Small,
                ) { EmailVerificationCheckContent(isCheckingVerification)(this) }
            }
        }
    }
}

/** The profile card; shows the info hint instead of editing while editing is locked. */
@Composable
internal fun UserProfileCard(
    userData: UserData,
    currentUser: User,
    canUserEdit: Boolean,
    onEditProfile: () -> Unit,
    newAchievements: Int,
    liveUser: UserData,
) {
    // The hint flag is owned by the card and passed down as a MutableState, so the content can
    // open and close the hint. The flag goes back to false whenever the card leaves composition.
    val showEditInfo = remember { mutableStateOf(false) }
    GlowingCard(modifier = Modifier.fillMaxWidth(), variant = GlowingCardVariant.Electric) {
        Column {
            // The content draws from liveUser and not from userData. userData is used only as the
            // fallback league below.
            UserProfileCardContent(
                currentUser = currentUser,
                userData = liveUser,
                canEditProfile = canUserEdit,
                newAchievementsCount = newAchievements,
                onEditProfile = onEditProfile,
                showEditInfo = showEditInfo,
                leagueInfo = getLeagueInfo(liveUser.league.ifEmpty { userData.league }),
            )
        }
    }
}

/** Counts of the two booster kinds. */
@Composable
internal fun BoostersDisplay(fiftyFiftyBoosters: Int, twoXpBoosters: Int) {
    // Exactly two tiles are shown, and the counts are displayed as plain integers.
    QuickStatsSection(
        stats = listOf(
            StatItem("50/50", fiftyFiftyBoosters.toString(), painterResource(R.drawable.fifty_fifty_icon), MatchIQColors.neonGreen),
            StatItem("2XP", twoXpBoosters.toString(), painterResource(R.drawable.two_xp_icon), MatchIQColors.fireOrange),
        )
    )
}

/** Wins, losses, win rate and best streak. */
@Composable
internal fun BattleRecordCard(userData: UserData) {
    Column {
        Text(
            "Battle Record",
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.small),
        )
        // All four tiles use the trophy icon and differ only in colour. Win rate is shown as
        // stored with a "%" appended, so 62 becomes "62%".
        QuickStatsSection(
            stats = listOf(
                StatItem("Wins", userData.wins.toString(), painterResource(R.drawable.trophy), MatchIQColors.neonGreen),
                StatItem("Losses", userData.losses.toString(), painterResource(R.drawable.trophy), MatchIQColors.fireRed),
                StatItem("Win Rate", "${userData.winRate}%", painterResource(R.drawable.trophy), MatchIQColors.victoryGold),
                StatItem("Best Streak", userData.bestStreak.toString(), painterResource(R.drawable.trophy), MatchIQColors.electricBlue),
            )
        )
    }
}

/** A row of stat tiles. */
@Composable
internal fun QuickStatsSection(stats: List<StatItem>) {
    // Each tile gets weight 1f, so the width is split evenly. With four stats, each tile gets a
    // quarter of the row minus the small gaps between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
    ) {
        stats.forEach { stat ->
            GlowingCard(modifier = Modifier.weight(1f), variant = GlowingCardVariant.Default) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The icon has no content description because the value and label beside it
                    // already describe the tile.
                    Icon(stat.icon, contentDescription = null, tint = Color.Unspecified, modifier = Modifier.adaptiveSize(24.dp))
                    Text(stat.value, color = stat.color, fontWeight = FontWeight.Bold)
                    Text(stat.label, color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

/** Achievements with a claim button on every completed, unclaimed one. */
@Composable
internal fun GroupedAchievementsSection(
    displayableAchievements: List<DisplayableAchievementItem>,
    onClaimTier: (AchievementTier) -> Unit,
) {
    // Items are stacked in a plain Column and not in a lazy list, so every achievement is composed
    // at once inside the surrounding LazyColumn row.
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
        Text("Achievements", color = Color.White, style = MaterialTheme.typography.titleMedium)
        // On claim, an AchievementTier is built from the item's definition fields plus the user's
        // current status, and passed to onClaimTier.
        displayableAchievements.forEach { item ->
            EnhancedAchievementCard(
                achievementItem = item,
                onShowRewardDialogForChange = {
                    val definition = item.definition
                    onClaimTier(
                        AchievementTier(
                            achievementId = definition.id,
                            requirement = definition.requirement,
                            description = definition.description,
                            rewardCoins = definition.rewardCoins,
                            rewardFiftyFiftyBoosters = definition.rewardFiftyFiftyBoosters,
                            rewardTwoXpBoosters = definition.rewardTwoXpBoosters,
                            userStatus = item.userStatus,
                        )
                    )
                },
                onShowRewardPreviewForChange = {},
            )
        }
    }
}

/** One achievement with its progress; completed and unclaimed ones offer Claim. */
@Composable
internal fun EnhancedAchievementCard(
    achievementItem: DisplayableAchievementItem,
    onShowRewardDialogForChange: () -> Unit,
    onShowRewardPreviewForChange: () -> Unit,
) {
    val definition = achievementItem.definition
    val status = achievementItem.userStatus
    // A missing status counts as not completed and shows progress 0. For example, a requirement of
    // 10 with no status reads "0/10 · description".
    val completed = status?.completed == true
    // Completed achievements use the Victory card variant. The whole card is clickable through the
    // preview callback.
    GlowingCard(
        modifier = Modifier.fillMaxWidth(),
        variant = if (completed) GlowingCardVariant.Victory else GlowingCardVariant.Default,
        onClick = onShowRewardPreviewForChange,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(definition.name, color = Color.White, fontWeight = FontWeight.Bold)
                Text(
                    "${status?.progress ?: 0}/${definition.requirement} · ${definition.description}",
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Claim appears only when the achievement is completed and notified is exactly false.
            // A null status, or a notified value that is not false, hides the button.
            if (completed && status?.notified == false) {
                MatchIQButton(
                    onClick = onShowRewardDialogForChange,
                    variant = MatchIQButtonVariant.Success,
                    size = MatchIQButtonSize.Small,
                ) { Text("Claim") }
            }
        }
    }
}

/** Opens the store to customise the profile; premium users see it highlighted. */
@Composable
internal fun CustomizeProfileButton(navController: NavController, isPremium: Boolean) {
    // The button goes to the same in-app purchase route as the coins item. Premium users only get
    // a different button variant.
    MatchIQButton(
        onClick = { navController.navigate(Screens.InAppPurchase.route) },
        modifier = Modifier.fillMaxWidth(),
        variant = if (isPremium) MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary,
        size = MatchIQButtonSize.Large,
    ) { Text("Customize Profile") }
}

/** One reward line of the claim and preview dialogs: icon and text. */
@Composable
internal fun EnhancedRewardRow(iconRes: Int, text: String, textColor: Color, accentColor: Color) {
    // Icon and text sit in a vertically centred row with a small gap. The icon is untinted, so the
    // drawable keeps its colours.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
    ) {
        Icon(painterResource(iconRes), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.adaptiveSize(24.dp))
        Text(text, color = textColor, fontWeight = FontWeight.Bold)
    }
}
