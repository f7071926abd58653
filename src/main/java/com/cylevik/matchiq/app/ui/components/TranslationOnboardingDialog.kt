/*
 * Shows a modal dialog that introduces question translation, with its headline, body text and
 * bottom actions chosen from two flags, isPremium and allowNavigation. The public composable
 * stacks a header row, an icon badge, the text, three feature rows drawn by the private
 * FeatureItem helper, and then one of four action areas. Every button only forwards to a caller
 * lambda, and the dialog keeps no state of its own. It disappears only when the caller reacts to
 * onDismiss by leaving it out of composition.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * When allowNavigation is true, the dialog offers a way forward: settings for premium users, an
 * upgrade for others. When it is false, the dialog is informational and its only action is Got It.
 * Only one of onGoToSettings and onUpgradePremium is ever wired to a button, and only when
 * allowNavigation is true. Both default to empty lambdas, so a caller that omits the one in use
 * gets a button that does nothing.
 */
@Composable
fun TranslationOnboardingDialog(
    isPremium: Boolean,
    allowNavigation: Boolean = true,
    onDismiss: () -> Unit,
    onGoToSettings: () -> Unit = {},
    onUpgradePremium: () -> Unit = {},
) {
    // With Compose's default dialog properties, a back press or a tap outside the card calls
    // onDismiss, the same callback used by the close icon and the dismiss buttons.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        GlowingCard(
            modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.medium),
            variant = GlowingCardVariant.Neon,
        ) {
            // The card's own padding keeps it off the screen edges. This inner padding insets the
            // content inside the card's border.
            Column(
                modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SpaceBetween with three children puts the spacer on the left, the icon-and-title
                // group in the middle and the close button on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Balances the close button so the title stays centered
                    Spacer(modifier = Modifier.width(MaterialTheme.appDimensions.scaledSize(40.dp)))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The contentDescription is null because the text beside it already names
                        // the section, so the icon is decorative for accessibility.
                        Icon(
                            painter = painterResource(R.drawable.language_icon),
                            contentDescription = null,
                            modifier = Modifier.adaptiveSize(40.dp),
                            tint = MatchIQColors.electricBlue,
                        )
                        Text(
                            text = "Translation",
                            color = MatchIQColors.electricBlue,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    // This shares onDismiss with the outside tap and the Maybe Later and Got It
                    // buttons, so the caller cannot tell which of these closed the dialog.
                    IconButton(onClick = onDismiss) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close",
                            tint = Color.White,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

                // The same rounded shape goes to both background and border, so the outline
                // follows the gradient fill's corners. The gradient runs from 0.3 alpha at the
                // centre to 0.1 at the edge.
                Box(
                    modifier = Modifier
                        .adaptiveSize(80.dp)
                        .background(
                            brush = Brush.radialGradient(
                                listOf(
                                    MatchIQColors.electricBlue.copy(alpha = 0.3f),
                                    MatchIQColors.electricBlue.copy(alpha = 0.1f),
                                )
                            ),
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)),
                        )
                        .border(
                            width = 2.dp,
                            color = MatchIQColors.electricBlue.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(24.dp)),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 60dp icon sits centred in the 80dp badge, leaving 10dp of margin on each
                    // side before any scaling that adaptiveSize applies.
                    Icon(
                        painter = painterResource(R.drawable.language_icon),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(60.dp),
                        tint = MatchIQColors.electricBlue,
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

                // The headline depends only on allowNavigation; the premium status changes the
                // body text and the actions, not this line.
                Text(
                    text = if (allowNavigation) "Translate Questions" else "Translation Not Set",
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

                // Branch order matters here. The first two cases consume every allowNavigation
                // false combination, so the later isPremium case and the else only apply when
                // allowNavigation is true. For example, allowNavigation true with isPremium false
                // skips the first three cases and lands on the else text.
                Text(
                    text = when {
                        !allowNavigation && isPremium -> "You haven't selected a translation language yet. Set it up in Settings before starting a battle to enjoy questions in your preferred language!"
                        !allowNavigation && !isPremium -> "Translation is a premium feature that lets you read questions in 15+ languages. Upgrade to Premium and set up your language in Settings!"
                        isPremium -> "Read questions in your preferred language! Set up your translation language in Settings first."
                        else -> "Unlock the power to read questions in your native language! This premium feature supports 15+ languages."
                    },
                    color = Color.White.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

                // The feature list is shown the same way in all four flag combinations, including
                // for users who cannot use the feature yet.
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                ) {
                    FeatureItem(
                        title = "\ud83c\uddee\ud83c\uddf3",
                        description = "15+ languages including Hindi, Tamil, Telugu, and more",
                    )
                    FeatureItem(
                        title = "\u26a1",
                        description = "Real-time translation during battles",
                    )
                    FeatureItem(
                        title = "\ud83c\udfaf",
                        description = "Toggle on/off anytime during gameplay",
                    )
                }

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraLarge))

                // This picks one of four action areas. With navigation, a premium user sees Go to
                // Settings, and a non-premium user sees Upgrade plus Maybe Later. Without
                // navigation, both see an info line and Got It.
                if (allowNavigation) {
                    if (isPremium) {
                        // There is no separate dismiss button in this state. The close icon and an
                        // outside tap remain the only ways out besides going to settings.
                        MatchIQButtonMaxWidth(
                            onClick = onGoToSettings,
                            modifier = Modifier.fillMaxWidth(),
                            variant = MatchIQButtonVariant.Primary,
                            size = MatchIQButtonSize.Large,
                        ) {
                            Text(text = "Go to Settings")
                        }
                    } else {
                        // Upgrade uses the Large size and Maybe Later the Default size, so the
                        // upgrade action stands out even though both use the Secondary variant.
                        Column(
                            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                        ) {
                            MatchIQButtonMaxWidth(
                                onClick = onUpgradePremium,
                                modifier = Modifier.fillMaxWidth(),
                                variant = MatchIQButtonVariant.Secondary,
                                size = MatchIQButtonSize.Large,
                            ) {
                                Text(text = "Upgrade to Premium Now")
                            }
                            MatchIQButtonMaxWidth(
                                onClick = onDismiss,
                                modifier = Modifier.fillMaxWidth(),
                                variant = MatchIQButtonVariant.Secondary,
                                size = MatchIQButtonSize.Default,
                            ) {
                                Text(text = "Maybe Later")
                            }
                        }
                    }
                } else {
                    // In this informational branch, no callback other than onDismiss is reachable.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Premium users get a hint pointing at the settings entry. Non-premium
                        // users instead get a badge row saying the feature needs a subscription.
                        if (isPremium) {
                            Text(
                                text = "\ud83d\udca1 Tip: Enable translation in Settings \u2192 Translation Language",
                                color = MatchIQColors.neonGreen,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        } else {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Color.Unspecified leaves the drawable's own colours untouched
                                // instead of tinting it one flat colour like the other icons.
                                Icon(
                                    painter = painterResource(R.drawable.premium_vip_icon),
                                    contentDescription = null,
                                    modifier = Modifier.adaptiveSize(24.dp),
                                    tint = Color.Unspecified,
                                )
                                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
                                Text(
                                    text = "Available with Premium subscription",
                                    color = MatchIQColors.victoryGold,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                            }
                        }
                        // This spacer is itself a child of a column that already uses
                        // spacedBy(small). The gap above Got It is therefore three small units,
                        // while the gap between the other children is one.
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                        // Got It only calls onDismiss. Whether translation gets set up afterwards
                        // is left entirely to the caller.
                        MatchIQButtonMaxWidth(
                            onClick = onDismiss,
                            modifier = Modifier.fillMaxWidth(),
                            variant = MatchIQButtonVariant.Primary,
                            size = MatchIQButtonSize.Large,
                        ) {
                            Text(text = "Got It")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one feature line: a short title string in titleMedium, followed by a dimmed description
 * at 0.8 alpha. The row's spacing keeps the two apart by the medium spacing unit, and the shared
 * vertical centring lines the title up with a single-line description.
 */
@Composable
private fun FeatureItem(
    title: String,
    description: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = description,
            color = Color.White.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
