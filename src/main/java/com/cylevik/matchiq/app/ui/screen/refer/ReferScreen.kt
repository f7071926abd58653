/*
 * Draws the referral screen: it collects user state from UserViewModel, shows the user's referral
 * code on a card with a COPY button, and offers a Share button that opens the system share sheet.
 * Both actions read user.referralCode at click time and skip when it is null. Copying goes through
 * copyReferralCode, which sets a MutableState flag shared with the screen; the screen reads it to
 * recolor and relabel the button, and a LaunchedEffect keyed on it clears it later. Sharing goes
 * through shareReferralCode, which builds a plain-text invite and hands it to an ACTION_SEND
 * chooser. A separate composable draws a grid of faint circles and bobbing stars.
 */
package com.cylevik.matchiq.app.ui.screen.refer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.Backgrounds.ReferralBackgroundEffects
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import kotlinx.coroutines.delay

/**
 * Uses the NavController only to leave the screen. The view model defaults to the Hilt instance
 * for the current navigation entry, and a caller may pass its own.
 */
@Composable
fun ReferScreen(
    navController: NavController,
    model: UserViewModel = hiltViewModel()
) {
    // Subscribes to the view model's state. Every emission recomposes the screen, so the card text
    // and both click handlers pick up the user as soon as it loads.
    val uiState by model.uiState.collectAsState()
    val user = uiState.user

    // System back pops this entry off the back stack, while the header arrow calls navigateUp;
    // both leave the screen.
    BackHandler { navController.popBackStack() }

    // The state object is kept alongside the delegate below. copyReferralCode is not composable
    // and writes the flag through this object, while composition reads it through codeCopied.
    // remember keeps the flag across recompositions.
    val codeCopiedState = remember { mutableStateOf(false) }
    var codeCopied by codeCopiedState
    // Until the user has loaded, this placeholder is what the card shows; COPY and Share do nothing
    // until the real code is known.
    val referralCode = user?.referralCode ?: "LOADING..."
    // Context and clipboard are read here during composition and captured by the click lambdas,
    // which run outside composition and cannot read CompositionLocals themselves.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // Resets the copied indicator two seconds after a copy
    LaunchedEffect(codeCopied) {
        // The effect is keyed on the flag's value, so it relaunches only when the value changes. A
        // second copy while the flag is already true changes nothing, so the two seconds count
        // from the first copy. When the flag flips back to false, the relaunched effect exits at
        // once.
        if (codeCopied) {
            delay(2000L)
            // Leaving the screen cancels the pending delay, so this write happens only while the
            // screen is still composed.
            codeCopied = false
        }
    }

    // Box children stack in declaration order, so the background effects draw first and the
    // content column sits on top of them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.ArenaDarker,
                        MatchIQColors.ArenaDark,
                        MatchIQColors.ArenaDark.copy(alpha = 0.95f),
                        MatchIQColors.ArenaDarker
                    )
                )
            )
    ) {

        ReferralBackgroundEffects()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.large)
        ) {
            AppHeader(
                title = "Refer & Earn",
                onBackClick = { navController.navigateUp() },
                titleColor = MatchIQColors.VictoryGold,
                buttonBackground = MatchIQColors.VictoryGold.copy(alpha = 0.2f),
                iconTint = MatchIQColors.VictoryGold
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = MaterialTheme.appSpacing.extraLarge),
                contentAlignment = Alignment.Center
            ) {
                // The column is centered in this Box and then shifted up by a scaled 85 dp. That
                // leaves the lower part of the Box to the share button aligned there, and spacedBy
                // puts the same large gap between every child.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = MaterialTheme.appDimensions.scaledSize((-85).dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
                ) {
                    // Adds space above the animation on top of the spacedBy gap.
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

                    // The 160 dp frame holds the glow and the animation, both 150 dp and centered;
                    // the glow is declared first, so it draws beneath.
                    Box(
                        modifier = Modifier.adaptiveSize(160.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Soft glow behind the animation
                        Box(
                            modifier = Modifier
                                .adaptiveSize(150.dp)
                                .background(
                                    Brush.radialGradient(
                                        listOf(
                                            MatchIQColors.ElectricBlue.copy(alpha = 0.3f),
                                            Color.Transparent
                                        )
                                    ),
                                    CircleShape
                                )
                                .blur(
                                    MaterialTheme.appDimensions.scaledSize(20.dp),
                                    BlurredEdgeTreatment.Rectangle
                                )
                        )

                        // Loads the raw Lottie resource asynchronously. The composition stays null
                        // until it is loaded, and LottieAnimation draws nothing meanwhile.
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.gift_refer_emoji)
                        )
                        // Loops the animation for as long as it stays in composition.
                        val progress by animateLottieCompositionAsState(
                            composition,
                            isPlaying = true,
                            iterations = LottieConstants.IterateForever
                        )

                        // progress is passed as a lambda, so the per-frame value is read at draw
                        // time instead of recomposing this screen on every frame.
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier = Modifier.adaptiveSize(150.dp)
                        )
                    }

                    Text(
                        text = "Refer Your Friends,\nEarn Rewards",
                        color = Color.White,
                        fontWeight = FontWeight.ExtraBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 36.sp,
                        style = MaterialTheme.typography.headlineMedium
                    )

                    // The glow and the card share this Box. The glow has a fixed scaled height of
                    // 70 dp, while the card's height follows its content and padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.appSpacing.medium)
                    ) {
                        // Blurred glow behind the code card
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.appDimensions.scaledSize(70.dp))
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            MatchIQColors.ElectricBlue.copy(alpha = 0.1f),
                                            MatchIQColors.NeonGreen.copy(alpha = 0.1f)
                                        )
                                    ),
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                                )
                                .blur(15.dp, BlurredEdgeTreatment.Rectangle)
                        )

                        // The code text is weighted and the COPY button is not, so the code takes
                        // all the width the button leaves and is centered in it.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(
                                    Color.White,
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                                )
                                .border(
                                    2.dp,
                                    Brush.horizontalGradient(
                                        listOf(
                                            MatchIQColors.ElectricBlue.copy(alpha = 0.5f),
                                            MatchIQColors.NeonGreen.copy(alpha = 0.3f)
                                        )
                                    ),
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                                )
                                .padding(
                                    horizontal = MaterialTheme.appSpacing.extraLarge,
                                    vertical = MaterialTheme.appSpacing.large
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Shows the placeholder until the user loads; a long code wraps inside
                            // the weighted width.
                            Text(
                                text = referralCode,
                                modifier = Modifier.weight(1f),
                                color = MatchIQColors.ElectricBlue,
                                fontWeight = FontWeight.ExtraBold,
                                letterSpacing = 3.sp,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall
                            )

                            // Both the background and the label read codeCopied, so a single flag
                            // change turns the button green and relabels it. indication = null
                            // removes the press ripple.
                            Box(
                                modifier = Modifier
                                    .background(
                                        if (codeCopied) MatchIQColors.NeonGreen else MatchIQColors.ElectricBlue,
                                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(10.dp))
                                    )
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Copies the loaded referral code and does nothing while
                                        // the user is null.
                                        user?.referralCode?.let { copyReferralCode(clipboardManager, it, codeCopiedState) }
                                    }
                                    .padding(
                                        horizontal = MaterialTheme.appSpacing.extraLarge,
                                        vertical = MaterialTheme.appSpacing.small
                                    )
                            ) {
                                Text(
                                    text = if (codeCopied) "✓ COPIED" else "COPY",
                                    color = Color.White,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                        }
                    }

                    Text(
                        text = "Invite your friends to join MatchIQ and get 50 coins bonus for each friend that joins using your referral code.",
                        modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                        color = Color.White.copy(alpha = 0.85f),
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    Text(
                        text = "Your friend also gets 50 coins on his Sign up.",
                        modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.medium),
                        color = MatchIQColors.NeonGreen,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Aligned to the bottom of the same Box that centers the content column, so the
                // button stays pinned to the bottom whatever the column's height.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.appSpacing.large)
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Glow behind the share button
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.9f)
                                .height(MaterialTheme.appDimensions.scaledSize(56.dp))
                                .background(
                                    Brush.radialGradient(
                                        listOf(
                                            MatchIQColors.VictoryGold.copy(alpha = 0.3f),
                                            Color.Transparent
                                        )
                                    ),
                                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                                )
                                .blur(20.dp, BlurredEdgeTreatment.Rectangle)
                        )

                        // The clickable sits on the Surface's own modifier, so the whole 56 dp
                        // gold bar is the tap target, with no ripple.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(MaterialTheme.appDimensions.scaledSize(56.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Reads the user from the latest composition when tapped;
                                    // before the user loads, the tap is ignored.
                                    user?.referralCode?.let { shareReferralCode(context, it) }
                                },
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp)),
                            color = MatchIQColors.VictoryGold,
                            shadowElevation = 8.dp
                        ) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "📤  Share Code",
                                    color = MatchIQColors.ArenaDarker,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a fixed grid of faint circles on a Canvas plus eight gold stars that move up and down
 * without end. All positions come from the loop index. Circle positions scale with the canvas
 * size, while star positions are fixed dp offsets from the top-left.
 */
@Composable
fun ReferralBackgroundEffects1() {
    // One transition drives every star; each animateFloat call below adds its own child animation
    // to it.
    val infiniteTransition = rememberInfiniteTransition(label = "background")

    Box(modifier = Modifier.fillMaxSize()) {
        // Static field of faint coloured circles
        Canvas(modifier = Modifier.fillMaxSize()) {
            val width = size.width
            val height = size.height
            // Fifteen circles form a 5-by-3 grid: the column is i % 5 and the row is i / 5, using
            // integer division.
            for (i in 0 until 15) {
                // Columns run from 0.1w to 0.9w. For example, i = 7 is column 2, so x = 0.1w +
                // 2w/5 = 0.5w.
                val x = width * 0.1f + i % 5 * width / 5.0f
                // Rows are h/4 apart, from 0.1h to 0.6h; i = 7 is row 1, so y = 0.1h + h/4 =
                // 0.35h.
                val y = height * 0.1f + i / 5 * height / 4.0f
                // Colors cycle blue, green and gold by i % 3, and alpha falls from 0.1 to 0.06
                // along that cycle so every circle stays faint. i = 7 gives 1, which is green.
                val color = when (i % 3) {
                    0 -> MatchIQColors.ElectricBlue.copy(alpha = 0.1f)
                    1 -> MatchIQColors.NeonGreen.copy(alpha = 0.08f)
                    else -> MatchIQColors.VictoryGold.copy(alpha = 0.06f)
                }
                // The radius grows with the index, from 40 px at i = 0 to 180 px at i = 14; i = 7
                // gets 110 px.
                drawCircle(
                    color = color,
                    radius = i * 10.0f + 40.0f,
                    center = Offset(x, y)
                )
            }
        }

        // Floating stars bobbing up and down
        for (i in 0 until 8) {
            // Each star has its own duration of 2000 ms plus 300 ms per index, so 2000 to 4100 ms,
            // and the stars drift out of step between -20 and 20. Reverse makes each one swing
            // back instead of jumping. Calling animateFloat in a loop keeps stable positions
            // because the count is fixed at eight.
            val offsetY by infiniteTransition.animateFloat(
                initialValue = -20.0f,
                targetValue = 20.0f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = i * 300 + 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "star_$i"
            )

            // Stars sit on a 4-by-2 grid: x is 100 dp per column (i % 4), and y is 200 dp per row
            // (i / 4) plus the animated offset. For example, i = 5 gives x = 100 dp and y = 200 dp
            // ± 20 dp. The 0.4 alpha modifier multiplies with the 0.3-alpha tint.
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = null,
                modifier = Modifier
                    .offset(x = (i % 4 * 100.0f).dp, y = (i / 4 * 200.0f + offsetY).dp)
                    .size(16.dp)
                    .alpha(0.4f),
                tint = MatchIQColors.VictoryGold.copy(alpha = 0.3f)
            )
        }
    }
}

/**
 * Puts the code on the clipboard and sets the copied flag, which the screen resets after two
 * seconds.
 */
fun copyReferralCode(clipboardManager: ClipboardManager, referralCode: String, codeCopied: MutableState<Boolean>) {
    // Replaces the clipboard contents with the code as plain text.
    clipboardManager.setText(AnnotatedString(referralCode))
    // Setting this flag recomposes everything in the screen that reads it and relaunches the
    // screen's reset effect.
    codeCopied.value = true
}

/**
 * Opens the share sheet with an invite text carrying the code and a Play link with the code as
 * referrer.
 */
fun shareReferralCode(context: Context, referralCode: String) {
    // trimIndent strips the shared leading indentation and the blank first and last lines, so the
    // message starts flush left. The code appears twice: once in the text, and once appended
    // unchanged as the referrer parameter of the store link.
    val shareText = """
    🎯 Join me on MatchIQ - Real-Time Quiz Battle Game!

    Challenge me in lightning-fast quiz battles! 
    ⚡ 15-second questions
    🏆 Global rankings
    🧠 Cricket, Football & General Knowledge

    Use code: $referralCode to get 50 bonus coins!

    Download: ${"https://play.google.com/store/apps/details?id=com.cylevik.matchiq.app&referrer=" + referralCode}
     """.trimIndent()
    // ACTION_SEND with type text/plain lets any app that accepts shared text receive the message
    // from EXTRA_TEXT.
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, shareText)
        type = "text/plain"
    }
    // createChooser shows the app picker every time, titled "Share MatchIQ", instead of sending
    // straight to a remembered default app.
    context.startActivity(Intent.createChooser(intent, "Share MatchIQ"))
}
