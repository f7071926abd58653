/*
 * Shows a modal dialog listing the tournament entry requirements, each marked met or not met, for
 * a given user level and league. The public composable turns the level and league into two
 * booleans and runs an endless alpha animation for the lock icon's shadow. It passes each
 * requirement's label, status and optional current-value line to the private RequirementItem card.
 * The dialog keeps no state besides that animation. Every way out (back press, tapping outside,
 * either button) calls the same onDismiss, so the caller decides whether the dialog stays on
 * screen.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.screen.home.isGoldLeagueOrHigher
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * userLevel is checked against a fixed threshold of 10, and userLeague is judged only through
 * isGoldLeagueOrHigher. The rest of the dialog is layout driven by those two results and by the
 * animated alpha.
 */
@Composable
fun TournamentEligibilityDialog(
    userLevel: Int,
    userLeague: String,
    onDismiss: () -> Unit
) {
    // The threshold is inclusive, so level 10 passes and level 9 fails. Keep it in step with the
    // "Level 10+" label and the userLevel < 10 check that builds the current-level line.
    val levelMet = userLevel >= 10
    // This result also decides whether the league item shows a current-league line, so the badge
    // and the hint cannot disagree.
    val leagueMet = isGoldLeagueOrHigher(userLeague)
    
    // Pulsing glow for the icon
    val infiniteTransition = rememberInfiniteTransition(label = "pulsingGlow")
    // glowAlpha moves linearly from 0.4 to 0.8 over 1000 ms and then back again because of
    // RepeatMode.Reverse, so one full pulse takes 2 s. It is read inside the graphicsLayer block
    // below, which is where the shadow picks up each new value.
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "alphaPulse"
    )
    
    // usePlatformDefaultWidth = false lets the card's fillMaxWidth(0.85f) set its width instead of
    // the platform's default dialog width. Back press and outside taps both go to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Card Container
        Column(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .background(
                    MatchIQColors.cardBackground,
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .border(
                    width = 2.dp,
                    color = MatchIQColors.fireRed.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .padding(MaterialTheme.appSpacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {
            // Icon with pulsing shadow glow
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = "Not Eligible",
                modifier = Modifier.adaptiveSize(48.dp)
                    .graphicsLayer {
                        // The shadow colours below only show when the elevation is above zero.
                        // 8.dp is converted to pixels with the layer's own density.
                        shadowElevation = 8.dp.toPx()
                        // The ambient and spot colours share the same animated alpha, so the whole
                        // glow brightens and fades together between 40% and 80% of fireOrange.
                        ambientShadowColor = MatchIQColors.fireOrange.copy(alpha = glowAlpha)
                        spotShadowColor = MatchIQColors.fireOrange.copy(alpha = glowAlpha)
                    },
                tint = MatchIQColors.fireRed
            )
            
            // Title - Not Eligible Yet
            Text(
                text = "Not Eligible Yet",
                color = MatchIQColors.fireRed,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            
            // Subtitle
            Text(
                text = "You don't meet all tournament requirements:",
                color = Color.White.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            
            // Requirements List Box
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MatchIQColors.arenaDarker,
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                    )
                    .padding(MaterialTheme.appSpacing.medium),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
            ) {
                // Level Requirement
                RequirementItem(
                    label = "Level 10+",
                    met = levelMet,
                    current = if (userLevel < 10) "Current: Level $userLevel" else null
                )
                
                // The column already puts spacedBy(medium) between its children, and this Spacer
                // is a child too. The gap between two requirement cards is therefore medium +
                // small + medium. In the league item below, a blank league name is shown as
                // "Unknown", so "" becomes "Current: Unknown League".
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                
                // League Requirement
                RequirementItem(
                    label = "Gold League or higher",
                    met = leagueMet,
                    current = if (!leagueMet) {
                        "Current: ${if (userLeague.isBlank()) "Unknown" else userLeague} League"
                    } else null
                )
                
                // This is the same extra gap as above. Remove both Spacers together, or the three
                // cards will be spaced unevenly.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                
                // No Violations Requirement
                RequirementItem(
                    label = "No recent violations",
                    met = true,
                    current = null
                )
            }
            
            // Action Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
            ) {
                // Close button (secondary)
                MatchIQButtonMaxWidth(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                    variant = MatchIQButtonVariant.Secondary,
                    size = MatchIQButtonSize.Default
                ) {
                    // Each button has weight(1f), so the two split the row's width equally after
                    // the medium gap. Close passes onDismiss straight through.
                    Text(
                        text = "CLOSE",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                
                // Continue button (primary)
                MatchIQButtonMaxWidth(
                    onClick = { onDismiss() },
                    modifier = Modifier.weight(1f),
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Default
                ) {
                    // Continue wraps onDismiss in a lambda, so pressing it also just closes the
                    // dialog.
                    Text(
                        text = "CONTINUE",
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * Draws one requirement as a tinted card. met picks green or red for the background, the icon and
 * the label. A non-null current adds a dim secondary line under the label.
 */
@Composable
private fun RequirementItem(label: String, met: Boolean, current: String?) {
    // The 0.08 alpha tint gives met cards a faint green background and unmet cards a faint red
    // one, both on top of the darker requirements box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (met) MatchIQColors.neonGreen.copy(alpha = 0.08f) else MatchIQColors.fireRed.copy(alpha = 0.08f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
            )
            .padding(MaterialTheme.appSpacing.small),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
    ) {
        // In this row the icon keeps its fixed adaptive size, and the label takes the width that
        // is left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription follows met, so screen readers announce "Met" or "Not met" rather
            // than an icon name.
            Icon(
                imageVector = if (met) Icons.Default.CheckCircle else Icons.Default.Cancel,
                contentDescription = if (met) "Met" else "Not met",
                modifier = Modifier.adaptiveSize(20.dp),
                tint = if (met) MatchIQColors.neonGreen else MatchIQColors.fireRed
            )

            // weight(1f) lets a long label wrap inside the remaining width instead of pushing the
            // icon out. Met labels are white, and unmet ones use the same red as the icon.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (met) Color.White else MatchIQColors.fireRed,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The dialog passes null whenever a requirement is met, so in practice only unmet items
        // show this line.
        if (current != null) {
            // The fixed 28.dp start inset moves the line past the 20.dp icon, so it starts under
            // the label area rather than under the icon.
            Text(
                text = current,
                color = Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier.padding(start = 28.dp)
            )
        }
    }
}
