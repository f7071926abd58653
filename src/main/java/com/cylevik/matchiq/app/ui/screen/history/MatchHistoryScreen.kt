/*
 * Renders the match history screen as one scrolling list: a header, a stats summary, a loading or
 * error row, one animated card per match, and a trailing spinner while the next page loads. The
 * screen reads MatchHistoryViewModel.ui as Compose state and asks for the next page when the list
 * nears its end. Each card also watches AdViewModel so it knows when an ad or a reward is in
 * progress. Smaller composables draw the parts of a card: outcome badges with a moving highlight,
 * player columns with pulsing avatars and segmented score bars, question reviews that color the
 * correct and chosen answers, and a friend-status button. A private Modifier.border overload draws
 * a shape outline over the content.
 */
package com.cylevik.matchiq.app.ui.screen.history

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.BattleQuestion
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQMatchHistoryBackground
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel
import com.cylevik.matchiq.app.util.formatNumber
import java.util.Locale

/**
 * Shows the friend action for a player as an icon button, or a small spinner while the status is
 * still null.
 */
@Composable
internal fun AddFriendHistoryButton(
    status: FriendshipUiStatus?,
    onClick: () -> Unit
) {
    // Only CAN_ADD makes the button tappable, so ALREADY_FRIENDS and REQUEST_SENT show their icon
    // but ignore taps.
    val enabled = status == FriendshipUiStatus.CAN_ADD

    val iconRes: Int
    val tint: Color
    val contentDesc: String
    // The else branch covers CAN_ADD, any other status, and null. A null status never reaches the
    // icon, because the check below shows a spinner instead.
    when (status) {
        FriendshipUiStatus.ALREADY_FRIENDS -> {
            iconRes = R.drawable.friends
            tint = MatchIQColors.neonGreen
            contentDesc = "Friends"
        }

        FriendshipUiStatus.REQUEST_SENT -> {
            iconRes = R.drawable.friend_request_sent
            tint = MatchIQColors.textMuted
            contentDesc = "Request Sent"
        }

        else -> {
            iconRes = R.drawable.add_friend_icon
            tint = MatchIQColors.electricBlue
            contentDesc = "Add Friend"
        }
    }

    // A null status means the friendship lookup has not finished, so a 24dp progress ring stands
    // in for the button.
    if (status == null) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MatchIQColors.electricBlue,
            strokeWidth = 2.dp
        )
    } else {
        IconButton(
            onClick = onClick,
            enabled = enabled
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDesc,
                modifier = Modifier.adaptiveSize(24.dp),
                // The add-friend artwork keeps its own colors
                tint = if (iconRes == R.drawable.add_friend_icon) Color.Unspecified else tint
            )
        }
    }
}


/**
 * Shows a banner with a connection label and how long ago the data was last updated. Live mode
 * adds a pulsing green dot and a green tint.
 */
@Composable
fun LiveStatusBadge(isLive: Boolean, lastUpdated: Long?, isConnected: Boolean) {
    // The timestamp is keyed on lastUpdated alone, so the text changes only when a new timestamp
    // arrives, not as time passes. For example, a diff of 150000 ms gives 150000 / 60000 = 2, so
    // "2m ago". A diff of 7200000 ms gives "2h ago". Null gives "Loading...".
    val timeAgo = remember(lastUpdated) {
        lastUpdated?.let {
            val diff = System.currentTimeMillis() - it
            when {
                // A negative diff, from a timestamp ahead of the device clock, also falls here and
                // shows "Just now".
                diff < 60000 -> "Just now"
                diff < 3600000 -> "${diff / 60000}m ago"
                diff < 86400000 -> "${diff / 3600000}h ago"
                else -> "${diff / 86400000}d ago"
            }
        } ?: "Loading..."
    }

    val dimens = MaterialTheme.appDimensions

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimens.scaledCornerRadius(12.dp)))
            .background(
                if (isLive) MatchIQColors.neonGreen.copy(alpha = 0.1f) else Color.White.copy(alpha = 0.05f)
            )
            .border(
                1.dp,
                if (isLive) MatchIQColors.neonGreen.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.1f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .padding(
                horizontal = MaterialTheme.appSpacing.medium,
                vertical = MaterialTheme.appSpacing.small
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot and label are grouped so SpaceBetween pushes the "Updated" text to the far end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Animated dot
            if (isLive) {
                // The transition only exists while live, so no pulse animation runs in the
                // connecting state. Alpha swings 0.3 → 1 → 0.3 at 1000 ms per direction.
                val transition = rememberInfiniteTransition(label = "pulse")
                val alpha by transition.animateFloat(
                    initialValue = 0.3f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
                    label = "alpha"
                )
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(MatchIQColors.neonGreen.copy(alpha = alpha), CircleShape)
                )
            }

            Text(
                text = if (isLive) "Live Updates Active" else "Connecting...",
                color = if (isLive) MatchIQColors.neonGreen else Color.White.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        Text(
            text = "Updated $timeAgo",
            color = Color.White.copy(alpha = 0.5f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * Draws a small tinted icon and value over a muted caption, centered in a column.
 */
@Composable
fun MatchDetailItem(
    iconRes: Int, value: String, label: String, color: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.adaptiveSize(12.dp),
                tint = color
            )
            Text(
                text = value,
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge
            )
        }
        Text(
            text = label,
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}


/**
 * Builds one history card. It gathers unlock, ad and outcome state, then hands it to
 * MatchHistoryCardAnimatedContent inside a one-time enter animation.
 */
@Composable
fun MatchHistoryCard(
    match: MatchHistoryItem,
    viewModel: MatchHistoryViewModel,
    onRematch: () -> Unit,
    adViewModel: AdViewModel
) {
    // The cast requires the composition's context to be an Activity. Any other context throws
    // here.
    val context = LocalContext.current as Activity

    // Both the State object and its value are kept: the value is read here, and the State itself
    // is passed down so the content can read it too.
    val uiState = viewModel.ui.collectAsState()
    val ui by uiState
    // Only the card whose id matches the view model's unlockingMatchId shows the unlocking state.
    // Every other card shows its normal state.
    val isUnlocking = ui.unlockingMatchId == match.id
    val adUiState by adViewModel.uiState.collectAsState()

    // The card counts as busy while an ad is on screen or its reward is still being processed.
    val isBusy = adUiState.isShowingAd || adUiState.isProcessingReward

    // Outcomes are compared as exact, case-sensitive strings. Any other value leaves all three
    // flags false.
    val isWin = match.outcome == "WIN"
    val isDraw = match.outcome == "DRAW"
    val isLoss = match.outcome == "LOSS"

    // An unrecognized outcome gets a neutral 60% white accent instead of a result color.
    val outcomeAccent = when (match.outcome) {
        "WIN" -> MatchIQColors.victoryGold
        "DRAW" -> MatchIQColors.electricBlue
        "LOSS" -> MatchIQColors.fireRed
        else -> Color.White.copy(alpha = 0.6f)
    }

    // A win highlights the left side and a loss the right side. Draws and unknown outcomes
    // highlight neither.
    val highlightedSide = when {
        isWin -> "left"
        isLoss -> "right"
        else -> "none"
    }

    var isPressed by remember { mutableStateOf(false) }

    // This is queried on every recomposition, so the card follows the view model's current unlock
    // state.
    val isUnlocked = viewModel.isMatchUnlocked(match.id)
    // Both are remembered without keys, so they belong to this card's composition and reset when
    // the card leaves composition.
    val selectedQuestionIndex = remember { mutableStateOf<Int?>(null) }
    val showAddFriendConfirm = remember { mutableStateOf(false) }

    // The state starts hidden with a target of visible, so the slide, scale and fade run once each
    // time the card enters composition, such as when it scrolls back into view. Remembering it
    // stops recompositions from replaying the animation.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // The card slides up from half its own height while scaling from 95% and fading in.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = slideInVertically(initialOffsetY = { it / 2 }) +
            scaleIn(initialScale = 0.95f) +
            fadeIn(),
        label = "match_card_enter"
    ) {
        // Premium users see every review without unlocking.
        MatchHistoryCardAnimatedContent(
            outcomeAccent, highlightedSide, match, isUnlocked || ui.isPremium, isWin, isDraw, isLoss,
            viewModel, uiState, selectedQuestionIndex, isUnlocking, isBusy, adViewModel, context,
            showAddFriendConfirm,
        )(this)
    }
}

/**
 * Puts the shared app header on the screen with a back action that pops the navigation stack.
 */
@Composable
fun MatchHistoryHeader(navController: NavController) {
    AppHeader(title = "Match History", onBackClick = { navController.popBackStack() })
}


/**
 * Hosts the history list. It collects the view model state, derives a load-more trigger from the
 * scroll position, and lays out the header, stats and match cards in one LazyColumn.
 */
@Composable
fun MatchHistoryScreen(
    navController: NavController,
    viewModel: MatchHistoryViewModel = hiltViewModel(),
    adViewModel: AdViewModel = hiltViewModel()
) {
    val ui by viewModel.ui.collectAsState()

    val listState = rememberLazyListState()

    // Request the next page once the list is scrolled close to its end
    val shouldLoadMore by remember {
        // Returns false before any item has been laid out. It reads both the list layout and ui,
        // so it recomputes when either one changes.
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false

            // The count includes the header, stats, status and spinner rows, not only the match
            // cards.
            val totalItems = listState.layoutInfo.totalItemsCount

            // The trigger fires when the last visible index is within three of the end. For
            // example, with 20 rows it fires once index 17 is visible, as long as more pages exist
            // and none is already loading.
            lastVisible.index >= totalItems - 3 && ui.canLoadMore && !ui.isLoadingMore
        }
    }

    // The effect is keyed on the boolean, so it runs on each change. A load starts only on a
    // false-to-true change. While isLoadingMore is true the flag stays false, which lets the next
    // approach to the end trigger again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            viewModel.loadMoreMatches()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        MatchIQMatchHistoryBackground()
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(MaterialTheme.appSpacing.small),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {
            item {
                MatchHistoryHeader(navController)
            }
            // StatsOverviewCard receives ui.userData on every state change, independent of the
            // loading and error flags.
            item {
                StatsOverviewCard(ui.userData)
            }
            // This row is always added. It stays empty when there is no loading and no error.
            item {
                if (ui.loading) {
                    CircularProgressIndicator()
                } else if (ui.error != null) {
                    Text(text = ui.error.toString())
                }
            }
            // Cards and the empty message appear only after loading ends without an error, so the
            // status row above never competes with them.
            if (!ui.loading && ui.error == null) {
                if (ui.items.isEmpty()) {
                    item {
                        Text("No matches yet")
                    }
                } else {
                    // Every card shares the same two view models, so their state is screen-wide.
                    items(ui.items) { item ->
                        MatchHistoryCard(
                            match = item,
                            viewModel = viewModel,
                            onRematch = {},
                            adViewModel = adViewModel
                        )
                    }
                    // The spinner row is added after the last card only while the next page is
                    // loading.
                    if (ui.isLoadingMore) {
                        item {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a rounded outcome badge with a category icon and the outcome text. A highlight band sweeps
 * back and forth across it.
 */
@Composable
fun OutcomeBadge(
    outcome: String,
    color: Color,
    category: String,
    modifier: Modifier = Modifier
) {
    // The shimmer value swings 0 → 1 → 0 over 2000 ms each way and drives the band position.
    val transition = rememberInfiniteTransition(label = "outcome_badge")
    val shimmer by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(2000, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        ),
        label = "shimmer"
    )

    // Locale.US keeps the upper-casing the same on every device locale. SOCCER and FOOTBALL share
    // one logo, and any unknown category falls back to the flag icon.
    val categoryIcon = when (category.uppercase(Locale.US)) {
        "GENERAL_KNOWLEDGE" -> R.drawable.general_knowledge_icon
        "SOCCER" -> R.drawable.football_logo
        "FOOTBALL" -> R.drawable.football_logo
        "CRICKET" -> R.drawable.cricket_logo
        else -> R.drawable.flag_icon
    }

    val dimens = MaterialTheme.appDimensions

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimens.scaledCornerRadius(12.dp)))
            .background(color.copy(alpha = 0.18f))
            .border(
                1.5.dp,
                color.copy(alpha = 0.4f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .padding(
                horizontal = MaterialTheme.appSpacing.large,
                vertical = MaterialTheme.appSpacing.small
            )
            .drawBehind {
                // A narrow highlight band sweeping across the badge
                val center = size.width * shimmer * 1.5f - size.width * 0.25f
                // drawBehind comes after padding, so size is the padded inner area. The band
                // center moves from -0.25w to 1.25w. For a 200 px width that is -50 to 250, so the
                // 60 px band fully enters and leaves. Outside startX..endX the gradient keeps its
                // transparent edge colors.
                drawRect(
                    brush = Brush.horizontalGradient(
                        listOf(
                            Color.Transparent, color.copy(alpha = 0.25f), Color.Transparent
                        ), startX = center - 30f, endX = center + 30f
                    )
                )
            }) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(categoryIcon),
                contentDescription = "$category icon",
                modifier = Modifier.adaptiveSize(18.dp),
                tint = Color.Unspecified
            )

            Text(
                text = outcome,
                color = color,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}


/**
 * Draws one player column: avatar, name, side label and a power bar of scoreA filled out of scoreB
 * segments.
 */
@Composable
fun PlayerMatchCard(
    name: String,
    avatar: String,
    scoreA: Int,
    scoreB: Int,
    isWinner: Boolean,
    sideLabel: String,
    isActive: Boolean = false,
    history: List<Boolean> = emptyList(),
    modifier: Modifier = Modifier
) {
    // The transition runs for every card, but its 0.95–1.05 pulse only scales the avatar of the
    // winner.
    val transition = rememberInfiniteTransition(label = "player_match")
    val pulse by transition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            tween(1800, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        ),
        label = "pulse"
    )

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val avatarScale = if (isWinner) pulse else 1.0f

        PlayerAvatar(
            modifier = Modifier.scale(avatarScale),
            name = name,
            avatar = avatar,
            size = PlayerAvatarSize.Large,
            isWinner = isWinner,
            showName = false,
            highlighted = isActive
        )

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

        // Player name
        Text(
            text = name,
            color = if (isWinner) MatchIQColors.victoryGold else Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
        )

        Text(
            text = sideLabel,
            color = MatchIQColors.electricBlue.copy(alpha = 0.7f),
            style = MaterialTheme.typography.labelSmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

        // Compressed score indicator
        PowerBar(
            filled = scoreA,
            total = scoreB,
            color = if (isWinner) MatchIQColors.neonGreen else MatchIQColors.electricBlue,
            history = history,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Draws a row of equal-width segments, one per unit of total, each filled or empty.
 */
@Composable
fun PowerBar(
    filled: Int,
    total: Int,
    color: Color,
    history: List<Boolean> = emptyList(),
    modifier: Modifier = Modifier
) {
    val transition = rememberInfiniteTransition(label = "power_bar")
    val fillProgress by transition.animateFloat(
        initialValue = 0f,
        targetValue = (filled.toFloat() / total).coerceIn(0f, 1f),
        animationSpec = infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing)),
        label = "fill"
    )

    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appDimensions.scaledSize(2.dp))
        ) {
            // A total of zero or less draws no segments.
            for (i in 0 until total) {
                // A history entry decides its own segment, and later segments fall back to the
                // count. For example, total 5, filled 3 and history [true, false] give filled,
                // empty, filled, empty, empty.
                val isFilled = if (history.isNotEmpty() && i < history.size) {
                    history[i]
                } else {
                    i < filled
                }

                Box(
                    modifier = Modifier
                        // This 'weight(1f)' tells each segment to take an
                        // equal piece of the available horizontal space within the Row.
                        .weight(1f)
                        .adaptiveSize(height = 6.dp)
                        .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(3.dp)))
                        .background(Color.White.copy(alpha = 0.1f))
                        .drawWithCache {
                            // The filled gradient is drawn before drawContent, so it sits over the
                            // background tint and under any content.
                            onDrawWithContent {
                                if (isFilled) {
                                    drawRoundRect(
                                        brush = Brush.horizontalGradient(
                                            listOf(color, color.copy(alpha = 0.6f))
                                        ),
                                        cornerRadius = CornerRadius(3.dp.toPx())
                                    )
                                }
                                drawContent()
                            }
                        })
            }
        }
    }
}

/**
 * Lists a question's options with the correct one marked green and the player's choice marked red,
 * then adds the explanation if there is one.
 */
@Composable
fun QuestionReviewCard(
    question: BattleQuestion,
    userAnswerIndex: Int?, // The user's choice, or null if unanswered
    modifier: Modifier = Modifier
) {
    val correctAnswerIndex = question.correctAnswerIndex

    GlowingCard(
        modifier = modifier.fillMaxWidth(),
        variant = GlowingCardVariant.Electric,
        enabled = false // Make the card non-interactive
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
        ) {
            // The question text
            Text(
                text = question.questionText,
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
            )

            // The list of options, each with its appropriate styling
            question.options.forEachIndexed { index, optionText ->
                val isCorrect = (index == correctAnswerIndex)
                // This is also true when the player chose the correct option. The when branches
                // below test isCorrect first, so a correct pick shows green. With correct 2 and
                // choice 1, option 1 is red and option 2 is green. A null choice marks only the
                // correct option.
                val isYourWrongAnswer = (userAnswerIndex != null && index == userAnswerIndex)

                // An out-of-range correctAnswerIndex matches no option, so no row turns green.
                val backgroundColor = when {
                    isCorrect -> MatchIQColors.neonGreen.copy(alpha = 0.15f)
                    isYourWrongAnswer -> MatchIQColors.fireRed.copy(alpha = 0.15f)
                    else -> Color.White.copy(alpha = 0.05f)
                }
                val borderColor = when {
                    isCorrect -> MatchIQColors.neonGreen
                    isYourWrongAnswer -> MatchIQColors.fireRed
                    else -> Color.Transparent
                }

                val dimens = MaterialTheme.appDimensions

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(dimens.scaledCornerRadius(12.dp)))
                        .background(backgroundColor)
                        .border(
                            MaterialTheme.appDimensions.scaledSize(1.dp),
                            borderColor,
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .padding(
                            horizontal = MaterialTheme.appSpacing.large,
                            vertical = MaterialTheme.appSpacing.medium
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = optionText, modifier = Modifier.weight(1f), color = Color.White
                    )

                    // Conditionally show icons based on correctness and user choice
                    if (isCorrect) {
                        // This is the correct answer, always show a green check
                        Icon(
                            painter = painterResource(R.drawable.correct_answer),
                            contentDescription = "Correct Answer",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.neonGreen,
                        )
                    } else if (isYourWrongAnswer) {
                        // This is the user's incorrect answer, show a red X
                        Icon(
                            painter = painterResource(R.drawable.wrong_answer),
                            contentDescription = "Your Answer",
                            modifier = Modifier.adaptiveSize(24.dp),
                            tint = MatchIQColors.fireRed
                        )
                    }
                }
            }

            // Explanation is only shown if it is not null or blank
            val explanation = question.explanation
            // isNullOrBlank also smart-casts explanation to non-null for the Text below.
            if (!explanation.isNullOrBlank()) {
                // The parent Column already adds medium spacing between children. This Spacer is
                // itself a child, so the gap before the explanation is three medium steps.
                Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)))
                        .background(Color.White.copy(alpha = 0.05f))
                        .padding(MaterialTheme.appSpacing.medium)
                ) {
                    Text(
                        "Explanation",
                        color = MatchIQColors.electricBlue,
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
                    Text(
                        text = explanation,
                        color = Color.White.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Icon button that shrinks to 92% while pressed, with its own interaction source feeding the press
 * state.
 */
@Composable
fun QuickActionIcon(
    icon: ImageVector,
    contentDesc: String,
    modifier: Modifier = Modifier,
    tint: Color = MatchIQColors.electricBlue,
    onClick: () -> Unit,
) {
    var isPressed by remember { mutableStateOf(false) }
    val scale = if (isPressed) 0.92f else 1f

    // Track press state to shrink the icon while it is held
    val interactionSource = remember { MutableInteractionSource() }.also { source ->
        LaunchedEffect(source) {
            // The source is remembered, so this effect starts once per composition and keeps
            // collecting. Release and Cancel both restore full size, so an aborted press does not
            // leave the icon shrunk.
            source.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> isPressed = true
                    is PressInteraction.Release, is PressInteraction.Cancel -> isPressed = false
                }
            }
        }
    }

    IconButton(
        onClick = onClick,
        modifier = modifier.scale(scale),
        interactionSource = interactionSource
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDesc,
            modifier = Modifier.adaptiveSize(24.dp),
            tint = tint
        )
    }
}

/**
 * Draws a colored value over a muted label, centered.
 */
@Composable
fun StatItem(
    value: String, label: String, color: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = color,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = label,
            color = Color.White.copy(alpha = 0.6f),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Summarizes the player's totals: a row of four stats, a thin divider, then the coins and XP
 * earned.
 */
@Composable
fun StatsOverviewCard(stats: UserData) {
    GlowingCard(
        modifier = Modifier.fillMaxWidth(),
        variant = GlowingCardVariant.Electric,
        enabled = true,
    ) {

        Column(
            modifier = Modifier.padding(MaterialTheme.appSpacing.large)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                StatItem(
                    stats.totalMatches.toString(),
                    "Total",
                    MatchIQColors.electricBlue
                )
                StatItem(
                    stats.wins.toString(), "Wins", MatchIQColors.neonGreen
                )
                StatItem(
                    stats.losses.toString(), "Losses", MatchIQColors.fireRed
                )
                // winRate is shown as is with a percent sign appended. No rounding happens here.
                StatItem(
                    "${stats.winRate}%", "Win Rate", MatchIQColors.victoryGold
                )
            }

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .adaptiveSize(height = 1.dp)
                    .background(MatchIQColors.electricBlue.copy(alpha = 0.2f))
            )

            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.coins),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = "+${formatNumber(stats.totalCoins)} Coins Earned",
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // This 1×30 spacer acts as a vertical divider between the coins and XP groups.
                Spacer(
                    modifier = Modifier
                        .adaptiveSize(width = 1.dp, height = 30.dp)
                        .background(MatchIQColors.textMuted)
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.xp_progress),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(16.dp),
                        tint = MatchIQColors.electricBlue
                    )
                    Text(
                        text = "+${formatNumber(stats.totalXP)} XP Earned",
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

// Draws an outline of the given shape on top of the content
private fun Modifier.border(width: Dp, color: Color, shape: Shape): Modifier =
    drawWithCache {
        // The outline is built in the cache block, so it is rebuilt only when the size or the
        // captured values change, not on every draw. It is drawn after drawContent, so it sits
        // above the content. The stroke is centered on the outline, so half its width falls
        // outside the bounds.
        val outline = shape.createOutline(size, layoutDirection, this)
        onDrawWithContent {
            drawContent()
            drawOutline(outline, color, style = Stroke(width.toPx()))
        }
    }
