/*
 * Draws one expanded match-history card: the constructor captures the match, the outcome flags,
 * view models and shared state holders, and invoke lays the card out from them. The card stacks a
 * header with the outcome badge and date, both players side by side, a coins, XP and friend strip,
 * a numbered answer timeline, and then animated sections at the bottom. selectedQuestionIndex is
 * state shared with the caller: tapping a timeline circle writes it, and the same value drives the
 * white ring and whether the question review appears. isTimelineUnlocked gates those taps and
 * decides whether the review area or the unlock content is shown, while the friend cell reads
 * friendship status from the view model's own ui flow rather than from the ui parameter.
 */
package com.cylevik.matchiq.app.ui.screen.history

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryUi
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel

/**
 * Holds everything one history card needs so a single invoke call can draw it. winnerSide is only
 * compared with the strings "left" and "right", and isWin, isDraw and isLoss pick which player
 * card is highlighted. selectedQuestionIndex and showAddFriendConfirm are MutableState holders
 * owned outside this class, so writes made here reach the caller. In selectedQuestionIndex, null
 * means no question is picked.
 */
class MatchHistoryCardAnimatedContent(
    val outcomeBadgeColor: Color,
    val winnerSide: String,
    val match: MatchHistoryItem,
    val isTimelineUnlocked: Boolean,
    val isWin: Boolean,
    val isDraw: Boolean,
    val isLoss: Boolean,
    val viewModel: MatchHistoryViewModel,
    val ui: State<MatchHistoryUi>,
    val selectedQuestionIndex: MutableState<Int?>,
    val isUnlocking: Boolean,
    val isAdProcessing: Boolean,
    val adViewModel: AdViewModel,
    val activity: Activity,
    val showAddFriendConfirm: MutableState<Boolean>,
) {
    /**
     * Builds the whole card as one Box whose size and look come from cardModifier, with the
     * content in a padded Column below it.
     */
    @Composable
    operator fun invoke(
        it: AnimatedVisibilityScope,
    ) {
        // In the chain below, clip comes first so every later drawing step stays inside the
        // rounded corners, and the glow's drawContent call paints the rest of the chain on top of
        // it. The horizontal background uses VictoryGold at the left end only when winnerSide is
        // "left" and at the right end only when it is "right"; any other value, such as an empty
        // string, makes both ends ElectricBlue. Clip, shadow and border all use
        // scaledCornerRadius(20.dp) so their outlines match.
        val appDimensions = MaterialTheme.appDimensions
        // Radial glow in the outcome colour, drawn behind the card content
        val cardModifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(appDimensions.scaledCornerRadius(20.dp)))
            .drawWithCache {
                // drawWithCache rebuilds this brush only when the size changes, not on every
                // frame. The radius is 0.8 of the shorter side: a 360 by 240 px card gets a 192 px
                // glow that fades from 0.2 alpha to transparent.
                val glow = Brush.radialGradient(
                    colors = listOf(outcomeBadgeColor.copy(alpha = 0.2f), Color.Transparent),
                    radius = size.minDimension * 0.8f,
                )
                // The glow is painted first with Screen blending, which can only lighten what lies
                // under it. The low-alpha background and the content are then drawn over it.
                onDrawWithContent {
                    drawRoundRect(
                        brush = glow,
                        cornerRadius = CornerRadius(20.dp.toPx()),
                        blendMode = BlendMode.Screen,
                    )
                    drawContent()
                }
            }
            .shadow(
                elevation = MaterialTheme.appDimensions.scaledSize(12.dp),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)),
                ambientColor = outcomeBadgeColor.copy(alpha = 0.3f),
            )
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        (if (winnerSide == "left") MatchIQColors.VictoryGold.copy(alpha = 0.08f) else MatchIQColors.ElectricBlue.copy(
                            alpha = 0.08f
                        )),
                        (Color.White.copy(alpha = 0.03f)),
                        (if (winnerSide == "right") MatchIQColors.VictoryGold.copy(alpha = 0.08f) else MatchIQColors.ElectricBlue.copy(
                            alpha = 0.08f
                        )),
                    )
                )
            )
            .border(
                width = MaterialTheme.appDimensions.scaledSize(1.5.dp),
                color = outcomeBadgeColor.copy(alpha = 0.18f),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp)),
            )

        // Everything in the card sits inside this padded Column, in order: header, divider,
        // players, stat strip, timeline, then the animated sections.
        Box(modifier = cardModifier) {
            Column(modifier = Modifier.fillMaxWidth().padding(MaterialTheme.appSpacing.large)) {
                // SpaceBetween pushes the badge to the left edge and the date and time group to
                // the right edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = MaterialTheme.appSpacing.large),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The badge gets the same outcomeBadgeColor that tints the glow, shadow and
                    // border, so the whole card follows the outcome colour.
                    OutcomeBadge(match.outcome, outcomeBadgeColor, match.category)
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.timer_logo),
                            contentDescription = "Match date and time",
                            modifier = Modifier.adaptiveSize(12.dp),
                            tint = Color.White.copy(alpha = 0.5f),
                        )
                        Text(
                            text = match.date,
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                        // A dimmer bullet separates the date and time strings, which are shown
                        // exactly as stored on the match.
                        Text(
                            text = "•",
                            color = Color.White.copy(alpha = 0.4f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Text(
                            text = match.time,
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                // A 1 dp hairline whose gradient fades out at both ends. strokeWidth is 1f in
                // pixels, not dp, so the line stays one pixel thick on every density.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                ) {
                    drawLine(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                MatchIQColors.ElectricBlue.copy(alpha = 0.2f),
                                Color.Transparent,
                            )
                        ),
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = 1f,
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                // Both player cards take weight 1f, so they split the width left over after the
                // fixed 1.5 dp divider equally.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The highlight flag is false on a draw even if isWin is also set. The
                    // per-question list is true only when an answer exists for that question id
                    // and its correct field is true, so a missing answer counts as false. It
                    // always has one entry per question: with 5 questions and no answer for the
                    // third, it reads true or false, true or false, false, and so on.
                    PlayerMatchCard(
                        match.player.name,
                        match.player.avatar,
                        match.playerScore,
                        match.totalQuestions,
                        isWin && !isDraw,
                        "You",
                        match.player.isPremium,
                        match.questions.map { question -> match.playerAnswers[question.id]?.correct == true },
                        Modifier.weight(1f),
                    )
                    // A 100 dp vertical divider between the players, brightest in the middle and
                    // fading out at the top and bottom.
                    Box(
                        modifier = Modifier
                            .adaptiveSize(width = 1.5.dp, height = 100.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        MatchIQColors.ElectricBlue.copy(alpha = 0.4f),
                                        Color.Transparent,
                                    )
                                )
                            )
                    )
                    // Same as the player card, but the highlight comes from isLoss, so on a
                    // non-draw exactly one side lights up when exactly one of isWin and isLoss is
                    // true.
                    PlayerMatchCard(
                        match.opponent.name,
                        match.opponent.avatar,
                        match.opponentScore,
                        match.totalQuestions,
                        isLoss && !isDraw,
                        "Opponent",
                        match.opponent.isPremium,
                        match.questions.map { question -> match.opponentAnswers[question.id]?.correct == true },
                        Modifier.weight(1f),
                    )
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
                // A tinted strip with three equally weighted cells (coins, XP, friend) and 1 dp
                // separators between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Color.White.copy(alpha = 0.04f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                        )
                        .padding(MaterialTheme.appSpacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Color.Unspecified keeps the drawable's own colours, unlike the XP icon,
                        // which is tinted blue.
                        Icon(
                            painter = painterResource(R.drawable.coins),
                            contentDescription = "Coins earned",
                            modifier = Modifier.adaptiveSize(18.dp),
                            tint = Color.Unspecified,
                        )
                        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
                        Column {
                            // The plus sign is always prepended, so zero coins show as "+0".
                            Text(
                                text = "+${match.coinsEarned}",
                                color = MatchIQColors.VictoryGold,
                                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                            )
                            Text(
                                text = "Coins",
                                color = Color.White.copy(alpha = 0.5f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .adaptiveSize(width = 1.dp, height = 36.dp)
                            .background(Color.White.copy(alpha = 0.1f))
                    )
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.xp_progress),
                            contentDescription = "XP earned",
                            modifier = Modifier.adaptiveSize(18.dp),
                            tint = MatchIQColors.ElectricBlue,
                        )
                        Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.medium))
                        Column {
                            Text(
                                text = "+${match.xpEarned}",
                                color = MatchIQColors.ElectricBlue,
                                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                            )
                            Text(
                                text = "XP",
                                color = Color.White.copy(alpha = 0.5f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .adaptiveSize(width = 1.dp, height = 36.dp)
                            .background(Color.White.copy(alpha = 0.1f))
                    )
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Collecting viewModel.ui here recomposes this cell whenever the flow
                        // emits. This is a separate read from the ui State passed to the
                        // constructor.
                        val uiState by viewModel.ui.collectAsState()
                        // Null when the map has no entry yet for this opponent id.
                        val friendshipStatus: FriendshipUiStatus? = uiState.friendshipStatusMap[match.opponentId]
                        // The effect is keyed only on opponentId, so it runs on first composition
                        // and again when the id changes, not when the status changes. It tests the
                        // status captured at launch: when that is null, it calls
                        // checkFriendshipStatus once, and a status arriving later does not restart
                        // it.
                        LaunchedEffect(match.opponentId) {
                            if (friendshipStatus == null) {
                                viewModel.checkFriendshipStatus(match.opponentId)
                            }
                        }
                        // For a blank opponent id the button is left out, but the weighted cell
                        // still holds its share of the strip, so the other two cells do not move.
                        if (!match.opponentId.isBlank()) {
                            // The click only calls sendFriendRequest; nothing in this card sets
                            // showAddFriendConfirm.
                            AddFriendHistoryButton(friendshipStatus) {
                                viewModel.sendFriendRequest(match.opponentId)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
                // With no questions, a "Match details unavailable" panel takes the timeline's
                // place, and the review section can still be shown below it.
                if (match.questions.isNotEmpty()) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = MaterialTheme.appSpacing.medium),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Premium only changes the heading text; the circles below are the
                            // same for both states.
                            Text(
                                text = if (ui.value.isPremium) "Performance Analysis" else "Answer Timeline",
                                color = Color.White,
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(MaterialTheme.appSpacing.small),
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Each circle shows index plus one, so the first question is labelled
                            // 1. Its colour depends only on the player's answer, never on the
                            // opponent's.
                            match.questions.forEachIndexed { index, question ->
                                val isCorrect = match.playerAnswers[question.id]?.correct == true
                                // Once unlocked, the selected question gets a thicker white ring
                                val border = if (isTimelineUnlocked && selectedQuestionIndex.value == index) {
                                    // The selected ring is 3 dp white; the others are 2 dp green
                                    // for correct and red for wrong or missing answers.
                                    BorderStroke(MaterialTheme.appDimensions.scaledSize(3.dp), Color.White)
                                } else {
                                    BorderStroke(
                                        MaterialTheme.appDimensions.scaledSize(2.dp),
                                        if (isCorrect) MatchIQColors.NeonGreen else MatchIQColors.FireRed,
                                    )
                                }
                                // weight gives each circle an equal share of the row width and
                                // aspectRatio(1f) makes its height equal to that width, so ten
                                // questions make ten smaller circles with no scrolling. clickable
                                // comes after clip, so the touch ripple stays inside the circle.
                                Box(
                                    modifier = Modifier
                                        .aspectRatio(1f)
                                        .weight(1f)
                                        .clip(CircleShape)
                                        .background(
                                            if (isCorrect) MatchIQColors.NeonGreen.copy(alpha = 0.2f)
                                            else MatchIQColors.FireRed.copy(alpha = 0.2f)
                                        )
                                        .border(border.width, border.brush, CircleShape)
                                        .clickable(enabled = isTimelineUnlocked) {
                                            // Taps are ignored while the timeline is locked.
                                            // Tapping an already selected circle writes the same
                                            // index again, so a selection is never cleared here.
                                            selectedQuestionIndex.value = index
                                        },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The number uses the same green or red as the circle's fill
                                    // and ring.
                                    Text(
                                        text = (index + 1).toString(),
                                        color = if (isCorrect) MatchIQColors.NeonGreen else MatchIQColors.FireRed,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Placeholder shown in the timeline's place when the match has no questions.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)))
                            .background(Color.White.copy(alpha = 0.05f))
                            .padding(MaterialTheme.appSpacing.large),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = "Match details unavailable",
                            color = Color.White.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                // The review appears only when the timeline is unlocked and some index is set,
                // expanding and fading in, and reverses when either condition stops holding.
                AnimatedVisibility(
                    visible = isTimelineUnlocked && selectedQuestionIndex.value != null,
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut(),
                ) {
                    // QuestionReviewSection receives the same state holder, so it reads and may
                    // change the very selection the circles write.
                    QuestionReviewSection(match, selectedQuestionIndex)
                }
                // Uses AnimatedVisibility's default transitions. Because the review needs
                // isTimelineUnlocked and this needs it false, the two sections are never shown at
                // the same time.
                AnimatedVisibility(visible = !isTimelineUnlocked) {
                    // The locked-state content gets both progress flags, both view models, the
                    // activity, the match and the ui state.
                    MatchHistoryCardContent(
                        isUnlocking,
                        isAdProcessing,
                        adViewModel,
                        activity,
                        viewModel,
                        match,
                        ui,
                    )
                }
                // The confirmation line stays visible as long as the caller's showAddFriendConfirm
                // holds true.
                AnimatedVisibility(visible = showAddFriendConfirm.value) {
                    Text(
                        text = "Friend request sent",
                        color = MatchIQColors.neonGreen,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}
