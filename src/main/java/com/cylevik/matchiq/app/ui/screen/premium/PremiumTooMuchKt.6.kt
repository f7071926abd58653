package com.cylevik.matchiq.app.ui.screen.premium

import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import avatar.AvatarMapper
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.util.HapticManager
import com.cylevik.matchiq.app.util.LocalHapticManager
import com.cylevik.matchiq.app.util.LocalSoundManager
import com.cylevik.matchiq.app.util.SoundManager

@Composable
private fun PremiumUserAvatar(user: PremiumUser) {
    // The username in the label gives each avatar's transition its own name in tooling. Every
    // avatar runs a separate infinite animation.
    val infiniteTransition = androidx.compose.animation.core.rememberInfiniteTransition(label = "avatarPulse_${user.username}")
    // Pulses from 1.0 to 1.08 over 1500 ms and back, so one full cycle takes 3000 ms. At 58 dp the
    // peak is about 62.6 dp, but scale only affects drawing, so neighbours never shift.
    val avatarScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.08f,
        animationSpec = androidx.compose.animation.core.infiniteRepeatable(
            animation = androidx.compose.animation.core.tween(1500),
            repeatMode = androidx.compose.animation.core.RepeatMode.Reverse
        ),
        label = "avatarScale"
    )
    // The same shape is used for the clip and the border, so the gradient ring follows the clipped
    // corners exactly.
    val avatarShape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))

    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        modifier = androidx.compose.ui.Modifier.width(MaterialTheme.appDimensions.scaledSize(65.dp))
    ) {
        // Scale is applied to this outer box, so the badge pulses in step with the image instead
        // of staying still.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .adaptiveSize(58.dp)
                .scale(avatarScale)
        ) {
            // Crop fills the square box whatever the drawable's aspect ratio, and never
            // letterboxes.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = AvatarMapper.getRes(user.avatarName)),
                contentDescription = "Avatar",
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .clip(avatarShape)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(3.dp),
                        brush = androidx.compose.ui.graphics.Brush.linearGradient(
                            colors = listOf(
                                MatchIQColors.VictoryGold.copy(alpha = 0.9f),
                                MatchIQColors.ElectricBlue.copy(alpha = 0.6f)
                            )
                        ),
                        shape = avatarShape
                    ),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )

            // Premium badge
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .align(androidx.compose.ui.Alignment.TopEnd)
                    .offset(x = 4.dp, y = (-4).dp)
                    .adaptiveSize(20.dp)
                    .background(Color.White, CircleShape)
                    .border(
                        width = MaterialTheme.appDimensions.scaledSize(1.5.dp),
                        color = Color.Black.copy(alpha = 0.3f),
                        shape = CircleShape
                    ),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(id = com.cylevik.matchiq.app.R.drawable.premium_vip_icon),
                    contentDescription = "Premium",
                    modifier = androidx.compose.ui.Modifier.adaptiveSize(12.dp),
                    tint = Color.Cyan
                )
            }
        }

        // With one line and an ellipsis, a long username is cut off inside the fixed column width
        // instead of widening the avatar.
        androidx.compose.material3.Text(
            text = user.username,
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
private fun SocialProofBar() {
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .height(MaterialTheme.appDimensions.scaledSize(8.dp))
            .background(MatchIQColors.ArenaDark, RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp)))
    ) {
        // The fill fraction is a constant 0.75, so the bar always shows three quarters full. It
        // uses the same corner radius as the track so their ends line up.
        androidx.compose.foundation.layout.Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxHeight()
                .fillMaxWidth(0.75f)
                .background(
                    brush = androidx.compose.ui.graphics.Brush.horizontalGradient(
                        listOf(
                            MatchIQColors.ElectricBlue,
                            MatchIQColors.NeonGreen
                        )
                    ),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(4.dp))
                )
        )
    }
}

/**
 * onUpgrade goes to the button directly. isPurchasing both swaps its content and feeds its three
 * flags.
 */
@Composable
private fun StickyUpgradeButton(
    onUpgrade: () -> Unit,
    onLater: () -> Unit,
    isPurchasing: Boolean
) {
    // Composition locals are read here because the onClick lambda below is not composable and
    // cannot read them itself.
    val hapticManager = LocalHapticManager.current
    val soundManager = LocalSoundManager.current

    Column(
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
    ) {
        // Arguments are positional. All three flags are !isPurchasing, so they switch together
        // when a purchase starts and switch back when it ends.
        com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth(
            onUpgrade,
            Modifier
                .fillMaxWidth()
                .height(MaterialTheme.appDimensions.scaledSize(60.dp)),
            com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant.Warning,
            com.cylevik.matchiq.app.ui.components.MatchIQButtonSize.ExtraLarge,
            !isPurchasing,
            !isPurchasing,
            !isPurchasing
        ) {
            // While purchasing, a spinner replaces the label inside the same button, so the button
            // keeps its 60 dp scaled height.
            if (isPurchasing) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Row(
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
                ) {
                    // 22.sp.value.dp takes the bare number 22 as dp, so the icon size ignores the
                    // user's font scale.
                    Icon(
                        painter = androidx.compose.ui.res.painterResource(id = com.cylevik.matchiq.app.R.drawable.star_rate_icon),
                        contentDescription = "Crown",
                        modifier = Modifier.adaptiveSize(22.sp.value.dp)
                    )

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "UNLOCK PREMIUM NOW",
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Black,
                            letterSpacing = 0.5.sp,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = "Limited time offer",
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }

                    Icon(
                        painter = androidx.compose.ui.res.painterResource(id = com.cylevik.matchiq.app.R.drawable.star_rate_icon),
                        contentDescription = "Star",
                        modifier = Modifier.adaptiveSize(22.sp.value.dp)
                    )
                }
            }
        }

        // Clickable comes before padding, so the padded area is part of the touch target.
        // Indication is null, so there is no ripple, and the only feedback is the haptic and sound
        // fired before onLater().
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        hapticManager.perform(HapticManager.Event.SapmoButton)
                        soundManager.play(SoundManager.Event.SapmoButton)
                        onLater()
                    }
                )
                .padding(vertical = MaterialTheme.appSpacing.small)
        ) {
            // The low alpha keeps this option visually secondary to the upgrade button.
            Text(
                text = "Maybe Later",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.4f),
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
