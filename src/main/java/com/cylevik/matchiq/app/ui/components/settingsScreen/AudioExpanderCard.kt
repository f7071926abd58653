/*
 * Renders the audio section of the settings screen as a card whose header toggles an expandable
 * panel with one control row for music and one for sound effects. The card holds no audio state
 * itself: the parent passes in the on/off flags and volumes, and every toggle or slider move is
 * sent back up through the callbacks, so nothing on screen changes until the parent supplies new
 * values. The only local state is whether the panel is open. AudioTrackRow is used once per track,
 * and buildAudioDescription turns the two flags into the header's status line.
 */
package com.cylevik.matchiq.app.ui.components.settingsScreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Settings card for audio preferences with expandable toggles and volume sliders.
 *
 * Collapsed: Shows the sound icon with the "Audio" label and a status line.
 * Expanded: Reveals a toggle and a volume slider for music and for sound effects.
 */
@Composable
fun AudioExpanderCard(
    isMusicEnabled: Boolean,
    isSfxEnabled: Boolean,
    musicVolume: Float,
    sfxVolume: Float,
    onToggleMusic: () -> Unit,
    onToggleSfx: () -> Unit,
    onMusicVolumeChange: (Float) -> Unit,
    onSfxVolumeChange: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // Plain remember, not rememberSaveable, so the open or closed state is lost whenever the card
    // leaves composition, and the card always starts collapsed.
    var expanded by remember { mutableStateOf(false) }
    // Turns the down arrow by 0 to 180 degrees, so it points up while the panel is open; the 300
    // ms tween matches the panel's enter and exit animations, so the arrow and the panel finish
    // together.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(300),
        label = "arrowRotation"
    )

    // The clip and the border both use a 12 dp rounded shape, so the border follows the clipped
    // corners; changing one radius without the other would leave the border out of line.
    val appDimensions = MaterialTheme.appDimensions
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(appDimensions.scaledSize(12.dp)))
            .background(MatchIQColors.electricBlue.copy(alpha = 0.1f))
            .border(
                width = MaterialTheme.appDimensions.scaledSize(1.dp),
                color = Color.White.copy(alpha = 0.1f),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(12.dp))
            )
    ) {
        // The whole header row is the tap target for opening and closing the panel. indication =
        // null turns off the ripple, and the remembered interaction source keeps the same instance
        // across recompositions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { expanded = !expanded }
                )
                .padding(MaterialTheme.appSpacing.large),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the icon and text all the width the arrow does not use, so
            // SpaceBetween keeps the arrow at the far end even with a long status line.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 48 dp tinted circle with the 36 dp icon centred inside it; both sizes go
                // through adaptiveSize, so they scale together.
                Box(
                    modifier = Modifier
                        .adaptiveSize(48.dp)
                        .background(MatchIQColors.electricBlue.copy(alpha = 0.2f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.sound_logo),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(36.dp),
                        tint = MatchIQColors.electricBlue,
                    )
                }

                Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))

                Column {
                    Text(
                        text = "Audio",
                        style = MaterialTheme.typography.bodyLarge.copy(
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                    // Built from the same flags as the switches, so the status line updates as
                    // soon as the parent flips a flag, even while the panel is closed.
                    Text(
                        text = buildAudioDescription(isMusicEnabled, isSfxEnabled),
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Color.White.copy(alpha = 0.55f),
                            fontSize = 11.sp,
                        ),
                    )
                }
            }

            // The content description names the action the next tap will perform, so it changes
            // with expanded.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = if (expanded) "Collapse" else "Expand",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(arrowRotation),
                tint = MatchIQColors.electricBlue.copy(alpha = 0.8f),
            )
        }

        // Once the exit animation ends, AnimatedVisibility removes its content from composition,
        // so neither track row is composed while the card is collapsed.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(300)) + fadeIn(animationSpec = tween(300)),
            exit = shrinkVertically(animationSpec = tween(300)) + fadeOut(animationSpec = tween(300)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MaterialTheme.appSpacing.large,
                        end = MaterialTheme.appSpacing.large,
                        bottom = MaterialTheme.appSpacing.large,
                    ),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
            ) {
                // Separates the header from the first track; it is tinted more strongly than the
                // white divider between the two tracks.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MatchIQColors.electricBlue.copy(alpha = 0.15f))
                )

                // Both tracks use the same icon resource, so only the label tells the two rows
                // apart.
                AudioTrackRow(
                    label = "Music",
                    iconRes = R.drawable.sound_logo,
                    enabled = isMusicEnabled,
                    volume = musicVolume,
                    onToggle = onToggleMusic,
                    onVolumeChange = onMusicVolumeChange,
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.White.copy(alpha = 0.06f))
                )

                AudioTrackRow(
                    label = "Sound Effects",
                    iconRes = R.drawable.sound_logo,
                    enabled = isSfxEnabled,
                    volume = sfxVolume,
                    onToggle = onToggleSfx,
                    onVolumeChange = onSfxVolumeChange,
                )
            }
        }
    }
}

/**
 * Draws one track: an icon and label with a switch, a slider between two dots, and a percentage
 * readout. It keeps no state of its own, and every colour depends on enabled, so the whole row
 * dims when the track is off.
 */
@Composable
private fun AudioTrackRow(
    label: String,
    iconRes: Int,
    enabled: Boolean,
    volume: Float,
    onToggle: () -> Unit,
    onVolumeChange: (Float) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(18.dp),
                    tint = if (enabled) MatchIQColors.electricBlue else Color.White.copy(alpha = 0.3f),
                )

                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = if (enabled) Color.White else Color.White.copy(alpha = 0.4f),
                        fontWeight = FontWeight.Medium,
                    ),
                )
            }

            // The new checked value is thrown away and onToggle is called with no arguments, so
            // the parent must flip its own flag. The switch only ever shows enabled, so if the
            // parent does not change it, the switch snaps back.
            Switch(
                checked = enabled,
                onCheckedChange = { onToggle() },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = MatchIQColors.electricBlue,
                    uncheckedThumbColor = Color.White.copy(alpha = 0.5f),
                    uncheckedTrackColor = Color.White.copy(alpha = 0.15f),
                ),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The small dot at the start and the larger dot at the end are plain decoration; they
            // have no click handling, and only their colour depends on enabled.
            Box(
                modifier = Modifier
                    .adaptiveSize(6.dp)
                    .clip(CircleShape)
                    .background(
                        if (enabled) MatchIQColors.electricBlue.copy(alpha = 0.5f)
                        else Color.White.copy(alpha = 0.15f)
                    )
            )

            // The slider keeps the Material3 default range of 0f to 1f and has no enabled
            // argument, so it still takes touches while the track is off. Because its position
            // comes only from volume, a drag that is filtered out leaves the thumb where it was.
            Slider(
                value = volume,
                onValueChange = { v ->
                    // Volume changes are ignored while the track is switched off
                    if (enabled) onVolumeChange(v)
                },
                modifier = Modifier.weight(1f),
                colors = SliderDefaults.colors(
                    thumbColor = if (enabled) MatchIQColors.electricBlue else Color.White.copy(alpha = 0.2f),
                    activeTrackColor = if (enabled) MatchIQColors.electricBlue else Color.White.copy(alpha = 0.1f),
                    inactiveTrackColor = Color.White.copy(alpha = 0.1f),
                ),
            )

            Box(
                modifier = Modifier
                    .adaptiveSize(10.dp)
                    .clip(CircleShape)
                    .background(
                        if (enabled) MatchIQColors.electricBlue.copy(alpha = 0.7f)
                        else Color.White.copy(alpha = 0.15f)
                    )
            )
        }

        // Scales the volume to a percentage and truncates it with toInt: 0.756 gives 75.6 and
        // shows "75%", and 1.0 gives "100%". A volume outside 0 to 1 would print outside 0 to 100.
        Text(
            text = "${(100 * volume).toInt()}%",
            modifier = Modifier.align(Alignment.End),
            style = MaterialTheme.typography.labelSmall.copy(
                color = if (enabled) MatchIQColors.electricBlue.copy(alpha = 0.8f) else Color.White.copy(alpha = 0.25f),
                fontSize = 10.sp,
            ),
        )
    }
}

/**
 * Maps each of the four flag combinations to its own status string, and else catches the only case
 * left, both off. For example, musicOn = false and sfxOn = true matches the third branch and
 * returns "Music off · SFX on".
 */
private fun buildAudioDescription(musicOn: Boolean, sfxOn: Boolean): String {
    return when {
        musicOn && sfxOn -> "Music & SFX enabled"
        musicOn && !sfxOn -> "Music on · SFX off"
        !musicOn && sfxOn -> "Music off · SFX on"
        else -> "All audio disabled"
    }
}
