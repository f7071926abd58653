/*
 * Draws one player's banner for the quiz battle screen as a horizontal row, with an avatar slot on
 * the left and a column on the right holding the name and a level and win-percentage line.
 * Everything shown comes from the parameters, and the only state it remembers is Compose animation
 * state. While the player is speaking and has an emote, the avatar slot crossfades to that emote.
 * The emote's expiry is reported back through a callback so the caller can change the inputs.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.model.EmoteMessage
import com.cylevik.matchiq.app.ui.components.AvatarEmoteDisplay
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.QuestionWinner

/**
 * Stateless composable: the caller owns every value and must recompose it with new ones, for
 * example by clearing latestEmote after onEmoteExpired fires. The modifier is applied only to the
 * outer Row.
 */
@Composable
fun UserBanner(
    name: String,
    avatar: String,
    level: Int,
    score: Int,
    isReady: Boolean,
    isHost: Boolean,
    perQuestionWinners: List<QuestionWinner>,
    isMuted: Boolean,
    latestEmote: EmoteMessage? = null,
    isSpeaking: Boolean = false,
    onEmoteExpired: () -> Unit = {},
    modifier: Modifier = Modifier,
    isPremium: Boolean = false
) {
    // Pulsing value between 0.3 and 1.0; it is not read below
    val headerEffects = rememberInfiniteTransition(label = "headerEffects")
    // The 1500 ms tween runs in Reverse mode, so one full cycle from 0.3 up to 1.0 and back down
    // takes 3000 ms.
    val connectionPulse by headerEffects.animateFloat(
        initialValue = 0.3f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "connectionPulse"
    )

    // Truncate long names to fit in the minimized avatar row
    val displayName = if (name.isBlank()) "Player" else if (name.length > 13) name.take(12) + "..." else name

    // Avatar and text block sit side by side, centred vertically. Names are shortened before
    // layout: a 14-character name becomes 12 characters plus "...", 15 in all, while a
    // 13-character name is kept whole.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Avatar
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Avatar: swaps to the latest emote while one is shown.
            // The crossfade makes the transition non-jarring.
            androidx.compose.animation.Crossfade(
                targetState = (isSpeaking && latestEmote != null),
                // Short, linear crossfade so the emote reads as a direct
                // replacement of the avatar.
                animationSpec = androidx.compose.animation.core.tween(
                    durationMillis = 400,
                    easing = LinearEasing
                ),
                label = "avatarEmoteCrossfade"
            ) { isShowingEmote ->
                    if (isShowingEmote && latestEmote != null) {
                        // The extra null check matters because Crossfade can still compose the
                        // outgoing emote state during its 400 ms fade after latestEmote has become
                        // null; in that case the avatar is drawn instead. The emote is drawn at
                        // 64.dp and is handed onEmoteExpired so its expiry reaches the caller.
                        AvatarEmoteDisplay(latestEmote, true, 64.dp, onEmoteExpired)
                    } else {
                        // Receives displayName rather than name, so a blank name reaches the
                        // avatar as "Player".
                        PlayerAvatar(
                            name = displayName,
                            avatar = avatar,
                            size = PlayerAvatarSize.Large,
                            isPremium = isPremium
                        )
                    }
                }
        }
        // Small theme gap between the avatar slot and the text column.
        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))
        // The name is drawn in gold for premium players and white otherwise, kept to one line with
        // an ellipsis if the width is still too narrow.
        Column {
            // Name
            Text(
                text = displayName,
                color = if (isPremium) MatchIQColors.VictoryGold else Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
            // Extra-small theme gap separates the name from the stats line below it.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
            // Level and win percentage
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The level is printed as given, so level 7 shows "Lvl 7".
                Text(
                    text = "Lvl $level",
                    color = Color.White.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )
                // The divider uses half opacity so it reads dimmer than the 0.8-alpha stats on
                // either side.
                Text(
                    text = "|",
                    color = Color.White.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.labelMedium
                )
                // The score is printed directly as a percentage with no scaling or clamping, so 64
                // shows "64% Win" and 140 would show "140% Win".
                Text(
                    text = "$score% Win",
                    color = Color.White.copy(alpha = 0.8f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
