/*
 * Draws the opponent's header row for a quiz battle: the name and a level and win line sit on the
 * left, right-aligned against an avatar on the right. The name is cleaned up once and used both
 * for the label and for the avatar. The avatar slot switches to an emote display only while the
 * caller sets showEmote and supplies an emote. When that emote expires, the banner just calls
 * onEmoteExpired, so the caller must change those inputs to bring the avatar back.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.animation.Crossfade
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
 * Opponent header showing name, stats and an avatar that cross-fades into the latest emote.
 */
@Composable
fun OpponentBanner(
    name: String,
    avatar: String,
    level: Int,
    wins: Int,
    isReady: Boolean,
    isHost: Boolean,
    perQuestionWinners: List<QuestionWinner>,
    muted: Boolean,
    latestEmote: EmoteMessage? = null,
    showEmote: Boolean = false,
    onEmoteExpired: () -> Unit = {},
    modifier: Modifier = Modifier,
    isPremium: Boolean = false
) {
    // A blank name becomes "Player". A name longer than 15 characters keeps its first 12 and gets
    // "...", so the result is at most 15 characters: a 20-character name shows as 12 characters
    // plus "...". A name of exactly 15 characters is kept whole.
    val displayName = if (name.isBlank()) "Player" else if (name.length > 15) name.substring(0, 12) + "..." else name
    
    // Pulse animation; its value is not read yet
    val infiniteTransition = rememberInfiniteTransition(label = "headerEffects")
    // Rises from 0.3 to 1.0 over 1500 ms and then falls back. Because of RepeatMode.Reverse, one
    // full cycle takes 3000 ms.
    val pulse by infiniteTransition.animateFloat(
        initialValue = 0.3f, targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        ), label = "connectionPulse"
    )

    // Arrangement.End pushes the whole group to the right edge whenever the passed modifier makes
    // this row wider than its content.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Puts the text column to the left of the avatar, with an extraSmall gap between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // End alignment lines up the right edges of the name and the stats line next to the
            // avatar, even when they differ in length.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Name
                Text(
                    text = displayName,
                    color = if (isPremium) MatchIQColors.victoryGold else Color.White,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyLarge
                )

                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))

                // Stats - Horizontal row like Host
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The level is shown as passed in, with no range check.
                    Text(
                        text = "Lvl $level",
                        color = Color.White.copy(alpha = 0.8f),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // A lower alpha than the stats on either side keeps the separator visually
                    // secondary.
                    Text(
                        text = "|",
                        color = Color.White.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.labelMedium
                    )
                    // The wins value is printed unchanged and followed by "% Win", so 62 shows as
                    // "62% Win". No percentage is computed here.
                    Text(
                        text = "$wins% Win",
                        color = Color.White.copy(alpha = 0.8f),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }

            // Avatar cross-fades into the emote bubble while an emote is shown
            Box(contentAlignment = Alignment.Center) {
                // Shows the emote only when both conditions hold; showEmote with a null emote
                // keeps the avatar. Inside, latestEmote is checked again because the outgoing
                // content is still composed during the 400 ms fade. If the emote became null
                // meanwhile, that content falls back to the avatar.
                Crossfade(
                    targetState = showEmote && latestEmote != null,
                    animationSpec = tween(400, easing = LinearEasing),
                    label = "avatarEmoteCrossfade"
                ) { emoteVisible ->
                    if (emoteVisible && latestEmote != null) {
                        // onEmoteExpired is forwarded without change. Nothing in this function
                        // resets showEmote or latestEmote.
                        AvatarEmoteDisplay(
                            latestEmote,
                            false,
                            64.dp,
                            onEmoteExpired
                        )
                    } else {
                        // Uses the shortened display name rather than the raw name. It shares
                        // isPremium with the gold name colour, so both styles switch together.
                        PlayerAvatar(
                            name = displayName,
                            avatar = avatar,
                            size = PlayerAvatarSize.Large,
                            isPremium = isPremium
                        )
                    }
                }
            }
        }
    }
}
