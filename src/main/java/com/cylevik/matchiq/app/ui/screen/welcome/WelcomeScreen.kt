/*
 * Renders the sign-in welcome screen: a brand header, a rotating tagline, a you-versus-rival
 * graphic, a Google sign-in button, an email option, a retry control and a stats strip pinned to
 * the bottom, all over a dark gradient. WelcomeScreen collects AuthViewModel.authState, disables
 * both sign-in buttons and shows a spinner while it is Loading, navigates home once it becomes
 * Authenticated, and offers Try Again when it is Error. The Google button calls signInWithGoogle
 * in a coroutine tied to this composition, passing the activity, a remembered CredentialManager
 * and the retry flag. launchSignIn is a standalone suspend routine that requests a Google ID
 * credential and reports its outcome only through the view model. The remaining private
 * composables are stateless layout, apart from the infinite animations and the tagline carousel,
 * which keep their own remembered state.
 */
package com.cylevik.matchiq.app.ui.screen.welcome

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import com.cylevik.matchiq.app.ui.components.Backgrounds.GameArenaBackground
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthState
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Performs one Google sign-in request through Credential Manager and returns nothing; the result
 * is seen only through authViewModel, as signInWithGoogleToken on success or setErrorState with a
 * message otherwise. It suspends while the system account picker is shown over the activity, so it
 * must run in a coroutine. forceNewLoginDelegate is only read, once per call, and never written.
 */
private suspend fun launchSignIn(
    activity: Activity,
    credentialManager: CredentialManager,
    authViewModel: AuthViewModel,
    forceNewLoginDelegate: MutableState<Boolean>
) {
    // The outer catch turns an exception from the resource lookup or from getCredential into an
    // error state with the exception's message and does not rethrow it. A user dismissing the
    // picker or having no matching account is reported this way, because getCredential signals
    // those cases by throwing.
    try {
        // The string resource named Web_client_ID is passed to setServerClientId, which sets the
        // OAuth client the issued ID token is meant for.
        val serverClientId = activity.getString(R.string.Web_client_ID)
        // A new random UUID is made on each call and passed to setNonce so it is embedded in the
        // issued token. It is not stored here, so this function does not compare it with the nonce
        // in the returned token.
        val nonce = UUID.randomUUID().toString()

        // When a new login is forced, previously authorized accounts are not the only ones offered.
        val forceNew = forceNewLoginDelegate.value

        // The filter is the inverse of forceNew. With forceNew false, only accounts already
        // authorized for this app are listed. With forceNew true, every Google account on the
        // device can be chosen.
        val googleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setNonce(nonce)
            .setFilterByAuthorizedAccounts(!forceNew)
            .build()

        // The request carries exactly one option, so only a Google ID credential can come back
        // from this call.
        val request = GetCredentialRequest(listOf(googleIdOption))

        val response = credentialManager.getCredential(activity, request)

        // The returned credential is matched by runtime type. A parsed Google credential goes
        // straight through; a generic custom credential is checked and parsed by hand; anything
        // else becomes an error.
        when (val credential = response.credential) {
            // Case 1: The library successfully parsed it
            is GoogleIdTokenCredential -> {
                // Only the raw idToken string is forwarded. The other fields the credential
                // carries, such as the display name, are dropped here.
                authViewModel.signInWithGoogleToken(credential.idToken)
            }
            // Case 2: It came back as a generic CustomCredential
            // We verify if it matches the Google ID Token type, then parse it manually.
            is CustomCredential -> {
                // The type string is checked before parsing because a CustomCredential can carry
                // other credential types, and createFrom expects Google ID token data.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom reads the credential's data Bundle and throws
                        // GoogleIdTokenParsingException if that data is malformed. That exception
                        // is caught just below, so it gets its own message instead of the generic
                        // one from the outer catch.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        authViewModel.signInWithGoogleToken(googleIdTokenCredential.idToken)
                    } catch (e: GoogleIdTokenParsingException) {
                        authViewModel.setErrorState("Sign-in failed: Invalid credential format.")
                    }
                } else {
                    // This branch and the else branch below set the same message, so the UI cannot
                    // tell a wrong custom type from a wrong credential class.
                    authViewModel.setErrorState("Sign-in failed: Unexpected credential type.")
                }
            }
            else -> {
                authViewModel.setErrorState("Sign-in failed: Unexpected credential type.")
            }
        }
    } catch (e: Exception) {
        // If localizedMessage is null, the string template inserts the literal text "null" into
        // the message.
        authViewModel.setErrorState("An error occurred during sign-in: ${e.localizedMessage}")
    }
}


/**
 * Top-level welcome screen. The hiltViewModel default resolves the AuthViewModel from the current
 * ViewModelStoreOwner, so the view model outlives recompositions. Navigation happens only through
 * the two callbacks: onNavigateToHome on authentication and onNavigateToEmailPassword from the
 * email button.
 */
@Composable
fun WelcomeScreen(
    onNavigateToHome: () -> Unit,
    onNavigateToEmailPassword: () -> Unit,
    authViewModel: AuthViewModel = hiltViewModel(),
    authRepository: AuthRepository,
    userRepository: UserRepository
) {
    // collectAsState recomposes the screen on each new authState value. The loading flag, the
    // button content and the visibility of the retry button are all derived from it.
    val authState by authViewModel.authState.collectAsState()
    val context = LocalContext.current
    // When the context is not an Activity, the composable emits nothing at all. Sign-in needs an
    // activity to show the credential picker, so the screen is left blank rather than shown
    // without a working button.
    val activity = context as? Activity
    if (activity == null) return
    val scope = rememberCoroutineScope()
    // remember keeps one CredentialManager for the life of this composition instead of creating a
    // new one on every recomposition.
    val credentialManager = remember { CredentialManager.create(context) }
    // Starts false and is set to true only by Try Again; nothing in this composable sets it back.
    // Every Google tap after the first retry therefore passes true to signInWithGoogle.
    var isRetrying by remember { mutableStateOf(false) }
    // While Loading, both the Google button and the email button are disabled, and the Google
    // button shows a spinner in place of its label.
    val isLoading = authState is AuthState.Loading

    // Keyed on authState, so the effect restarts on each distinct state value and navigates once
    // on entering Authenticated. If the screen is composed while the state is already
    // Authenticated, it navigates home immediately.
    LaunchedEffect(authState) {
        when (authState) {
            is AuthState.Authenticated -> onNavigateToHome()
            else -> Unit
        }
    }

    // Children stack in order: the gradient fill, then GameArenaBackground, then the centered
    // column, then the bottom highlights drawn last, on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        GameArenaBackground()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.large),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBrandingSection()
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
            RotatingValueProposition()
            // These three consecutive spacers add up to a gap of three times ex_traLarge between
            // the tagline and the versus graphic.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))

            OneVsOneVisual()
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

            // The click launches in the rememberCoroutineScope scope, which is cancelled when
            // WelcomeScreen leaves the composition. A pending sign-in is therefore cancelled if
            // the user navigates away mid-request.
            MatchIQButtonMaxWidth(
                onClick = {
                    scope.launch {
                        authViewModel.signInWithGoogle(activity, credentialManager, isRetrying)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight(),
                variant = MatchIQButtonVariant.Primary,
                size = MatchIQButtonSize.Large,
                enabled = !isLoading,
                true,
                true
            ) {
                // The button content swaps on isLoading: a small spinner with "Connecting..."
                // while loading, otherwise the Google icon with the login label.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.adaptiveSize(20.dp),
                        color = MatchIQColors.arenaDarker,
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
                    Text(
                        text = "Connecting...",
                        color = MatchIQColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.google),
                        contentDescription = "Google",
                        modifier = Modifier.adaptiveSize(24.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
                    Text(
                        text = "Login with Google",
                        color = MatchIQColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyLarge.copy(letterSpacing = 1.sp)
                    )
                }
            }

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

            // Both dividers have weight 1f, so they split the space left after the "or" text
            // equally, which keeps the text centered within 80% of the width.
            Row(
                modifier = Modifier.fillMaxWidth(0.8f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalDivider(
                    modifier = Modifier.weight(1f),
                    thickness = 1.dp,
                    color = MatchIQColors.borderDefault.copy(alpha = 0.3f)
                )
                Text(
                    text = "or",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MatchIQColors.textMuted,
                    style = MaterialTheme.typography.bodySmall
                )
                HorizontalDivider(
                    modifier = Modifier.weight(1f),
                    thickness = 1.dp,
                    color = MatchIQColors.borderDefault.copy(alpha = 0.3f)
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

            // Email sign-in only navigates and does not touch the view model. It is disabled
            // during Loading so it cannot leave mid-request.
            TextButton(
                onClick = onNavigateToEmailPassword,
                enabled = !isLoading
            ) {
                Text(
                    text = "Continue with Email",
                    color = MatchIQColors.textSecondary
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))

            // Shown only in the Error state. Tapping it starts no sign-in itself; it sets
            // isRetrying and asks the view model to clear the error, and the next Google tap
            // carries the retry flag.
            if (authState is AuthState.Error) {
                TextButton(
                    onClick = {
                        isRetrying = true
                        authViewModel.clearErrorState()
                    }
                ) {
                    Text(
                        text = "Try Again",
                        color = MatchIQColors.fireOrange
                    )
                }
            }
        }

        // Aligned to the bottom center of the outer Box, independently of the centered column, so
        // the highlights stay pinned to the bottom edge whatever the column's height.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = MaterialTheme.appSpacing.large,
                    vertical = MaterialTheme.appSpacing.large
                )
        ) {
            FeatureHighlights()
        }
    }
}
/**
 * Brand header: the app icon at adaptive 80dp with the app name below it in electricBlue.
 */
@Composable
private fun AppBrandingSection() {
    val colors = MatchIQColors

    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Logo
        Box(
            contentAlignment = Alignment.Center
        ) {

            // The clip and the border use the same scaled 16dp corner shape, so the border follows
            // the clipped outline exactly. Color.Unspecified draws the icon in its own colors,
            // without a tint.
            Icon(
                painter = painterResource(R.drawable.matchiq_app_icon),
                contentDescription = "MatchIQ",
                modifier = Modifier
                    .adaptiveSize(80.dp)
                    .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(16.dp)))
                    .border(
                        1.dp,
                        colors.electricBlue,
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(16.dp))
                    ),
                tint = Color.Unspecified,

            )
        }

        // small spacing
        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

        // App Name
        Text(
            text = "MatchIQ",
            color = colors.electricBlue,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall.copy(
                letterSpacing = 1.sp,
                shadow = Shadow(
                    color = Color.Black,
                    offset = Offset(4f, 8f),
                    blurRadius = 0f
                )
            )
        )
    }
}

/**
 * A 4dp translucent gold dot that moves between its resting place and 20dp above it, then back,
 * forever. delayMillis both delays the first start and lengthens each leg. For example, 600 gives
 * a first start after 600ms and 2600ms per leg.
 */
@Composable
private fun FloatingParticle(modifier: Modifier = Modifier, delayMillis: Int = 0) {
    val infiniteTransition = rememberInfiniteTransition(label = "particle")
    val offsetY by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -20f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000 + delayMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(delayMillis)
        ),
        label = "offsetY"
    )

    // offset comes before size, so it moves the dot without changing its 4dp size. The animated
    // float is used directly as a dp value.
    Box(
        modifier = modifier
            .offset(y = offsetY.dp)
            .size(4.dp)
            .background(
                color = MatchIQColors.victoryGold.copy(alpha = 0.4f),
                shape = CircleShape
            )
    )
}

/**
 * Decorative layer driven by one infinite transition. rotation turns the square a full 360 degrees
 * every 20 seconds, restarting each time, and pulse swings the circle's scale between 1 and 1.2
 * every 2 seconds.
 */
@Composable
private fun AnimatedBackgroundElements() {
    val infiniteTransition = rememberInfiniteTransition(label = "background")
    
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(20000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "rotation"
    )
    
    val pulse by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )
    
    // The square is offset before rotate, so it turns about its own center. The pulsing circle
    // grows from 128dp to 153.6dp at pulse 1.2, anchored at the bottom start and lifted 80dp.
    Box(modifier = Modifier.fillMaxSize()) {

        // Rotating outlined square
        Box(
            modifier = Modifier
                .size(160.dp)
                .offset(100.dp, 40.dp)
                .rotate(rotation)
                .border(1.dp, MatchIQColors.electricBlue.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
        )

        // Small circle with pulse effect
        Box(
            modifier = Modifier
                .size((128 * pulse).dp)
                .align(Alignment.BottomStart)
                .offset(40.dp, (-80).dp)
                .background(MatchIQColors.neonGreen.copy(alpha = 0.1f), CircleShape)
        )

        // Floating particles
        repeat(6) { index ->
            FloatingParticle(
                modifier = Modifier.offset(
                    x = (50 + index * 60).dp,
                    y = (100 + index * 80).dp
                ),
                delayMillis = index * 300
            )
        }
    }
}

/**
 * A larger logo variant: a radial electricBlue glow sized at adaptive 120dp behind a 96dp
 * circle-bordered icon with the name beneath it. The glow's radius is 100 pixels rather than dp,
 * so its spread relative to the box changes with screen density.
 */
@Composable
private fun MatchIQLogo() {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .adaptiveSize(120.dp)
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            MatchIQColors.electricBlue.copy(alpha = 0.3f),
                            Color.Transparent
                        ),
                        radius = 100f
                    ),
                    shape = CircleShape
                )
        )
        Column {
            Icon(
                painter = painterResource(R.drawable.matchiq_app_icon),
                contentDescription = "MatchIQ",
                modifier = Modifier
                    .adaptiveSize(96.dp)
                    .border(2.dp, MatchIQColors.electricBlue, CircleShape),
                tint = Color.Unspecified
            )
            Text(
                text = "MatchIQ",
                color = MatchIQColors.electricBlue,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.displayMedium.copy(
                    letterSpacing = 2.sp,
                    shadow = Shadow(
                        color = Color.Black,
                        offset = Offset(4f, 8f),
                        blurRadius = 0f
                    )
                )
            )
        }
    }
}

/**
 * Three equal-weight feature cards in a row 180dp tall. Each card fills that height through
 * fillMaxHeight in FeatureCard.
 */
@Composable
private fun VisualFeatureCards() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
    ) {
        FeatureCard(
            iconRes = R.drawable.welcomescreenperson_icon,
            title = "Live 1v1",
            subtitle = "Battles",
            background = MatchIQColors.electricBlue.copy(alpha = 0.15f),
            tint = MatchIQColors.electricBlue,
            modifier = Modifier
                .weight(1f)
        )

        FeatureCard(
            iconRes = R.drawable.language_icon,
            title = "3",
            subtitle = "Categories",
            background = MatchIQColors.neonGreen.copy(alpha = 0.15f),
            tint = MatchIQColors.neonGreen,
            modifier = Modifier
                .weight(1f)
        )

        FeatureCard(
            iconRes = R.drawable.lightning,
            title = "15s",
            subtitle = "Per Question",
            background = MatchIQColors.victoryGold.copy(alpha = 0.15f),
            tint = MatchIQColors.victoryGold,
            modifier = Modifier
                .weight(1f)
        )
    }
}
/**
 * One feature card. The background and the border share a scaled 20dp corner shape, and padding is
 * applied after them, so the content is inset inside the border. The title doubles as the icon's
 * contentDescription.
 */
@Composable
private fun FeatureCard(
    iconRes: Int,
    title: String,
    subtitle: String,
    background: Color,
    tint: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(
                color = background,
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(20.dp))
            )
            .border(
                1.5.dp,
                tint.copy(alpha = 0.5f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(20.dp))
            )
            .padding(MaterialTheme.appSpacing.medium),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Icon over a soft radial glow
            Box(
                contentAlignment = Alignment.Center
            ) {
                // A fixed 50dp glow, not an adaptive size, sits behind the adaptive 36dp icon. The
                // Box draws the glow first, so the icon is on top.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(tint.copy(alpha = 0.3f), Color.Transparent)
                            ),
                            shape = CircleShape
                        )
                )
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = title,
                    modifier = Modifier.adaptiveSize(36.dp),
                    tint = tint
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            Text(
                text = title,
                color = MatchIQColors.textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = subtitle,
                color = MatchIQColors.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
/**
 * Two identical avatar circles flank an orange versus icon. Only the labels and the content
 * descriptions differ between the two sides. The border width is scaled through appDimensions, so
 * it grows with the adaptive avatar size.
 */
@Composable
private fun OneVsOneVisual() {
    val colors = MatchIQColors

    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraLarge),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .adaptiveSize(55.dp)
                    .background(colors.electricBlue.copy(alpha = 0.2f), CircleShape)
                    .border(
                        MaterialTheme.appDimensions.scaledSize(2.dp),
                        colors.electricBlue,
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.welcomescreenperson_icon),
                    contentDescription = "You",
                    modifier = Modifier.adaptiveSize(42.dp),
                    tint = colors.electricBlue
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            Text(
                text = "YOU",
                color = colors.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Icon(
            painter = painterResource(R.drawable.versus_icon_1),
            contentDescription = "Versus",
            modifier = Modifier.adaptiveSize(24.dp),
            tint = colors.fireOrange
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .adaptiveSize(55.dp)
                    .background(colors.electricBlue.copy(alpha = 0.2f), CircleShape)
                    .border(
                        MaterialTheme.appDimensions.scaledSize(2.dp),
                        colors.electricBlue,
                        CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.welcomescreenperson_icon),
                    contentDescription = "Rival",
                    modifier = Modifier.adaptiveSize(42.dp),
                    tint = colors.electricBlue
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
            Text(
                text = "RIVAL",
                color = colors.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
/**
 * Translucent stats card at 92% width. The four evenly spaced border stops keep the top third
 * faint at alpha 0.1, ramp up through the middle third, and hold alpha 0.4 along the bottom third.
 */
@Composable
private fun FeatureHighlights() {
    val colors = MatchIQColors

    Box(
        modifier = Modifier
            .fillMaxWidth(0.92f)
            .background(
                color = colors.cardBackground.copy(alpha = 0.6f),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(16.dp))
            )
            .border(
                2.dp,
                Brush.verticalGradient(
                    listOf(
                        colors.electricBlue.copy(alpha = 0.1f),
                        colors.electricBlue.copy(alpha = 0.1f),
                        colors.electricBlue.copy(alpha = 0.4f),
                        colors.electricBlue.copy(alpha = 0.4f)
                    )
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(16.dp))
            )
            .padding(
                horizontal = MaterialTheme.appSpacing.large,
                vertical = MaterialTheme.appSpacing.medium
            )
    ) {
        // SpaceEvenly spreads the three stats and the two dividers with equal gaps across the
        // card's width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatItem("1v1", "Live Battles")
            VerticalDivider()
            StatItem("15+", "Languages")
            VerticalDivider()
            StatItem("15s", "Per Question")
        }
    }
}
/**
 * A bold value over a smaller centered label, stacked in a column.
 */
@Composable
private fun StatItem(value: String, label: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = MatchIQColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        Text(
            text = label,
            color = MatchIQColors.textSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
/**
 * material3's VerticalDivider is not imported, so calls in this file resolve to this local 1dp by
 * 40dp line.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(40.dp)
            .background(MatchIQColors.borderDefault.copy(alpha = 0.3f))
    )
}
/**
 * Tagline carousel. The list is remembered, so the LaunchedEffect key stays the same and the timer
 * loop keeps running until the composable leaves the composition, which cancels it.
 */
@Composable
private fun RotatingValueProposition() {
    val highlights = remember {
        listOf(
            Pair("Challenge rivals in real-time 1v1 quizzes", MatchIQColors.electricBlue),
            Pair("Cricket \u2022 Football \u2022 General Knowledge", MatchIQColors.textPrimary),
            Pair("Think fast - 15-second timed questions", MatchIQColors.fireOrange),
            Pair("Battle Players Worldwide in Live Quiz Duels", MatchIQColors.textPrimary),
            Pair("Dominate ranks, climb global leaderboards", MatchIQColors.fireOrange)
        )
    }

    var currentIndex by remember { mutableStateOf(0) }

    // change every 3 seconds
    LaunchedEffect(highlights) {
        while (true) {
            delay(3000)
            // The modulo wraps the index around the five entries, so index 4 goes back to 0. A
            // full cycle through all taglines takes 15 seconds.
            currentIndex = (currentIndex + 1) % highlights.size
        }
    }

    // The target state is the whole Pair, compared by equality, so every index change animates.
    // The new text fades in over 600ms while rising from a third of its height below its place;
    // the old text fades out over 400ms while rising a third of its height.
    AnimatedContent(
        targetState = highlights[currentIndex],
        transitionSpec = {
            (fadeIn(animationSpec = tween(600)) +
                slideInVertically(animationSpec = tween(600)) { it / 3 }) togetherWith
                (fadeOut(animationSpec = tween(400)) +
                    slideOutVertically(animationSpec = tween(400)) { -it / 3 })
        },
        label = "valueCarousel"
    ) { highlight ->
        Text(
            text = highlight.first,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            color = highlight.second,
            textAlign = TextAlign.Center,
        )
    }
}
