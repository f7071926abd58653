/*
 * Draws the centered header of a profile card: an initial avatar with an optional new-achievements
 * badge, the name with an edit or info button, a temporary next-edit notice, the level and league
 * pill, and the join date. All content is read from the passed User, UserData and LeagueInfo, and
 * the only state written is the caller-owned showEditInfo flag. Tapping the info button flips that
 * flag. When editing is still locked, this shows the notice and starts a coroutine that clears the
 * flag after three seconds. The caller must therefore keep the same MutableState across
 * recompositions so that the toggle and the timer act on one value.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.LeagueInfo
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import kotlinx.coroutines.delay

/**
 * Called inside a Column. canEditProfile picks between the edit callback and the info toggle, and
 * a null currentUser means the next-edit notice is never shown.
 */
@Composable
internal fun ColumnScope.UserProfileCardContent(
    currentUser: User?,
    userData: UserData,
    canEditProfile: Boolean,
    newAchievementsCount: Int,
    onEditProfile: () -> Unit,
    showEditInfo: MutableState<Boolean>,
    leagueInfo: LeagueInfo
) {
    // Theme-provided spacing tokens, so all padding and gaps below use the same scale.
    val spacing = MaterialTheme.appSpacing

    // Full-width box with centered content, so the inner column sits in the middle of the card
    // whatever its own width.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                BadgedBox(
                    badge = {
                        if (newAchievementsCount > 0) {
                            Badge {
                                Text(text = newAchievementsCount.toString())
                            }
                        }
                    },
                    modifier = Modifier.wrapContentSize(Alignment.Center)
                ) {
                    // Avatar with the user's initial
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .background(MatchIQColors.VictoryGold.copy(alpha = 0.2f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // First character of the name, uppercased: "anna" becomes "A". An empty
                        // name leaves the circle blank, and a letter whose uppercase form is
                        // longer, such as the German sharp s, yields two characters.
                        Text(
                            text = userData.name.take(1).uppercase(),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Premium users get their name in gold, everyone else in white.
                Text(
                    text = userData.name,
                    color = if (userData.isPremium) MatchIQColors.VictoryGold else Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // Users allowed to edit get a button that calls onEditProfile directly; others get
                // an info button that only toggles the next-edit notice.
                if (canEditProfile) {
                    IconButton(
                        onClick = onEditProfile,
                        modifier = Modifier.adaptiveSize(20.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = null
                        )
                    }
                } else {
                    // Wrapped in remember with no keys, so the same lambda is reused across
                    // recompositions and stays bound to the MutableState passed on the first
                    // composition.
                    val onInfoToggle = remember { { showEditInfo.value = !showEditInfo.value } }

                    // Edit info icon
                    IconButton(
                        onClick = onInfoToggle, modifier = Modifier.adaptiveSize(20.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null
                        )
                    }
                }
            }
            // All four conditions must hold for the notice to show: toggled on, editing locked, a
            // user present, and at least one day left. With 3 days left it reads "Next edit in 3
            // days". With 0 days nothing shows and the timer below never starts, so the flag stays
            // true until the next tap.
            if (showEditInfo.value && !canEditProfile && currentUser != null && currentUser.getDaysUntilNextEdit() > 0) {
                Text(
                    text = "Next edit in ${currentUser.getDaysUntilNextEdit()} days",
                    modifier = Modifier.padding(top = spacing.extraSmall),
                    color = MatchIQColors.FireOrange,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
                // Hide the info again after a few seconds
                LaunchedEffect(showEditInfo.value) {
                    // Keyed on the flag, so the coroutine restarts when the flag changes. This
                    // block only runs while the notice is composed, so the flag is true when it
                    // starts.
                    if (showEditInfo.value) {
                        // Waits 3000 ms. If the user taps again first, the flag turns false, the
                        // notice leaves composition and this coroutine is cancelled before the
                        // write.
                        delay(3000)
                        // Clearing the flag recomposes without the notice, which also removes this
                        // effect.
                        showEditInfo.value = false
                    }
                }
            }
            Spacer(modifier = Modifier.height(spacing.small))
            // Level and League
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Level with flag
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tinted with the league color, the same as the level text beside it.
                    Icon(
                        painter = painterResource(R.drawable.flag_icon),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = leagueInfo.color
                    )
                    // Renders "Level 12" for level 12.
                    Text(
                        text = "Level ${userData.level}",
                        color = leagueInfo.color,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                // The background is applied before the padding, so the tinted CircleShape fills
                // the padded area; on a box wider than it is tall, CircleShape draws a pill with
                // round ends.
                Box(
                    modifier = Modifier.background(
                        color = leagueInfo.color.copy(alpha = 0.2f), shape = CircleShape
                    ).padding(horizontal = spacing.small, vertical = spacing.extraSmall)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Color.Unspecified leaves the league drawable in its own colors instead
                        // of tinting it.
                        Icon(
                            painter = painterResource(leagueInfo.iconResId),
                            contentDescription = null,
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = Color.Unspecified
                        )
                        // The league name comes from userData while its icon and color come from
                        // leagueInfo, so the caller must pass a LeagueInfo that matches
                        // userData.league.
                        Text(
                            text = userData.league,
                            color = leagueInfo.color,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(spacing.extraSmall))
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // joinDate is shown as given after "Joined ", in white at 60% alpha.
                Text(
                    text = "Joined ${userData.joinDate}",
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.labelLarge
                )
            }
            // Bottom gap before whatever the caller places after this content.
            Spacer(modifier = Modifier.height(spacing.small))
        }
    }
}
