/*
 * Builds the settings screen: SettingsScreen collects audio, haptic, notification and translation
 * state from its view models and turns it into a list of SettingItem entries, and SettingCard
 * renders each entry by its SettingType, using SettingToggle for on/off switches and
 * AudioExpanderCard for audio. User actions flow back as lambdas that call the view models or the
 * NavController, and document entries navigate to a document route carrying a URL built from
 * docsBaseUrl. Local Compose state drives the language picker, the blur behind it and a
 * short-lived translation status message, whose timing comes from two LaunchedEffect blocks keyed
 * on the translation state.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQSettingsBackground
import com.cylevik.matchiq.app.ui.components.practiceScreen.LanguagePickerDialog
import com.cylevik.matchiq.app.ui.components.practiceScreen.supportedLanguages
import com.cylevik.matchiq.app.ui.components.settingsScreen.AudioExpanderCard
import com.cylevik.matchiq.app.ui.navigation.Screens
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.cylevik.matchiq.app.ui.viewmodel.SettingsViewModel
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.delay

/**
 * Default document base. Document file names are appended straight after it, so the value has to
 * end with a slash.
 */
private const val DOCS_BASE_URL =
    "https://raw.githubusercontent.com/example-user/questions_docs/main/"

/**
 * Where the legal and help documents are fetched from: DOCS_BASE_URL, unless the system property
 * `matchiq.docs.baseUrl` names another base (runs and tests point it at this machine). Read at
 * each tap, so a change applies to the next document opened.
 */
internal val docsBaseUrl: String
    get() = System.getProperty("matchiq.docs.baseUrl") ?: DOCS_BASE_URL


/**
 * Full-width logout button with a faint horizontal orange gradient (20% to 10% alpha) and a 50%
 * orange border, both drawn on the same scaled 12.dp rounded shape so the fill and outline line
 * up. clickable comes before padding, so the padded margin is part of the touch target and any tap
 * calls onLogout.
 */
@Composable
internal fun LogoutButton(model: AuthViewModel, onLogout : () -> Unit) {
    val fireOrange = MatchIQColors.fireOrange
    val dims = MaterialTheme.appDimensions
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        fireOrange.copy(alpha = 0.2f),
                        fireOrange.copy(alpha = 0.1f)
                    )
                ),
                RoundedCornerShape(dims.scaledCornerRadius(12.dp))
            )
            .border(
                1.dp,
                fireOrange.copy(alpha = 0.5f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .clickable {
                onLogout()
            }
            .padding(MaterialTheme.appSpacing.small)
    ) {
        // Centres the icon and label together across the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ExitToApp,
                contentDescription = "Logout",
                modifier = Modifier.adaptiveSize(20.dp),
                tint = fireOrange
            )
            Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
            Text(
                text = "Logout",
                color = fireOrange,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )


        }


    }
}


/**
 * Renders one SettingItem by its type. AudioExpander hands every field and callback to
 * AudioExpanderCard, which draws its own card. Every other type shares one card layout: icon,
 * title, description and a trailing control.
 */
@Composable
internal fun SettingCard(item: SettingItem) {
    when (item.type) {
        is SettingType.AudioExpander -> {
            AudioExpanderCard(
                isMusicEnabled = item.type.isMusicEnabled,
                isSfxEnabled = item.type.isSfxEnabled,
                musicVolume = item.type.musicVolume,
                sfxVolume = item.type.sfxVolume,
                onToggleMusic = item.type.onToggleMusic,
                onToggleSfx = item.type.onToggleSfx,
                onMusicVolumeChange = item.type.onMusicVolumeChange,
                onSfxVolumeChange = item.type.onSfxVolumeChange
            )
        }

        else -> {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.05f))
            ) {
                val spacing = MaterialTheme.appSpacing
                // The local copy lets the is checks in both when blocks below narrow type for
                // their branches.
                val type = item.type
                // Only Action and Selection rows react to taps, and both call their onClick. A
                // Toggle row is not clickable as a whole, so its value changes only through the
                // SettingToggle at the end of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = type is SettingType.Action || type is SettingType.Selection) {
                            when (type) {
                                is SettingType.Action -> type.onClick()
                                is SettingType.Selection -> type.onClick()
                                else -> Unit
                            }
                        }
                        .padding(spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified leaves the drawable in its own colours, and the title
                    // doubles as the accessibility description.
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = item.title,
                        tint = Color.Unspecified,
                        modifier = Modifier.size(MaterialTheme.appDimensions.scaledSize(24.dp))
                    )
                    Spacer(modifier = Modifier.width(spacing.medium))
                    // weight(1f) gives the text column all the width left after the icon and
                    // trailing control, which pushes the control to the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = item.title,
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = item.description,
                            color = Color.White.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // Trailing control: a switch for Toggle, the current value in green for
                    // Selection, and nothing for Action.
                    when (type) {
                        is SettingType.Toggle -> SettingToggle(
                            checked = type.isEnabled,
                            onCheckedChange = type.onToggle
                        )

                        is SettingType.Selection -> Text(
                            text = type.currentValue,
                            color = MatchIQColors.neonGreen
                        )

                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Custom animated switch that keeps no checked state of its own. A tap reports !checked, and the
 * drawing changes only when the caller passes the new value back in.
 */
@Composable
internal fun SettingToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val dims = MaterialTheme.appDimensions
    // All three sizes go through scaledSize, so the switch follows the adaptive dimensions while
    // the 48/24/20 proportions stay fixed.
    val trackWidth = dims.scaledSize(48.dp)
    val trackHeight = dims.scaledSize(24.dp)
    val thumbSize = dims.scaledSize(20.dp)

    // 0f = thumb at start, 1f = thumb at end
    val thumbOffset by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.8f),
        label = "toggle_offset"
    )
    // Green track when on and 30% white when off. The colour changes at once, while the thumb
    // animates.
    val trackColor = if (checked) MatchIQColors.neonGreen else Color.White.copy(alpha = 0.3f)

    // Track box. padding(extraSmall) insets the thumb, and CenterStart places it at the left edge
    // before its offset is applied.
    Box(
        modifier = Modifier
            .size(trackWidth, trackHeight)
            .background(trackColor, RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)))
            .clickable { onCheckedChange(!checked) }
            .padding(MaterialTheme.appSpacing.extraSmall),
        contentAlignment = Alignment.CenterStart
    ) {
        // Springier than the offset (damping 0.6 against 0.8), going from 0.9 to 1 as the switch
        // turns on.
        val thumbScale by animateFloatAsState(
            targetValue = if (checked) 1f else 0.9f,
            animationSpec = spring(dampingRatio = 0.6f),
            label = "thumb_scale"
        )
        // Thumb travel is trackWidth - thumbSize - 4.dp, multiplied by the animated fraction. With
        // a 48.dp track and a 20.dp thumb, the checked thumb sits 24.dp right of its start, and at
        // 12.dp halfway through the animation.
        Box(
            modifier = Modifier
                .size(thumbSize)
                .offset(x = (trackWidth - thumbSize - 4.dp) * thumbOffset)
                .background(Color.White, CircleShape)
                .scale(thumbScale)
        ) {
            // Only the checked thumb gets a faint green radial glow over its white fill.
            if (checked) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.radialGradient(
                                colors = listOf(
                                    MatchIQColors.neonGreen.copy(alpha = 0.3f),
                                    Color.Transparent
                                )
                            ),
                            CircleShape
                        )
                )
            }
        }
    }
}

/**
 * Gap between the header and the first setting card.
 */
@Composable
internal fun SettingsSectionHeader(modifier: Modifier = Modifier) {
    // Only height is set here, so any width or extra padding comes from the caller's modifier.
    Spacer(modifier = modifier.height(MaterialTheme.appSpacing.small))
}

/**
 * Gap between the last setting card and the logout button.
 */
@Composable
internal fun SettingsSectionFooter(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(MaterialTheme.appSpacing.small))
}

/**
 * Screen title bar. The back action pops the navigation back stack rather than going to a fixed
 * route.
 */
@Composable
internal fun SettingsHeader(navController: NavController) {
    AppHeader(
        title = "Settings",
        onBackClick = {
            navController.popBackStack()
        }
    )

}


/**
 * Entry point of the screen. The settings, auth and translation models default to Hilt-provided
 * instances, while the user view model must be passed in. The item list is rebuilt on every
 * recomposition, so cards get current values and fresh callbacks. Document entries pass the whole
 * URL through URLEncoder, which turns ':' into %3A and '/' into %2F, so the URL stays inside the
 * single url query argument.
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    model: SettingsViewModel = hiltViewModel(),
    onLogoutClick: () -> Unit,
    authModel: AuthViewModel = hiltViewModel(),
    translationModel: TranslationViewModel = hiltViewModel(),
    userViewModel: UserViewModel,
    modifier: Modifier = Modifier
) {
    var selectedLanguageName by remember { mutableStateOf("English") }
    // Opens the language picker. It also drives the list blur, and it is cleared by the dialog
    // callbacks and by the auto-close effect at the end.
    var showLanguageDialog by remember { mutableStateOf(false) }
    // Each collectAsState subscribes to its flow, and the screen recomposes whenever a value
    // changes.
    val isSoundEnabled by model.isSoundEnabled.collectAsState()
    val isHapticFeedbackEnabled by model.isHapticFeedbackEnabled.collectAsState()
    val isMusicEnabled by model.isMusicEnabled.collectAsState()
    val isSfxEnabled by model.isSfxEnabled.collectAsState()
    val musicVolume by model.musicVolume.collectAsState()
    val sfxVolume by model.sfxVolume.collectAsState()
    // Collected with lifecycle awareness, so collection pauses while the screen is below the
    // started state.
    val translationState by translationModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // True only for a few seconds after an initialization finishes successfully. It is set and
    // cleared by the first LaunchedEffect.
    var showSuccessMessage by remember { mutableStateOf(false) }

    // Track if we were initializing to know when initialization completed
    var wasInitializing by remember { mutableStateOf(false) }

    val selectedLanguageCode = translationState.selectedLanguage
    // Recomputed only when the code changes. A null code, or one missing from supportedLanguages,
    // is shown as English.
    val selectedLanguageNameDisplay = remember(selectedLanguageCode) {
        supportedLanguages.find { it.code == selectedLanguageCode }?.name ?: "English"
    }

    // Blur the settings list while the language dialog is open
    val blurRadius by animateDpAsState(
        targetValue = if (showLanguageDialog) {
            // The target animates over 300 ms. While the radius is 0, the blur modifier is left
            // out of the list entirely.
            MaterialTheme.appDimensions.scaledSize(10.dp)
        } else {
            MaterialTheme.appDimensions.scaledSize(0.dp)
        },
        animationSpec = tween(300)
    )

    // Monitor initialization state to show success message
    LaunchedEffect(translationState.isInitializing, translationState.translationReady) {
        // Trace: when isInitializing turns true, the flag is latched. When it later turns false
        // with translationReady true, the message shows and the flag resets, so a readiness change
        // without a new initialization never shows it. Any key change restarts the effect and
        // cancels a pending delay.
        if (translationState.isInitializing) {
            wasInitializing = true
        } else if (wasInitializing && translationState.translationReady) {
            // Initialization just completed successfully
            showSuccessMessage = true
            wasInitializing = false

            // Auto-hide success message after 3 seconds
            delay(3000)
            // Reached only if neither key changed during the three seconds. Otherwise the
            // restarted effect decides whether the message stays visible.
            showSuccessMessage = false
        } else {
            // Translation is no longer ready (or ready without a new initialization), so the
            // success message does not apply.
            showSuccessMessage = false
        }
    }

    // Settings items
    val settingsItems = listOf(
        SettingItem(
            icon = R.drawable.sound_logo,
            title = "Audio",
            description = "Music & sound effects",
            type = SettingType.AudioExpander(
                isMusicEnabled = isMusicEnabled,
                isSfxEnabled = isSfxEnabled,
                musicVolume = musicVolume,
                sfxVolume = sfxVolume,
                onToggleMusic = { model.toggleMusic() },
                onToggleSfx = { model.toggleSfx() },
                onMusicVolumeChange = { newVolume -> model.setMusicVolume(newVolume) },
                onSfxVolumeChange = { newVolume -> model.setSfxVolume(newVolume) }
            )
        ),
        SettingItem(
            icon = R.drawable.haptic_logo,
            title = "Haptic Feedback",
            description = "Enable vibration for button taps",
            type = SettingType.Toggle(
                isEnabled = isHapticFeedbackEnabled,
                onToggle = {
                    model.toggleHapticFeedback()
                }
            )
        ),
        SettingItem(
            icon = R.drawable.notification_icon,
            title = "Notifications",
            description = if (userViewModel.notificationsEnabled.collectAsState().value) {
                "Enabled - You'll receive all updates"
            } else {
                "Disabled - No notifications"
            },
            type = SettingType.Toggle(
                isEnabled = userViewModel.notificationsEnabled.collectAsState().value,
                onToggle = { enabled ->
                    if (enabled) {
                        // Check if we have permission first
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // For Android 13+, check runtime permission
                            val context = navController.context
                            // On Android 13 and above, posting notifications needs this runtime
                            // permission, so the switch turns on here only when the permission is
                            // already granted.
                            val permission = Manifest.permission.POST_NOTIFICATIONS
                            // Compares PERMISSION_GRANTED against the result of
                            // checkSelfPermission. An equal result means granted, and any other
                            // result goes to the else branch.
                            when (PackageManager.PERMISSION_GRANTED) {
                                ContextCompat.checkSelfPermission(context, permission) -> {
                                    // Permission already granted
                                    userViewModel.setNotificationsEnabled(true)
                                }

                                else -> {
                                    // Need to request permission - open app settings
                                    val intent =
                                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                            // EXTRA_APP_PACKAGE points the system notification
                                            // settings page at this app.
                                            putExtra(
                                                Settings.EXTRA_APP_PACKAGE,
                                                context.packageName
                                            )
                                        }
                                    // Without the permission, the stored flag is left unchanged
                                    // and the system page opens instead. The switch therefore
                                    // stays off until the user returns and toggles it again.
                                    context.startActivity(intent)
                                    Toast.makeText(
                                        context,
                                        "Please enable notifications in settings",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } else {
                            // For Android 12 and below, just enable without permission
                            userViewModel.setNotificationsEnabled(true)
                        }
                    } else {
                        // Turning notifications off needs no permission check on any Android
                        // version.
                        userViewModel.setNotificationsEnabled(false)
                    }
                }
            )
        ),
        SettingItem(
            icon = R.drawable.language_logo,
            title = "Translation Language",
            description = if (translationState.isEnabled && translationState.selectedLanguage != null) {
                "Questions will be translated to $selectedLanguageNameDisplay (Active)"
            } else {
                "Translation disabled - English only"
            },
            type = SettingType.Selection(
                currentValue = selectedLanguageNameDisplay,
                onClick = { showLanguageDialog = true }
            )
        ),
        SettingItem(
            icon = R.drawable.privacy_logo,
            title = "Privacy Policy",
            description = "View our privacy policy and data usage",
            type = SettingType.Action(
                onClick = {
                    val title = "Privacy Policy"
                    val encoded = URLEncoder.encode(
                        "${docsBaseUrl}PRIVACY_POLICY.md",
                        StandardCharsets.UTF_8.toString()
                    )
                    navController.navigate("${Screens.DocumentScreen.route}/$title?url=$encoded")
                }
            )
        ),
        SettingItem(
            icon = R.drawable.terms_logo,
            title = "Terms of Service",
            description = "Read our terms and conditions",
            type = SettingType.Action(
                onClick = {
                    val title = "Terms of Service"
                    val encoded = URLEncoder.encode(
                        "${docsBaseUrl}TERMS_OF_SERVICE.md",
                        StandardCharsets.UTF_8.toString()
                    )
                    navController.navigate("${Screens.DocumentScreen.route}/$title?url=$encoded")
                }
            )
        ),
        SettingItem(
            icon = R.drawable.help_support_logo,
            title = "Help & Support",
            description = "Contact us or find answers to your questions",
            type = SettingType.Action(
                onClick = {
                    val title = "Help & Support"
                    val encoded = URLEncoder.encode(
                        "${docsBaseUrl}SUPPORT.md",
                        StandardCharsets.UTF_8.toString()
                    )
                    navController.navigate("${Screens.DocumentScreen.route}/$title?url=$encoded")
                }
            )
        )
    )

    // Root layers in order: background, the bottom status message, then the settings list. The
    // language dialog is composed after this box.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        MatchIQSettingsBackground()

        // Full-size layer that pins the status message to the bottom centre, above the extraLarge
        // bottom padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = MaterialTheme.appSpacing.extraLarge),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Translation status indicators
            AnimatedVisibility(
                visible = translationState.isInitializing || showSuccessMessage || translationState.errorMessage != null,
                enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { it }) + fadeOut()
            ) {
                // The status pill slides up from its own height below while fading in, and it
                // leaves the same way.
                Surface(
                    shape = RoundedCornerShape(24.dp),
                    color = MatchIQColors.arenaDark.copy(alpha = 0.95f),
                    shadowElevation = 8.dp,
                    border = BorderStroke(1.dp, MatchIQColors.electricBlue.copy(alpha = 0.3f))
                ) {
                    // Read once into a local so the null check smart-casts it for the text below.
                    val errorMessage = translationState.errorMessage
                    Text(
                        text = when {
                            // Priority order: the preparing text while initializing, then the
                            // success message, then any error. For example, if an old error is
                            // still set during a new initialization, the pill reads Preparing
                            // translation... in green.
                            translationState.isInitializing -> "Preparing translation..."
                            showSuccessMessage -> "Translation ready"
                            errorMessage != null -> errorMessage
                            else -> ""
                        },
                        color = if (!translationState.isInitializing && !showSuccessMessage && errorMessage != null) {
                            // Orange only when the error text is the one on screen. Both other
                            // messages are green.
                            MatchIQColors.fireOrange
                        } else {
                            MatchIQColors.neonGreen
                        },
                        modifier = Modifier.padding(MaterialTheme.appSpacing.medium)
                    )
                }
            }
        }

        // Settings list
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.small)
                .then(if (blurRadius > 0.dp) Modifier.blur(blurRadius) else Modifier),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            // Item order: header, the content of lambda1, one card per setting in list order, the
            // content of lambda2, then the logout button.
            item { SettingsHeader(navController) }
            item(content = lambda1)
            // Index-based items read settingsItems by position. The list is rebuilt each
            // recomposition, so each card shows the latest values.
            items(settingsItems.size) { index ->
                val item = settingsItems[index]
                SettingCard(
                    item = item
                )
            }
            item(content = lambda2)
            item {
                // The auth model and the logout callback are passed through unchanged.
                LogoutButton(
                    authModel, onLogoutClick
                )

            }
        }
    }

    // Language picker dialog
    val uiState by userViewModel.uiState.collectAsState()
    // Arguments are positional: visibility, current language code, premium flag from the user
    // data, initialization state and error, then four callbacks. Choosing a language starts
    // translation and leaves the dialog open for the auto-close effect below. Disabling
    // translation closes the dialog. The premium action closes it and opens the Premium screen.
    // The last callback clears the error and closes it.
    LanguagePickerDialog(
        showLanguageDialog,
        translationState.selectedLanguage,
        uiState.userData.isPremium,
        translationState.isInitializing,
        translationState.errorMessage,
        { languageCode -> translationModel.enableTranslation(languageCode) },
        {
            translationModel.disableTranslation()
            showLanguageDialog = false
        },
        {
            showLanguageDialog = false
            navController.navigate(Screens.Premium.route)
        },
        {
            // Clearing the error also removes it from the status pill, since the pill reads the
            // same errorMessage.
            translationModel.clearError()
            showLanguageDialog = false
        }
    )

    // Auto-close dialog when translation is ready
    LaunchedEffect(translationState.translationReady, translationState.selectedLanguage) {
        // Runs only when readiness or the selected language changes, not when the dialog opens, so
        // opening the picker while translation is already ready leaves it open. The 500 ms delay
        // keeps the dialog on screen briefly after readiness, and a key change during the delay
        // cancels the close.
        if (translationState.translationReady && showLanguageDialog) {
            delay(500)
            showLanguageDialog = false
        }
    }
}
