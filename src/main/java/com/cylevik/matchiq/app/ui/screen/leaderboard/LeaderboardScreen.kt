/*
 * Builds the leaderboard screen in Jetpack Compose from the state flows of LeaderboardViewModel
 * and UserViewModel. LeaderboardScreen collects those flows and turns each entry into a
 * LeaderboardPlayer whose league is computed here from XP. It then shows one of three states: a
 * spinner, an error panel with retry, or the content. The content stacks a header, a time-filter
 * row that maps string keys back to LeaderboardType, a podium for the first three players, and a
 * pull-to-refresh list of the rest. When the current user is missing from the loaded entries but
 * has a rank, a pinned YourPositionCard is added below the list.
 */
package com.cylevik.matchiq.app.ui.screen.leaderboard

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.LeaderboardType
import com.cylevik.matchiq.app.data.model.UserData
import com.cylevik.matchiq.app.data.model.getLeagueInfo
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.components.Backgrounds.MatchIQLeaderboardBackground
import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonMaxWidth
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.components.PlayerAvatar
import com.cylevik.matchiq.app.ui.components.PlayerAvatarSize
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.LeaderboardViewModel
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import com.cylevik.matchiq.app.util.formatNumber
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws three equal-width filter buttons, one per time range, and reports the tapped key through
 * onTimeFilterChange. Only the button whose key equals selectedTimeFilter gets the Primary
 * variant. If selectedTimeFilter matches no key, all three show as Secondary.
 */
@Composable
fun LeaderboardFiltersRow(
    selectedTimeFilter: String,
    onTimeFilterChange: (String) -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each Triple holds a key, a visible label and an icon drawable. The keys must stay identical
    // to the strings LeaderboardScreen maps to and from LeaderboardType. Otherwise the highlight
    // fails and a tap falls into that mapping's else branch.
    val filters = listOf(
        Triple("all-time", "All-Time", R.drawable.alltime_leaderboard),
        Triple("weekly", "Weekly", R.drawable.weekly_leaderboard),
        Triple("daily", "Daily", R.drawable.daily_leaderboard)
    )

    // Each child gets weight 1f, so after the small gaps the three buttons split the padded width
    // evenly.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.medium),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Triple is destructured in declaration order, so reordering its fields would swap
        // key, label and icon.
        filters.forEach { (key, label, icon) ->
            MatchIQButtonMaxWidth(
                onClick = { onTimeFilterChange(key) },
                modifier = Modifier.weight(1f),
                variant = if (selectedTimeFilter == key)
                    MatchIQButtonVariant.Primary else MatchIQButtonVariant.Secondary,
                size = MatchIQButtonSize.Small
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(14.dp)
                    )
                    Text(
                        text = label,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}

/**
 * The back arrow pops the navigation back stack, returning to whatever screen pushed the
 * leaderboard.
 */
@Composable
fun LeaderboardHeader(navController: NavController) {
    AppHeader(
        title = "LeaderBoard",
        onBackClick = { navController.popBackStack() }
    )
}

/**
 * Renders one leaderboard row: rank, avatar, name, league chip, win count and XP. Current-user
 * rows stand out through the Electric card variant, glow, a 1.02 scale, blue name and XP text, a
 * YOU tag and a gradient overlay. The league chip's color and icon come from getLeagueInfo applied
 * to player.league.
 */
@Composable
fun LeaderboardPlayerCard(player: LeaderboardPlayer, userData: UserData) {

    // player.league is the string produced by calculateLeagueFromXp in LeaderboardScreen, so the
    // chip follows the entry's XP.
    val leagueInfo = getLeagueInfo(player.league)

    val variant = if (player.isCurrentUser) GlowingCardVariant.Electric
    else GlowingCardVariant.Default

    // Slightly enlarge the current user's card
    var scaleModifier: Modifier = Modifier
    // The scale animation is created only for the current user's card, so other rows keep a plain
    // Modifier.
    if (player.isCurrentUser) {
        val scale by animateFloatAsState(
            targetValue = 1.02f,
            animationSpec = spring(dampingRatio = 0.5f),
            label = "current_user_scale"
        )
        // scale only affects drawing, not layout size. A 300dp-wide card draws about 306dp wide
        // without pushing its neighbours apart.
        scaleModifier = scaleModifier.scale(scale)
    }

    GlowingCard(
        modifier = Modifier
            .fillMaxWidth()
            .then(scaleModifier)
            .border(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.2f),
                shape = RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            ),
        variant = variant,
        glow = player.isCurrentUser
    ) {
        // The inner info Row takes weight 1f, so the XP column on the right keeps its natural
        // width and the rest shrinks around it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.small),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rank and player info
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Rank
                Box(
                    modifier = Modifier.adaptiveSize(width = 32.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The rank is shown as given by the entry, prefixed with '#', for example rank
                    // 7 becomes "#7".
                    Text(
                        text = "#${player.rank}",
                        color = Color.White.copy(alpha = 0.6f),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelLarge
                    )
                }

                // Player avatar
                PlayerAvatar(
                    name = player.name,
                    avatar = player.avatar,
                    size = PlayerAvatarSize.Medium,
                    highlighted = player.isCurrentUser,
                    isPremium = player.isPremium
                )

                // Player info
                Column(
                    modifier = Modifier.weight(1f, fill = false),
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall)
                ) {
                    // The name sits inside a Column weighted with fill = false. A long name can
                    // shrink to the space left and then ends in an ellipsis on one line.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = player.name,
                            color = if (player.isCurrentUser) MatchIQColors.electricBlue else Color.White,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The YOU tag is added only for the current user; other rows start
                        // directly with the league chip.
                        if (player.isCurrentUser) {
                            Text(
                                text = "YOU",
                                color = MatchIQColors.electricBlue.copy(alpha = 0.7f),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }

                        // League info
                        Box(
                            modifier = Modifier
                                .background(leagueInfo.color.copy(alpha = 0.2f), CircleShape)
                                .padding(
                                    horizontal = MaterialTheme.appSpacing.small,
                                    vertical = MaterialTheme.appSpacing.extraSmall
                                )
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.extraSmall),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // tint = Color.Unspecified keeps the league drawable's own colors
                                // instead of tinting it with the content color.
                                Icon(
                                    painter = painterResource(id = leagueInfo.iconResId),
                                    contentDescription = null,
                                    modifier = Modifier.adaptiveSize(24.dp),
                                    tint = Color.Unspecified
                                )
                                Text(
                                    text = player.league,
                                    color = leagueInfo.color,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelMedium
                                )
                            }
                        }

                        // The count is used unformatted, for example 12 wins shows as "12 wins".
                        Text(
                            text = "${player.wins} wins",
                            color = Color.White.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            // Stats
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // XP goes through formatNumber, the same formatter the podium and YourPositionCard
                // use, so all three show XP consistently.
                Text(
                    text = formatNumber(player.xp),
                    color = if (player.isCurrentUser) MatchIQColors.electricBlue else Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = "XP",
                    color = Color.White.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // Current user highlight
        if (player.isCurrentUser) {
            // The highlight scale and the gradient below exist only in current-user cards.
            val highlightScale by animateFloatAsState(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(2000),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "current_user_highlight"
            )
            // The gradient is transparent at both edges and 10% electric blue in the middle,
            // giving a soft band across the highlighted card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                MatchIQColors.electricBlue.copy(alpha = 0.1f),
                                Color.Transparent
                            )
                        )
                    )
                    .scale(highlightScale)
            )
        }
    }
}

/**
 * The opt-in is needed for the Material 3 pull-to-refresh API used by PullToRefreshBox.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeaderboardScreen(navController: NavController,
                      viewModel: LeaderboardViewModel = hiltViewModel(),
                      userViewModel: UserViewModel = hiltViewModel()
) {
    // userUiState supplies the user's own XP and league to YourPositionCard, separate from the
    // leaderboard entries.
    val userUiState by userViewModel.uiState.collectAsState()

    val leaderboard by viewModel.entries.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val selectedType by viewModel.selectedType.collectAsState()
    val userRank by viewModel.userRank.collectAsState()
    // currentUserId is read as a plain value rather than collected. It is picked up whenever this
    // function recomposes for any collected state.
    val currentUserId = viewModel.currentUserId
    val isFromCache by viewModel.isFromCache.collectAsState()
    var showFilters by remember { mutableStateOf(false) }

    // The '&& currentUserId != null' check stops a null id from matching an entry whose userId is
    // also null. Without it, such an entry would be marked as the current user.
    var players = leaderboard.map { entry ->
        LeaderboardPlayer(
            rank = entry.rank, name = entry.username, xp = entry.xp,
            avatar = entry.avatar, isCurrentUser = entry.userId == currentUserId && currentUserId != null,
            league = calculateLeagueFromXp(entry.xp), wins = entry.totalWins,
            isPremium = entry.isPremium
        )
    }
    // This is null when the user is not among the loaded entries. That null case both shows the
    // pinned position card and enlarges the list's bottom padding.
    val currentUserPlayer = players.find { it.isCurrentUser }

    // The when is exhaustive over LeaderboardType, so adding a new type forces this mapping and
    // the filter keys to be extended together.
    val selectedTimeFilter = when (selectedType) {
        LeaderboardType.DAILY -> "daily"
        LeaderboardType.WEEKLY -> "weekly"
        LeaderboardType.ALL_TIME -> "all-time"
    }
    // The pull-to-refresh box below follows isLoading, so it reports refreshing whenever a load is
    // running.
    val swipeRefreshState = rememberPullToRefreshState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MatchIQColors.arenaDarker,
                        MatchIQColors.arenaDark,
                        MatchIQColors.arenaDarker
                    )
                )
            )
    ) {
        MatchIQLeaderboardBackground()

        // Branch order matters. A load with no data yet shows only the spinner. Any error then
        // replaces the content, even if older entries are loaded. A load with entries present
        // falls through to the content with an overlay spinner.
        when {
            isLoading && leaderboard.isEmpty() -> {
                // Loading
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            // The error value is interpolated after "Error: ". Retry hands control back to the
            // view model, which drives isLoading and error again.
            error != null -> {
                // Error
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "Error: $error",
                            modifier = Modifier.padding(horizontal = MaterialTheme.appSpacing.large),
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.large))
                        MatchIQButton(
                            onClick = { viewModel.retry() }
                        ) {
                            Text("Retry")
                        }
                    }
                }
            }
            else -> {
                // Success
                Column {
                    // Header and Filters
                    Column {
                        LeaderboardHeader(navController)
                        // Tapping the already selected filter still calls loadLeaderboard with the
                        // same type. An unknown key falls back to selectedType and reloads the
                        // current range.
                        LeaderboardFiltersRow(
                            selectedTimeFilter = selectedTimeFilter,
                            onTimeFilterChange = { newTimeFilterKey ->
                                val newType = when (newTimeFilterKey) {
                                    "all-time" -> LeaderboardType.ALL_TIME
                                    "weekly" -> LeaderboardType.WEEKLY
                                    "daily" -> LeaderboardType.DAILY
                                    else -> selectedType
                                }
                                viewModel.loadLeaderboard(newType)
                            },
                            onInfoClick = { showFilters = !showFilters }
                        )

                        // Podium and list use list order, not the rank field. With 5 players,
                        // entries 0–2 go on the podium and entries 3–4 go in the list. With 1 or 2
                        // players the message appears and all of them stay in the list. With none,
                        // nothing is shown here.
                        if (players.size >= 3) {
                            TopThreePodium(players.take(3))
                        } else if (players.isNotEmpty()) {
                            // Show what we have
                            Text(
                                "Not enough players for a full podium yet.",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(MaterialTheme.appSpacing.large),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }

                    // Pulling the list down asks for fresh data; the view model debounces repeat
                    // pulls.
                    PullToRefreshBox(
                        isRefreshing = isLoading,
                        onRefresh = { viewModel.onPullToRefresh() },
                        state = swipeRefreshState,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The extra 220dp of scaled bottom padding is added under exactly the same
                        // condition that shows YourPositionCard. Otherwise only the medium spacing
                        // is used.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = MaterialTheme.appSpacing.small),
                            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.ex_traSmall),
                            contentPadding = PaddingValues(
                                bottom = if (currentUserPlayer == null && userRank != null)
                                    MaterialTheme.appDimensions.scaledSize(220.dp)
                                else MaterialTheme.appSpacing.medium
                            )
                        ) {
                            // Players below the podium
                            val listPlayers = if (players.size >= 3) players.drop(3) else players
                            // No key is passed to items, so rows are identified by their position
                            // in listPlayers.
                            items(listPlayers) { player ->
                                LeaderboardPlayerCard(player, userUiState.userData)
                            }
                        }
                    }

                    // Refreshing while data is already shown
                    if (isLoading && leaderboard.isNotEmpty()) {
                        // This spinner only appears while reloading with entries already on
                        // screen; the empty-data case is handled by the first branch of the when.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }

                    // Your position card (if not in the list)
                    if (currentUserPlayer == null && userRank != null) {
                        // The !! is needed because a delegated local like userRank cannot be smart
                        // cast, even though the enclosing condition has just checked it for null.
                        YourPositionCard(
                            rank = userRank!!,
                            userUiState.userData,
                            modifier = Modifier.padding(
                                horizontal = MaterialTheme.appSpacing.medium,
                                vertical = MaterialTheme.appSpacing.small
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one podium column: an avatar area, then a block whose label, text color and card variant
 * depend on position and isChampion. Only the champion gets the larger avatar, the glow, the
 * sparkle ring and the taller block. The block heights are computed here from isChampion.
 */
@Composable
fun PodiumPosition(
    player: LeaderboardPlayer,
    position: Int,
    color: Color,
    height: Dp,
    isChampion: Boolean = false
) {
    // IntrinsicSize.Min makes the column as wide as its narrowest-fitting content, so the avatar
    // area and the block share one width.
    Column(
        modifier = Modifier.width(IntrinsicSize.Min),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Profile Image
        Box(
            modifier = Modifier.size(
                MaterialTheme.appDimensions.scaledSize(if (isChampion) 150.dp else 120.dp)
            ),
            contentAlignment = Alignment.Center
        ) {
            // The champion glow is two stacked radial gradients: gold at 40% over a 200px radius
            // and electric blue at 60% over 120px. Both fade to transparent and are clipped to
            // circles.
            if (isChampion) {
                // Champion glow
                Box(
                    modifier = Modifier.adaptiveSize(180.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.radialGradient(
                                    listOf(
                                        MatchIQColors.victoryGold.copy(alpha = 0.4f),
                                        Color.Transparent
                                    ),
                                    radius = 200f
                                ),
                                CircleShape
                            )
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .adaptiveSize(120.dp)
                            .background(
                                Brush.radialGradient(
                                    listOf(
                                        MatchIQColors.electricBlue.copy(alpha = 0.6f),
                                        Color.Transparent
                                    ),
                                    radius = 120f
                                ),
                                CircleShape
                            )
                    )
                }
            }

            if (isChampion) {
                // Sparkles circling the champion
                val sparkleTransition = rememberInfiniteTransition(label = "champion_sparkles")
                // Six sparkles are spaced 60° apart, and each adds the same rotating angle (0 to
                // 360 over 5000 ms, linear, restarting), so the ring turns as one. For example, at
                // 1250 ms sparkle 2 sits at 120 + 90 = 210°.
                for (i in 0 until 6) {
                    // .value is read during composition, so the champion column recomposes on
                    // every animation frame while the sparkles rotate.
                    val angle = i * 60f + sparkleTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 5000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ),
                        label = "sparkle_angle_anim"
                    ).value
                    // The alpha pulses between 0.3 and 1 over 1000 ms, reversing each cycle.
                    // Starts are staggered by i * 200 ms, so sparkle 5 begins 1000 ms after
                    // sparkle 0.
                    val sparkleAlpha by sparkleTransition.animateFloat(
                        initialValue = 0.3f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000, delayMillis = i * 200),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "champion_sparkle_alpha_$i"
                    )
                    // 70 is used directly as dp. Sparkle 2 at 210° is offset by about (70·cos
                    // 210°, 70·sin 210°) ≈ (-60.6dp, -35dp) from the Box center.
                    val radius = 70f
                    // The parent Box centers its children, so the offset moves each sparkle away
                    // from the avatar's center. Alpha is read inside graphicsLayer, so alpha
                    // changes only redraw the layer.
                    Box(
                        modifier = Modifier
                            .offset(
                                x = (cos(Math.toRadians(angle.toDouble())) * radius).toFloat().dp,
                                y = (sin(Math.toRadians(angle.toDouble())) * radius).toFloat().dp
                            )
                            .adaptiveSize(16.dp)
                            .graphicsLayer { alpha = sparkleAlpha }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.premium_star),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            tint = MatchIQColors.victoryGold
                        )
                    }
                }
            }

            // The avatar is the last child of the Box, so it is drawn above the glow and the
            // sparkles.
            Box(
                contentAlignment = Alignment.Center
            ) {
                PlayerAvatar(
                    name = player.name,
                    avatar = player.avatar,
                    size = if (isChampion) PlayerAvatarSize.ExtraLarge else PlayerAvatarSize.Large,
                    highlighted = player.isCurrentUser,
                    isPremium = player.isPremium
                )
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))

        // Podium Block
        GlowingCard(
            modifier = Modifier
                .padding(top = MaterialTheme.appSpacing.extraSmall)
                .size(
                    width = MaterialTheme.appDimensions.scaledSize(80.dp),
                    height = MaterialTheme.appDimensions.scaledSize(if (isChampion) 160.dp else 120.dp)
                ),
            variant = when (position) {
                // First place uses the Victory variant and second place the Fire variant. Any
                // other position, including 3, falls to Default.
                1 -> GlowingCardVariant.Victory
                2 -> GlowingCardVariant.Fire
                else -> GlowingCardVariant.Default
            }
        )
        {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = MaterialTheme.appSpacing.extraSmall,
                        vertical = MaterialTheme.appSpacing.small
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The champion gets a fixed label. Otherwise position 2 gets "nd" and every other
                // position gets "rd", so 3 shows as "3rd".
                Text(
                    text = if (isChampion) "\uD83D\uDC51 CHAMPION" else "$position${if (position == 2) "nd" else "rd"}",
                    color = color,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = if (isChampion) MaterialTheme.typography.labelLarge
                    else MaterialTheme.typography.labelSmall
                )
                Text(
                    text = "${formatNumber(player.xp)} XP",
                    color = Color.White.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Lays out the first three list entries as a podium: second place on the left, the champion in the
 * center and third place on the right, with a thin glow strip above. The columns are spread with
 * SpaceBetween and aligned at the bottom.
 */
@Composable
fun TopThreePodium(leaderboardData: List<LeaderboardPlayer>) {

    // Indexes 0–2 are read below, so a shorter list renders nothing instead of failing.
    // LeaderboardScreen also checks size before calling.
    if (leaderboardData.size < 3) return

    Column {
        // Podium glow
        val podiumGlow by animateFloatAsState(
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(3000),
                repeatMode = RepeatMode.Reverse
            ),
            label = "podium_glow"
        )
        // The strip is 20dp tall (adaptive). Its gold gradient is only 5% alpha and fades outward
        // from the center.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .adaptiveSize(height = 20.dp)
                .background(
                    Brush.radialGradient(
                        listOf(
                            MatchIQColors.victoryGold.copy(alpha = 0.05f),
                            Color.Transparent
                        )
                    ),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                )
                .scale(podiumGlow)
        )

        // Podium Section
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Second Place
            PodiumPosition(
                player = leaderboardData[1],
                position = 2,
                color = Color.LightGray,
                height = MaterialTheme.appDimensions.scaledSize(120.dp)
            )

            // First Place
            PodiumPosition(
                player = leaderboardData[0],
                position = 1,
                color = MatchIQColors.victoryGold,
                height = MaterialTheme.appDimensions.scaledSize(160.dp),
                isChampion = true
            )

            // Third Place
            PodiumPosition(
                player = leaderboardData[2],
                position = 3,
                color = Color(0xFFCD7F32), // Bronze
                height = MaterialTheme.appDimensions.scaledSize(120.dp)
            )
        }
    }
}

/**
 * Summarises the current user's standing when they are missing from the loaded entries. Rank comes
 * from the view model, while XP and league come from userData. The league here is userData.league
 * as stored, whereas list cards derive theirs with calculateLeagueFromXp.
 */
@Composable
fun YourPositionCard(rank: Int, userData: UserData, modifier: Modifier = Modifier) {

    // getLeagueInfo supplies both the icon and the color used for the league column below.
    val leagueInfo = getLeagueInfo(userData.league)

    GlowingCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.appSpacing.small),
        variant = GlowingCardVariant.Electric,
        glow = true
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three stat columns are centered as a group with no spacing set between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Rank
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The rank is shown with a '#' prefix, for example 1234 becomes "#1234", in
                    // electric blue.
                    Text(
                        "#$rank",
                        color = MatchIQColors.electricBlue,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = "Global Rank",
                        color = Color.White.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // XP
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // XP is formatted with formatNumber and colored gold, matching how XP appears
                    // in list rows and on the podium.
                    Text(
                        formatNumber(userData.xp),
                        color = MatchIQColors.victoryGold,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = "XP",
                        color = Color.White.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall
                    )
                }

                // League
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // tint = Color.Unspecified keeps the league icon's own colors, as in the list
                    // cards.
                    Icon(
                        painter = painterResource(id = leagueInfo.iconResId),
                        contentDescription = null,
                        modifier = Modifier.adaptiveSize(32.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        userData.league,
                        color = leagueInfo.color,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            // A small gap separates the stats row from the encouragement line below.
            Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.small))

            // Info text
            Text(
                "Keep playing to climb the ranks!",
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Maps XP to a league name through ascending thresholds, each an exclusive upper bound; the first
 * match wins. For example, 2399 gives Bronze, 2400 Silver, 44999 Grandmaster and 45000 Legend.
 * Zero or negative XP gives Bronze. The returned names are what LeaderboardPlayerCard passes to
 * getLeagueInfo, so they must stay in step with it.
 */
private fun calculateLeagueFromXp(xp: Int): String {
    return when {
        xp < 2400 -> "Bronze"
        xp < 5000 -> "Silver"
        xp < 8500 -> "Gold"
        xp < 14000 -> "Platinum"
        xp < 20000 -> "Diamond"
        xp < 30000 -> "Master"
        xp < 45000 -> "Grandmaster"
        else -> "Legend"
    }
}
