/*
 * Draws a player's avatar image in a rounded square, with an optional pulsing blue glow, a
 * state-coloured border, a VIP badge, a score badge and name and points labels underneath. Every
 * size starts as a base dp or sp value and is scaled through the theme's adaptive dimensions
 * before use. The flags choose colours in a fixed priority: premium first, then winner, then
 * highlighted, then a faint white default. When onClick is given, the whole column becomes
 * clickable and runs haptic and sound feedback before the callback. A private helper builds up to
 * two uppercase initials from a name.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylevik.matchiq.app.AppResources
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager

import com.cylevik.matchiq.app.util.avatars.avatarDrawableRes

/**
 * Player avatar component with score display and highlight states
 */
@Composable
fun PlayerAvatar(
    modifier: Modifier = Modifier,
    name: String,
    avatar: String,
    initials: String? = null,
    size: PlayerAvatarSize = PlayerAvatarSize.Medium,
    highlighted: Boolean = false,
    isWinner: Boolean = false,
    score: Int? = null,
    showName: Boolean = true,
    isPremium: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    val dimensions = MaterialTheme.appDimensions
    val spacing = MaterialTheme.appSpacing
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current
    
    // The size enum holds base values only; the final avatar size comes from
    // dimensions.scaledSize.
    val avatarSize = dimensions.scaledSize(size.baseSize.dp)
    val textSize = dimensions.scaledFontSize(size.baseFontSize.sp)
    val borderWidth = dimensions.scaledStrokeWidth(2.dp)
    // This scaled 8dp is used twice: as the corner radius of the shared shape and as the extra
    // width of the glow box. The glow box is centred, so it sticks out by half of glowRadius on
    // each side.
    val glowRadius = dimensions.scaledSize(8.dp)
    val shape = RoundedCornerShape(glowRadius)
    
    // The transition is created on every call. When highlighted is false, both bounds are 0, so
    // the alpha stays at 0. When highlighted is true, the alpha moves from 0.3 to 0.8 over 1500 ms
    // and then back, so one full pulse takes 3 seconds.
    val infiniteTransition = rememberInfiniteTransition(label = "avatarGlow")
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = if (highlighted) 0.3f else 0f,
        targetValue = if (highlighted) 0.8f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )
    
    // Order matters here. A premium player gets a gold border whether or not they won. A
    // highlighted winner also gets gold rather than blue, although its glow is still blue.
    val borderColor = when {
        isPremium -> MatchIQColors.victoryGold
        isWinner -> MatchIQColors.victoryGold
        highlighted -> MatchIQColors.electricBlue
        else -> Color.White.copy(alpha = 0.3f)
    }
    
    // Click without ripple; plays haptic and sound feedback before the callback
    val clickableModifier = if (onClick != null) {
        // The clickable is added after the caller's modifier, so any size or padding the caller
        // set also bounds the click area. The interaction source is remembered so it lasts across
        // recompositions. At this point only the haptic depends on AppSettings; the sound call
        // runs on every click.
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {
                if (AppSettings.isHapticFeedbackEnabled()) {
                    hapticManager.performClickHaptic()
                }
                soundManager.playSoundEffect(SoundManager.SoundType.BUTTON_CLICK)
                onClick()
            }
        )
    } else {
        // Without a callback, the caller's modifier is used unchanged and nothing responds to
        // taps.
        modifier
    }
    
    Column(
        modifier = clickableModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The children stack in code order: glow, avatar, VIP badge, score badge. Each later child
        // draws over the earlier ones.
        Box(contentAlignment = Alignment.Center) {
            // Pulsing glow behind the avatar
            if (highlighted) {
                // The gradient radius is given in pixels, so it is converted with LocalDensity. It
                // equals the full width of the glow box, which means the edge is only about
                // halfway faded. For example, with a 56dp glow box the centre is 28dp from the
                // edge while the radius is 56dp.
                Box(
                    modifier = Modifier
                        .size(avatarSize + glowRadius)
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    MatchIQColors.electricBlue.copy(alpha = glowAlpha),
                                    Color.Transparent
                                ),
                                radius = with(LocalDensity.current) { (avatarSize + glowRadius).toPx() }
                            ),
                            shape = shape
                        )
                )
            }

            // The border is applied before the clip, so its stroke is not cut off by the clip. The
            // premium state uses a thicker scaled 3dp stroke.
            Box(
                modifier = Modifier
                    .size(avatarSize)
                    .border(
                        width = if (isPremium) dimensions.scaledStrokeWidth(3.dp) else borderWidth,
                        color = borderColor,
                        shape = shape
                    )
                    .clip(shape)
                    .background(
                        color = when {
                            // The fill tint ignores isWinner. A winner who is neither premium nor
                            // highlighted keeps the faint white fill and shows the win only
                            // through its gold border.
                            isPremium -> MatchIQColors.victoryGold.copy(alpha = 0.15f)
                            highlighted -> MatchIQColors.electricBlue.copy(alpha = 0.2f)
                            else -> Color.White.copy(alpha = 0.1f)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The avatar key is turned into a drawable id by avatarDrawableRes, and that id is
                // painted here.
                Image(
                    painter = painterResource(id = avatarDrawableRes(avatar)),
                    contentDescription = "User Avatar",
                    modifier = Modifier.fillMaxSize(), // Let the image fill the properly sized Box
                    contentScale = ContentScale.Crop // Crop to fill and maintain aspect ratio
                )
            }

            // VIP badge at the top end corner
            if (isPremium) {
                // The scaled offset moves the badge 2dp right and 2dp up, so it sits over the
                // avatar's corner. The parent Box does not clip it.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = dimensions.scaledPadding(2.dp), y = dimensions.scaledPadding(-2.dp))
                        .adaptiveSize(22.dp)
                        .background(MatchIQColors.textPrimary, CircleShape)
                        .border(dimensions.scaledStrokeWidth(1.5.dp), MatchIQColors.arenaDarker, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Color.Unspecified leaves the icon's own colours untinted.
                    Icon(
                        painter = painterResource(id = AppResources.drawable.premium_vip_icon),
                        contentDescription = "Premium VIP",
                        modifier = Modifier
                            .adaptiveSize(20.dp)
                            .padding(spacing.ex_traSmall),
                        tint = Color.Unspecified
                    )
                }
            }

            // Score badge at the top end corner, on a gold background
            score?.let {
                // This badge is shifted 4dp right and 4dp up. In both badges the upward move comes
                // from a negative y offset.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = dimensions.scaledPadding(4.dp), y = -dimensions.scaledPadding(4.dp))
                        .adaptiveSize(20.dp)
                        .background(MatchIQColors.victoryGold, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The text is limited to one line with an ellipsis, so a score too wide for
                    // the small circle is shortened.
                    Text(
                        text = "$it",
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold,
                        color = MatchIQColors.arenaDarker,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // This gap is always added, even when no name is shown below.
        Spacer(modifier = Modifier.height(spacing.ex_traSmall))

        // A name that is empty or only whitespace is hidden even when showName is true. The "pts"
        // line lives inside this block, so without a visible name the score appears only as the
        // badge.
        if (showName && name.isNotBlank()) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing.ex_traSmall)
            ) {
                Text(
                    text = name,
                    style = when (size) {
                        // This when covers every enum value, so adding a new size requires a new
                        // branch here and in the points label.
                        PlayerAvatarSize.Small -> MaterialTheme.typography.labelSmall
                        PlayerAvatarSize.Medium -> MaterialTheme.typography.labelMedium
                        PlayerAvatarSize.Large -> MaterialTheme.typography.labelLarge
                        PlayerAvatarSize.ExtraLarge -> MaterialTheme.typography.bodyMedium
                    },
                    fontWeight = FontWeight.SemiBold,
                    color = when {
                        // The name colour follows the fill's priority, not the border's: winners
                        // without premium or highlight get plain white.
                        isPremium -> MatchIQColors.victoryGold
                        highlighted -> MatchIQColors.electricBlue
                        else -> Color.White
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                if (score != null) {
                    // For example, a score of 12 shows as "12 pts".
                    Text(
                        text = "$score pts",
                        style = when (size) {
                            PlayerAvatarSize.Small -> MaterialTheme.typography.labelSmall
                            PlayerAvatarSize.Medium -> MaterialTheme.typography.labelMedium
                            PlayerAvatarSize.Large -> MaterialTheme.typography.labelLarge
                            PlayerAvatarSize.ExtraLarge -> MaterialTheme.typography.bodyMedium
                        },
                        fontWeight = FontWeight.Bold,
                        color = MatchIQColors.victoryGold
                    )
                }
            }
        }
    }
}

@Composable
private fun ShowInitials(name: String, fontSize: TextUnit) {
    // The name is split on single spaces, and the first letter of each word is uppercased.
    // Repeated spaces produce empty pieces, which have no first character and are dropped by
    // mapNotNull. For example, "ann  marie lee" becomes A, M, L, and take(2) gives "AM". An empty
    // name gives an empty string.
    val initials = name
        .split(" ")
        .mapNotNull { it.firstOrNull()?.uppercaseChar()?.toString() }
        .take(2)
        .joinToString("")

    // The caller's fontSize is applied directly instead of taking the size from a typography
    // style.
    Text(
        text = initials,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        color = MatchIQColors.textPrimary
    )
}
