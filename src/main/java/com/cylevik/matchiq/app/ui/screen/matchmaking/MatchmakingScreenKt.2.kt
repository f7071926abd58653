@file:JvmName("MatchmakingScreenKt")

package com.cylevik.matchiq.app.ui.screen.matchmaking

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQMatchFoundBackground
import com.cylevik.matchiq.app.ui.components.CoinFlyController
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

// Match-found phase: the backdrop, the pot transfer, the two player stat cards
// with the "VS" divider, the countdown glow card and the match info row.
@Composable
public fun MatchFoundPhase(
    countdown: Int,
    currentUserName: String,
    currentUserAvatar: String,
    currentUserLevel: Int,
    currentUserLeague: String,
    currentUserRank: Int,
    currentUserIsWinner: Boolean,
    opponentName: String,
    opponentAvatar: String,
    opponentLevel: Int,
    opponentRank: String,
    opponentRankValue: Int,
    opponentIsWinner: Boolean,
    matchCategoryName: String,
    questionTimeSeconds: Int,
    questionCount: Int,
    coinFly: CoinFlyController,
) {
    // The Box stacks its children, so the background is drawn first and sits behind the scrolling
    // column.
    Box(modifier = Modifier.fillMaxSize()) {
        MatchIQMatchFoundBackground()
        // Padding comes before verticalScroll, so the inset stays fixed around the viewport and
        // does not scroll away with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.extraLarge)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // scale() only changes how the icon is drawn, not its measured size. The row still
                // lays out a 42dp icon, so the spacing does not follow the scale.
                val iconScale by animateFloatAsState(
                    targetValue = 1f,
                    animationSpec = spring(dampingRatio = 0.4f),
                    label = "match_found_icon",
                )
                // contentDescription is null because the "MATCH FOUND!" text beside the icon
                // already carries its meaning for screen readers.
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    modifier = Modifier.adaptiveSize(42.dp).scale(iconScale),
                    tint = MatchIQColors.victoryGold,
                )
                Text(
                    text = "MATCH FOUND!",
                    color = MatchIQColors.victoryGold,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.displaySmall,
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            PotTransferWidget(questionTimeSeconds, 10, questionCount, coinFly)
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            // IntrinsicSize.Min sets the row height to the tallest child's minimum intrinsic
            // height. Together with fillMaxHeight on both cards, the shorter card stretches to
            // match the taller one. Without it the two cards could end up different heights.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each card has weight(1f), so the two cards split equally whatever width is left
                // after the "VS" text is measured.
                PlayerStatsCard(
                    currentUserName,
                    currentUserAvatar,
                    currentUserLevel,
                    currentUserLeague,
                    currentUserRank,
                    currentUserIsWinner,
                    Modifier.weight(1f).fillMaxHeight(),
                )
                Text(
                    text = "VS",
                    modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.small),
                    color = MatchIQColors.fireOrange,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineMedium,
                )
                // Arguments are positional and follow the same order as the current user's card:
                // name, avatar, level, rank or league text, rank number, winner flag. Swapping any
                // two of them would put the opponent's data in the wrong slot.
                PlayerStatsCard(
                    opponentName,
                    opponentAvatar,
                    opponentLevel,
                    opponentRank,
                    opponentRankValue,
                    opponentIsWinner,
                    Modifier.weight(1f).fillMaxHeight(),
                )
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            GlowingCard(
                modifier = Modifier.fillMaxWidth(),
                variant = GlowingCardVariant.Fire,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MaterialTheme.appSpacing.large),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "Quiz Starting In",
                        color = Color.White.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    // Like the icon, this scale affects drawing only. At 1.2x, the countdown
                    // digits draw larger than the space measured for them, into the padding around
                    // them, while the spacers stay where layout put them.
                    val countdownScale by animateFloatAsState(
                        targetValue = 1.2f,
                        animationSpec = spring(dampingRatio = 0.3f),
                        label = "countdown_scale",
                    )
                    // The Int is shown as it is, with no padding or formatting. For example, 3
                    // renders as "3" and 10 renders as "10".
                    Text(
                        text = countdown.toString(),
                        modifier = Modifier.scale(countdownScale),
                        color = MatchIQColors.fireOrange,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.displayLarge,
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))
                    Text(
                        text = "Get Ready!",
                        color = Color.White.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.ex_traLarge))
            // RoundedCornerShape(Int) takes a percentage of the shorter side, not dp. A row 80dp
            // tall gets corners of about 12.8dp, and a taller row gets rounder corners.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16),
                color = Color.Black.copy(alpha = 0.25f),
            ) {
                // SpaceEvenly puts equal gaps before, between and after the three info columns.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.appSpacing.large),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // These icons have content descriptions because their meaning is not
                        // repeated word for word in the text below them.
                        Icon(
                            painter = painterResource(R.drawable.matchfound_category),
                            contentDescription = "Category",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.electricBlue,
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = matchCategoryName,
                            color = MatchIQColors.electricBlue,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.timer_logo),
                            contentDescription = "Time per question",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.fireOrange,
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = "15s per Q",
                            color = MatchIQColors.fireOrange,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(
                            painter = painterResource(R.drawable.matchfound_numberofquestions),
                            contentDescription = "Number of questions",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.victoryGold,
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.extraSmall))
                        Text(
                            text = "5 Questions",
                            color = MatchIQColors.victoryGold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }
    }
}
