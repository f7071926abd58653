/*
 * Builds the in-match emote UI: a bottom sheet where the player picks a Lottie emote or a short
 * text message, the card and pill buttons inside it, and a badge that shows an emote over an
 * avatar for three seconds. EmotePanel lays out availableEmotes as EmoteCardButton cards and
 * quickMessages as QuickMessageButton pills. It reports each pick through onEmoteClick as an
 * EmoteType plus either the Lottie file key or the message text. A 3000 ms cooldown, measured from
 * the caller-supplied lastEmoteAt, disables every button in the panel. The cards and the badge
 * both turn a file key into a raw resource through getLottieResId.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.EmoteMessage
import com.cylevik.matchiq.app.data.model.EmoteType
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Emote badge that expires after 3 seconds.
 * Rounded badge with blue border for own emotes, orange for the opponent's.
 */
@Composable
fun AvatarEmoteDisplay(
    emote: EmoteMessage,
    isMine: Boolean,
    size: Dp = 64.dp,
    onExpired: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Keyed on emote.id, so a new emote restarts the 3 s timer while recompositions with the same
    // id do not. If the badge leaves composition first, the effect is cancelled and onExpired is
    // never called.
    LaunchedEffect(emote.id) {
        delay(3000)
        onExpired()
    }

    val colors = MatchIQColors
    val avatarBg = colors.cardBackground
    // Own emotes get the blue border and the opponent's get the orange one; the fill is the same
    // card background for both.
    val borderColor = if (isMine) colors.electricBlue else colors.fireOrange

    // Corner, border and shadow sizes go through the theme's adaptive scaling helpers rather than
    // fixed dp values.
    val cornerRadius = MaterialTheme.appDimensions.scaledCornerRadius(10.dp)
    val borderWidth = MaterialTheme.appDimensions.scaledSize(2.5.dp)
    val elevation = MaterialTheme.appDimensions.scaledSize(6.dp)

    Surface(
        modifier = modifier.adaptiveSize(size),
        shape = RoundedCornerShape(cornerRadius),
        color = avatarBg,
        shadowElevation = elevation,
        border = BorderStroke(borderWidth, borderColor)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Text emotes render their content directly; every other type is treated as a Lottie
            // animation looked up by its type's file key.
            when (emote.getEmoteType()) {
                EmoteType.TEXT -> {
                    // Limited to two lines with a tight 13 sp line height so a short message fits
                    // inside the square badge, which defaults to 64 dp.
                    Text(
                        text = emote.content,
                        modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.extraSmall),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 13.sp,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                else -> {
                    // An unknown file key falls back to the smiley animation inside
                    // getLottieResId, so a type with no matching resource still shows something.
                    val resId = getLottieResId(emote.getEmoteType().lottieFileName)
                    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
                    // Loops forever; the 3 s timer above, not the animation, decides when the
                    // badge is done.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.fillMaxSize().padding(MaterialTheme.appSpacing.extraSmall),
                        iterations = LottieConstants.IterateForever
                    )
                }
            }
        }
    }
}

/**
 * Button card showing a Lottie animation preview.
 * Gradient background and press scaling.
 */
@Composable
fun EmoteCardButton(
    emoteConfig: EmoteConfig,
    onClick: () -> Unit,
    enabled: Boolean = true,
    respectReducedMotion: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Loaded from the config's own file key, which is the same key EmotePanel sends in
    // onEmoteClick, so the preview matches what is sent.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(getLottieResId(emoteConfig.lottieFileName)))

    // Set true on each click and cleared 150 ms later to produce a short press bounce.
    var isPressed by remember { mutableStateOf(false) }
    // Disabled cards rest at 0.92, a press dips to 0.88 and enabled idle cards sit at 1. The low
    // damping ratio makes the spring overshoot, so the press reads as a bounce.
    val scale by animateFloatAsState(
        targetValue = if (!enabled) 0.92f else if (isPressed) 0.88f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "pressScale"
    )

    val corner = MaterialTheme.appDimensions.scaledCornerRadius(14.dp)
    val shape = RoundedCornerShape(corner)

    // A remembered source is passed with indication = null so clicks show no ripple; the scale
    // change is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters. Scale comes first so the shadow, clip, background and border all
    // shrink together. Clip comes before background so the gradient follows the rounded shape.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .scale(scale)
            .shadow(MaterialTheme.appDimensions.scaledSize(6.dp), shape)
            .clip(shape)
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.cardBackground,
                        MatchIQColors.cardBackgroundVariant
                    )
                )
            )
            .border(
                MaterialTheme.appDimensions.scaledSize(3.dp),
                MatchIQColors.electricBlue.copy(alpha = 0.5f),
                shape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {
                    isPressed = true
                    onClick()
                    MainScope().launch {
                        // The reset waits 150 ms, long enough for the dip toward 0.88 to show
                        // before the spring returns to 1.
                        delay(150)
                        isPressed = false
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Disabled cards are dimmed to half opacity on top of the smaller scale. The 8 dp inset
        // keeps the animation off the border.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appDimensions.scaledSize(8.dp))
                .alpha(if (enabled) 1f else 0.5f),
            contentAlignment = Alignment.Center
        ) {
            // With reduced motion the preview plays once and stops; otherwise it loops.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                iterations = if (respectReducedMotion) 1 else LottieConstants.IterateForever
            )
        }
    }
}

/**
 * Modal bottom sheet with emote grid and quick messages.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmotePanel(
    onEmoteClick: (EmoteType, String) -> Unit,
    onDismiss: () -> Unit,
    lastEmoteAt: Long = 0L,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Read once when the panel enters composition. Changing the system animator scale while the
    // panel is open has no effect until it is shown again.
    val animationScale = remember {
        android.provider.Settings.Global.getFloat(
            context.contentResolver,
            android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        )
    }
    // A scale below 0.5 makes each preview play only once. For example, a value of 0, which is
    // what the setting holds when animations are turned off, gives true.
    val respectReducedMotion = animationScale < 0.5f

    // Live cooldown ticker
    var currentTime by remember { mutableStateOf(System.currentTimeMillis()) }
    // Refreshes currentTime every 100 ms so remainingMs is recomputed and the buttons re-enable
    // within about a tenth of a second of the cooldown ending. The loop stops when the panel
    // leaves composition.
    LaunchedEffect(Unit) {
        delay(100)
        while (true) {
            currentTime = System.currentTimeMillis()
            delay(100)
        }
    }
    // 3 second cooldown since the last emote
    val remainingMs = (3000L - (currentTime - lastEmoteAt)).coerceAtLeast(0L)
    // Example: if lastEmoteAt was 1200 ms ago, 3000 - 1200 = 1800 ms remain and the panel is on
    // cooldown. If it was 3500 ms ago, the result is -500, which is clamped to 0. The default of 0
    // makes the elapsed time huge, so a panel with no earlier emote starts off cooldown.
    val isOnCooldown = remainingMs > 0L

    val sheetShape = RoundedCornerShape(
        topStart = MaterialTheme.appDimensions.scaledCornerRadius(20.dp),
        topEnd = MaterialTheme.appDimensions.scaledCornerRadius(20.dp)
    )

    // A transparent scrim leaves the screen behind the sheet undimmed while it is open.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = sheetShape,
        containerColor = MatchIQColors.arenaDark,
        scrimColor = Color.Transparent,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MatchIQColors.arenaDark)
                .padding(horizontal = MaterialTheme.appSpacing.medium)
                .padding(bottom = MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(MaterialTheme.appSpacing.medium))

            // Emote grid - fixed height for 2-row layout
            LazyHorizontalGrid(
                rows = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.appDimensions.scaledSize(180.dp)),
                contentPadding = PaddingValues(horizontal = MaterialTheme.appSpacing.small),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
            ) {
                // Two fixed rows in a horizontal grid, so the 13 emotes fill column by column and
                // scroll sideways. Each card has a fixed scaled width of 80 dp and a square aspect
                // ratio.
                items(availableEmotes) { emoteConfig ->
                    EmoteCardButton(
                        emoteConfig = emoteConfig,
                        onClick = {
                            if (!isOnCooldown) {
                                // The click handler checks the cooldown again and sends the
                                // config's file key as the second argument, not its display label.
                                onEmoteClick(emoteConfig.type, emoteConfig.lottieFileName)
                            }
                        },
                        enabled = !isOnCooldown,
                        respectReducedMotion = respectReducedMotion,
                        modifier = Modifier.width(MaterialTheme.appDimensions.scaledSize(80.dp)).aspectRatio(1f)
                    )
                }
            }

            Spacer(Modifier.height(MaterialTheme.appSpacing.extraSmall))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Quick messages row 1
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                ) {
                    // The split relies on exactly six quickMessages: take(3) and takeLast(3) give
                    // Easy/Nice/Wow and Ouch/Lucky/GG. With fewer than six entries, the two rows
                    // would share entries.
                    quickMessages.take(3).forEach { msg ->
                        QuickMessageButton(
                            text = msg,
                            onClick = {
                                if (!isOnCooldown) {
                                    // Text picks send EmoteType.TEXT with the message itself as
                                    // the content, the same form AvatarEmoteDisplay renders as
                                    // text.
                                    onEmoteClick(EmoteType.TEXT, msg)
                                }
                            },
                            enabled = !isOnCooldown,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }

                // Quick messages row 2
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)
                ) {
                    quickMessages.takeLast(3).forEach { msg ->
                        QuickMessageButton(
                            text = msg,
                            onClick = {
                                if (!isOnCooldown) {
                                    onEmoteClick(EmoteType.TEXT, msg)
                                }
                            },
                            enabled = !isOnCooldown,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }

            Spacer(Modifier.height(MaterialTheme.appSpacing.medium))
        }
    }
}

// ---- Data and helpers ----

val quickMessages = listOf("Easy!", "Nice!", "Wow!", "Ouch!", "Lucky!", "GG!")

/**
 * This order is the grid order. The third value is the key passed to getLottieResId, and several
 * keys differ from their label; for example, Laugh uses emoji_test and Thumbs Up uses three_emoji.
 */
val availableEmotes = listOf(
    EmoteConfig(EmoteType.LOTTIE_THINKING, "Thinking", "thinking"),
    EmoteConfig(EmoteType.LOTTIE_KISS, "Kiss", "kiss"),
    EmoteConfig(EmoteType.LOTTIE_HAPPY, "Happy", "smiley_emoji"),
    EmoteConfig(EmoteType.LOTTIE_LAUGH, "Laugh", "emoji_test"),
    EmoteConfig(EmoteType.LOTTIE_CRY, "Cry", "crying_emoji"),
    EmoteConfig(EmoteType.LOTTIE_WOW, "Wow", "wow"),
    EmoteConfig(EmoteType.LOTTIE_COOL, "Cool", "cool_emoji"),
    EmoteConfig(EmoteType.LOTTIE_WINK, "Wink", "wink"),
    EmoteConfig(EmoteType.LOTTIE_PARTY, "Party", "party"),
    EmoteConfig(EmoteType.LOTTIE_RAISED_EYEBROW, "Skeptical", "raised_eyebrow"),
    EmoteConfig(EmoteType.LOTTIE_ANGRY, "Angry", "angry_emoji"),
    EmoteConfig(EmoteType.LOTTIE_THUMBS_UP, "Thumbs Up", "three_emoji"),
    EmoteConfig(EmoteType.LOTTIE_YAWN, "Yawn", "yawn_emoji")
)

/**
 * Maps a file key to a raw Lottie resource. Some keys point at a resource with a different name,
 * such as kiss to lovely_kiss, and any unmatched key returns the smiley animation.
 */
private fun getLottieResId(fileName: String) = when (fileName) {
    "smiley_emoji" -> R.raw.smiley_emoji
    "kiss" -> R.raw.lovely_kiss
    "cool_emoji" -> R.raw.cool_emoji
    "crying_emoji" -> R.raw.crying_emoji
    "emoji_test" -> R.raw.emoji_test      // Laugh
    "raised_eyebrow" -> R.raw.raised_eyebrow_emoji // Skeptical
    "wow" -> R.raw.wow
    "party" -> R.raw.party
    "wink" -> R.raw.wink
    "three_emoji" -> R.raw.three_emoji     // Thumbs Up
    "angry_emoji" -> R.raw.angry_emoji
    "yawn_emoji" -> R.raw.yawn_emoji
    "thinking" -> R.raw.thinking
    else -> R.raw.smiley_emoji
}

/**
 * Pill button for one quick text message. When disabled it shrinks to 0.95 scale and greys its
 * text, and the Surface's enabled flag blocks clicks.
 */
@Composable
fun QuickMessageButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) {
    val scale by animateFloatAsState(targetValue = if (enabled) 1f else 0.95f, label = "buttonScale")

    // The same rounded shape is given to the shadow and to the Surface so the shadow outline
    // matches the clipped background.
    Surface(
        onClick = onClick,
        modifier = modifier
            .scale(scale)
            .shadow(
                MaterialTheme.appDimensions.scaledSize(4.dp),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            ),
        enabled = enabled,
        shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
        color = MatchIQColors.cardBackground.copy(alpha = 0.8f)
    ) {
        Box(
            modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium, vertical = MaterialTheme.appSpacing.small),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = if (enabled) Color.White else Color.Gray,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
