/*
 * Renders another player's profile screen, showing a loading spinner, an error, or the profile
 * itself over a shared friends background. The profile view has a header, avatar, a primary action
 * button, a stats grid and recent matches. FriendProfileScreen collects uiState from
 * FriendProfileViewModel and passes the FriendProfile down to stateless section composables. Only
 * the primary button and the challenge dialog call back into the view model. A screen-local flag
 * opens ChallengeOptionsDialog, whose two dropdowns write category and difficulty picks to the
 * view model before its send button calls handlePrimaryCtaClick. A bottom bar fed by UserViewModel
 * shares an invite text carrying the user's referral code through the system share sheet.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import android.content.Intent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.QuestionCategory
import com.cylevik.matchiq.app.data.model.QuestionDifficulty
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQFriendsBackground
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.InfoDialog
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel

/**
 * A labelled field that opens a menu of options of any type T and shows
 * optionLabel(selectedOption). The caller owns the selection: choosing an item only calls
 * onOptionSelected, and the shown value changes once the caller passes a new selectedOption. Items
 * for which isOptionEnabled returns false stay listed but cannot be picked; by default every item
 * is enabled. Options are compared to selectedOption with ==, and the match is tinted neon green
 * in the menu.
 */
@Composable
private fun <T> ChallengeDropdown(
    label: String,
    options: List<T>,
    selectedOption: T,
    onOptionSelected: (T) -> Unit,
    optionLabel: (T) -> String,
    isOptionEnabled: (T) -> Boolean = { true }
) {
    // Open state is local to this call site and is lost when the composable leaves composition. It
    // drives the border gradient, the text tint, the arrow icon and the menu itself.
    var expanded by remember { mutableStateOf(false) }

    Column {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = MaterialTheme.appSpacing.small),
            color = Color.White.copy(alpha = 0.8f),
            style = MaterialTheme.typography.titleMedium
        )

        Box {
            // Modifier order matters here. Border and background are drawn before clip, and
            // clickable comes after clip, so the press ripple stays inside the rounded corners.
            // Padding is applied last, so the touch area includes the 16 dp inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(
                        1.dp,
                        Brush.horizontalGradient(
                            if (expanded) {
                                // While open, the border runs fully opaque from neon green to
                                // blue. Closed, it is a faint blue between 40% and 60% alpha.
                                listOf(MatchIQColors.neonGreen, MatchIQColors.electricBlue)
                            } else {
                                listOf(
                                    MatchIQColors.electricBlue.copy(alpha = 0.4f),
                                    MatchIQColors.electricBlue.copy(alpha = 0.6f)
                                )
                            }
                        ),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                    )
                    .background(
                        MatchIQColors.cardBackground,
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                    )
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)))
                    .clickable { expanded = true }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = optionLabel(selectedOption),
                    modifier = Modifier.weight(1f),
                    color = if (expanded) MatchIQColors.neonGreen else MatchIQColors.electricBlue,
                    style = MaterialTheme.typography.bodyLarge
                )

                Icon(
                    painter = painterResource(if (expanded) R.drawable.arrow_up else R.drawable.arrow_down),
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    modifier = Modifier.adaptiveSize(20.dp),
                    tint = if (expanded) MatchIQColors.neonGreen else MatchIQColors.electricBlue
                )
            }

            // The menu is anchored to the enclosing Box and spans 80% of the available width
            // rather than matching the field's width.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                MatchIQColors.arenaDark.copy(alpha = 0.98f),
                                MatchIQColors.arenaDarker.copy(alpha = 0.98f)
                            )
                        )
                    )
                    .border(1.dp, MatchIQColors.electricBlue.copy(alpha = 0.3f))
            ) {
                // Picking an item reports it and closes the menu in one click. onDismissRequest,
                // raised for example by tapping outside, closes the menu without reporting
                // anything.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = optionLabel(option),
                                color = if (option == selectedOption) MatchIQColors.neonGreen else Color.White
                            )
                        },
                        onClick = {
                            onOptionSelected(option)
                            expanded = false
                        },
                        enabled = isOptionEnabled(option)
                    )
                }
            }
        }
    }
}

/**
 * Modal dialog for picking a challenge's category and difficulty. The current selections come from
 * the view model's state flows, so the dropdowns mirror view model state. Each pick goes straight
 * back through onChallengeCategorySelected or onChallengeDifficultySelected. Every value of
 * QuestionCategory and QuestionDifficulty is offered, labelled by its enum name exactly as
 * declared.
 */
@Composable
private fun ChallengeOptionsDialog(
    viewModel: FriendProfileViewModel,
    onDismiss: () -> Unit
) {
    // collectAsState subscribes for as long as the dialog is composed, so a pick in either
    // dropdown recomposes both with the stored values.
    val currentSelectedCategory by viewModel.selectedChallengeCategory.collectAsState()
    val currentSelectedDifficulty by viewModel.selectedChallengeDifficulty.collectAsState()

    // values() allocates a new array on each call, so the lists are built once and remembered
    // rather than rebuilt on every recomposition.
    val categories = remember { QuestionCategory.values().toList() }
    val difficulties = remember { QuestionDifficulty.values().toList() }

    var categoryExpanded by remember { mutableStateOf(false) }
    var difficultyExpanded by remember { mutableStateOf(false) }

    // usePlatformDefaultWidth = false lets the Surface fill the window width, minus the extraLarge
    // horizontal padding, instead of using the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.appSpacing.extraLarge),
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
            color = MatchIQColors.arenaDark,
            border = BorderStroke(
                MaterialTheme.appDimensions.scaledSize(2.dp),
                MatchIQColors.electricBlue.copy(alpha = 0.8f)
            )
        ) {
            Column(
                modifier = Modifier.padding(MaterialTheme.appSpacing.large),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
            ) {
                Text(
                    text = "Challenge Options",
                    color = MatchIQColors.electricBlue,
                    style = MaterialTheme.typography.titleLarge
                )

                ChallengeDropdown(
                    label = "Category",
                    options = categories,
                    selectedOption = currentSelectedCategory,
                    onOptionSelected = { viewModel.onChallengeCategorySelected(it) },
                    optionLabel = { it.name }
                )

                ChallengeDropdown(
                    label = "Difficulty",
                    options = difficulties,
                    selectedOption = currentSelectedDifficulty,
                    onOptionSelected = { viewModel.onChallengeDifficultySelected(it) },
                    optionLabel = { it.name }
                )

                // The view model call runs before onDismiss, so the dialog closes only after the
                // request has been handed off. By then the selections are already in the view
                // model, because each dropdown pick writes them immediately.
                MatchIQButton(
                    onClick = {
                        viewModel.handlePrimaryCtaClick()
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    variant = MatchIQButtonVariant.Warning,
                    size = MatchIQButtonSize.Large
                ) {
                    Text(text = "Send Challenge")
                }
            }
        }
    }
}

/**
 * Entry point for the friend profile route. Both view models default to Hilt instances, so callers
 * normally pass only the NavController. The body shows one of spinner, error text or profile
 * content in priority order. The error dialog and challenge dialog are layered on top, and the
 * content behind them is blurred.
 */
@Composable
fun FriendProfileScreen(
    navController: NavController,
    viewModel: FriendProfileViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Screen-local flag. It is set only by the challenge path in PrimaryCTA and cleared by the
    // dialog's dismiss callback, which also runs after Send Challenge.
    var showChallengeDialog by remember { mutableStateOf(false) }

    // Blur the screen behind the challenge dialog or the error dialog
    val blurRadius by animateDpAsState(
        targetValue = if (showChallengeDialog || uiState.error != null) {
            // The radius animates over 300 ms between 0 and a scaled 10 dp, so opening or closing
            // a dialog fades the blur in or out instead of snapping.
            MaterialTheme.appDimensions.scaledSize(10.dp)
        } else {
            MaterialTheme.appDimensions.scaledSize(0.dp)
        },
        animationSpec = tween(300)
    )

    // Copied to a local val so the null check smart-casts; uiState is a delegated property, and
    // reads through a delegate cannot be smart-cast.
    val error = uiState.error
    if (error != null) {
        // Dismissing the dialog and tapping OK both clear the error. Once the new state arrives,
        // this also removes the blur and the error text below.
        InfoDialog(
            "Heads Up!",
            error,
            { viewModel.clearError() },
            "OK" to { viewModel.clearError() }
        )
    }

    // blur is added only while the radius is positive, so at rest no blur modifier is in the
    // chain. The background is declared first in the Box so the state content draws on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(if (blurRadius > 0.dp) Modifier.blur(blurRadius) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        MatchIQFriendsBackground()

        // Branch order sets precedence: loading hides an error or a profile, and an error hides
        // the profile. If no branch applies, only the background shows.
        when {
            uiState.isLoading -> {
                CircularProgressIndicator(color = MatchIQColors.electricBlue)
            }

            uiState.error != null -> {
                Text(
                    text = "Error: ${uiState.error}",
                    modifier = Modifier.padding(MaterialTheme.appSpacing.large),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }

            uiState.profile != null -> {
                // The branch condition checked profile, but uiState is read again through the
                // delegate here, so the value is asserted non-null explicitly.
                val profile = uiState.profile!!
                // The Scaffold is transparent so the friends background shows through. Its bottom
                // bar holds the invite button, and paddingValues keeps the scrolling column from
                // running under it.
                Scaffold(
                    bottomBar = { InviteFriendsBottomBar(userViewModel) },
                    containerColor = Color.Transparent
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .verticalScroll(rememberScrollState())
                            .padding(MaterialTheme.appSpacing.large),
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
                    ) {
                        ProfileHeader(navController, profile)
                        ProfileAvatarSection(profile)
                        // The callback only opens the dialog; PrimaryCTA decides, based on friend
                        // status, whether to call it or the view model.
                        PrimaryCTA(profile, viewModel) { showChallengeDialog = true }
                        ProfileStatsSection(profile)
                        RecentActivitySection(profile)
                    }
                }
            }
        }

        // The dialog also needs a loaded profile that is a friend. If either stops holding, the
        // dialog disappears while the flag stays true, and it shows again once both hold.
        if (showChallengeDialog) {
            val profile = uiState.profile
            if (profile != null && profile.isFriend) {
                ChallengeOptionsDialog(
                    viewModel = viewModel,
                    onDismiss = { showChallengeDialog = false }
                )
            }
        }
    }
}

/**
 * Bottom-bar invite button with a pulsing glow and a NEW badge. It reads the current user from
 * UserViewModel only to get the referral code. On tap it builds a share text containing that code
 * and a store link, then launches the system chooser.
 */
@Composable
private fun InviteFriendsBottomBar(userViewModel: UserViewModel) {
    val context = LocalContext.current

    // referralCode is re-read on each recomposition and captured by the click lambda, so a tap
    // uses the code from the latest user state.
    val userUiState by userViewModel.uiState.collectAsState()
    val user = userUiState.user

    // Until the user loads there is no referral code, and tapping invite shares nothing.
    val referralCode = user?.referralCode

    // Alpha moves linearly from 0.3 to 0.7 over 1500 ms and then back, so one full pulse takes 3
    // seconds. The glow multiplies it by 0.3, giving gradient alphas between 0.09 and 0.21.
    val infiniteTransition = rememberInfiniteTransition(label = "pulse")
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.7f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.appSpacing.medium)
    ) {
        // Pulsing glow behind the invite button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.appDimensions.scaledSize(56.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            MatchIQColors.neonGreen.copy(alpha = pulseAlpha * 0.3f),
                            MatchIQColors.electricBlue.copy(alpha = pulseAlpha * 0.3f)
                        )
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .blur(12.dp)
        )

        // indication = null removes the press ripple, leaving the gradient Box as the only visual.
        // The Surface is drawn over the glow because both have the same width and height and the
        // glow Box is declared first.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.appDimensions.scaledSize(56.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    if (referralCode == null) return@clickable
                    val playStoreLink =
                        "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=$referralCode"
                    // trimIndent strips the common leading indentation so each line of the shared
                    // text starts at column zero, while the blank lines remain as paragraph
                    // breaks.
                    val shareText = """
                        Join me on MatchIQ - Real-Time Quiz Battle Game! 🎮
                        
                        Challenge me in lightning-fast quiz battles! ⚡
                        • 15-second questions
                        • Global rankings 🏆
                        • Cricket, Football & General Knowledge
                        
                        Use code $referralCode to get 50 bonus coins! 💰
                        
                        Download: $playStoreLink
                    """.trimIndent()
                    // ACTION_SEND with type text/plain lets any app that accepts plain text
                    // receive shareText. createChooser makes the picker appear each time instead
                    // of reusing a default app.
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(sendIntent, "Share MatchIQ"))
                },
            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
            color = Color.Transparent
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            listOf(MatchIQColors.neonGreen, MatchIQColors.electricBlue)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Invite Friends",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        // "NEW" badge in the top-right corner
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-8).dp, y = (-4).dp)
                .background(MatchIQColors.fireRed, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp)
        ) {
            Text(
                text = "NEW",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Primary action button whose role depends on friendship. For a friend it only asks the screen to
 * open the challenge dialog. For anyone else it calls handlePrimaryCtaClick at once, the same call
 * the dialog's Send Challenge makes. The label and content description switch with isFriend, while
 * the icon resource stays the same. wrapContentWidth inside a centred Box keeps the button at its
 * natural width.
 */
@Composable
private fun PrimaryCTA(
    profile: FriendProfile,
    viewModel: FriendProfileViewModel,
    onChallengeClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        MatchIQButton(
            onClick = {
                if (profile.isFriend) {
                    onChallengeClick()
                } else {
                    viewModel.handlePrimaryCtaClick()
                }
            },
            modifier = Modifier.wrapContentWidth(),
            variant = MatchIQButtonVariant.Warning,
            size = MatchIQButtonSize.Large,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.friend_profile_challenge),
                    contentDescription = if (profile.isFriend) "Challenge to Match" else "Add Friend"
                )
                Text(
                    text = if (profile.isFriend) "Challenge to Match" else "Add Friend",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Centred avatar, username and a friendship status button. displayName feeds the avatar, while the
 * visible text is username. A missing avatar is passed to PlayerAvatar as an empty string.
 */
@Composable
private fun ProfileAvatarSection(profile: FriendProfile) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlayerAvatar(
            name = profile.displayName,
            avatar = profile.avatar ?: "",
            size = PlayerAvatarSize.ExtraLarge,
            isPremium = profile.isPremium
        )

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

        Text(
            text = profile.username,
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium
        )

        MatchIQButton(
            onClick = {},
            modifier = Modifier.padding(top = MaterialTheme.appSpacing.large),
            variant = MatchIQButtonVariant.Secondary,
            size = MatchIQButtonSize.Default,
        ) {
            Text(
                text = if (profile.isFriend) "Friends" else "Not Friends",
                modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.large),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Header with an empty title whose back action pops the navigation back stack.
 */
@Composable
private fun ProfileHeader(navController: NavController, profile: FriendProfile) {
    AppHeader(
        title = "",
        onBackClick = { navController.popBackStack() },
    )
}

/**
 * Lays stats out two per row. chunked(2) splits five stats, for example, into rows of 2, 2 and 1.
 * Each card gets weight 1, so paired cards share a row equally. An empty stats list leaves only
 * the title and spacer.
 */
@Composable
private fun ProfileStatsSection(profile: FriendProfile) {
    GlowingCard(
        modifier = Modifier.fillMaxWidth(),
        variant = GlowingCardVariant.Neon
    ) {
        Column(
            modifier = Modifier.padding(MaterialTheme.appSpacing.large)
        ) {
            Text(
                text = "Core Stats",
                color = MatchIQColors.electricBlue,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
            ) {
                profile.stats.chunked(2).forEach { rowStats ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
                    ) {
                        rowStats.forEach { stat ->
                            StatCard(
                                stat = stat,
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // Keep a lone card at half width
                        if (rowStats.size == 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lists recent matches with a divider between each pair of rows but none after the last, so three
 * matches get two dividers. An empty list shows a centred placeholder instead.
 */
@Composable
private fun RecentActivitySection(profile: FriendProfile) {
    GlowingCard(
        modifier = Modifier.fillMaxWidth(),
        variant = GlowingCardVariant.Default
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = "Recent Matches",
                color = MatchIQColors.electricBlue,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(8.dp))

            if (profile.recentMatches.isEmpty()) {
                Text(
                    text = "No recent matches.",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.labelLarge
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
                ) {
                    profile.recentMatches.forEachIndexed { idx, m ->
                        RecentMatchRow(match = m)
                        if (idx != profile.recentMatches.lastIndex) {
                            HorizontalDivider(color = Color.White.copy(alpha = 0.08f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one match: the category emoji in a small tile, date and outcome on the left, and the
 * score on the right. Both when expressions over outcome have no else branch, so adding a
 * MatchOutcome value fails compilation until each one handles it.
 */
@Composable
private fun RecentMatchRow(match: RecentMatch) {
    val color = when (match.outcome) {
        MatchOutcome.WIN -> MatchIQColors.neonGreen
        MatchOutcome.LOSS -> MatchIQColors.fireRed
        MatchOutcome.DRAW -> Color.White
    }

    // SpaceBetween pushes the score to the far end, however wide the left group is.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .adaptiveSize(36.dp)
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp)))
                    .background(MatchIQColors.cardBackgroundVariant),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = match.categoryEmoji,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Column {
                Text(
                    text = match.date,
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    text = when (match.outcome) {
                        MatchOutcome.WIN -> "Win"
                        MatchOutcome.LOSS -> "Loss"
                        MatchOutcome.DRAW -> "Draw"
                    },
                    color = color,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        Text(
            text = match.score,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Card for one stat: an icon on the left, with label over value centred in the remaining width.
 * The caller sets the card's width through modifier, which is a row weight here.
 */
@Composable
private fun StatCard(
    stat: FriendStat,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
        colors = CardDefaults.cardColors(containerColor = MatchIQColors.cardBackground),
        border = BorderStroke(
            MaterialTheme.appDimensions.scaledSize(1.dp),
            MatchIQColors.borderDefault
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.medium),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified turns off Icon's default tint, so the drawable keeps its own
            // colours. The stat label doubles as the content description.
            Icon(
                painter = painterResource(stat.icon),
                contentDescription = stat.label,
                modifier = Modifier.adaptiveSize(32.dp),
                tint = Color.Unspecified
            )
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stat.label,
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                Text(
                    text = stat.value,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
    }
}
