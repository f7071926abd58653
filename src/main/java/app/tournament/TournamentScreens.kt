/*
 * Builds the tournament screen in Jetpack Compose from one entry point, TournamentScreen, and a
 * set of smaller card and row composables it arranges in a scrolling column. TournamentScreen
 * collects the user's UI state from UserViewModel and derives registration for the "weekendclash"
 * tournament from it. It also rebuilds a TournamentTime every second through computeTimeRemaining
 * and passes both values down to the status card. The remaining composables take only display
 * values and hold no state of their own, apart from the status card's animation and dot counter.
 * All of that state lives only while the composable stays in composition.
 */
package app.tournament

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel
import kotlinx.coroutines.delay

/**
 * Draws the status card at the top of the screen: a gold-bordered header, a "Starting Soon" banner
 * whose text pulses and is followed by a cycling run of dots, and, only when isRegistered is true,
 * a confirmation strip. The infinite transition and the one-second dot loop both start when the
 * card enters composition and stop when it leaves.
 */
@Composable
fun showTournamentCard(
    time: TournamentTime,
    isRegistered: Boolean
) {
    val infiniteTransition = rememberInfiniteTransition(label = "statusGlow")

    val borderGlow by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        ),
        label = "borderGlow"
    )

    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulseScale"
    )

    // Runs from 0.6 to 1.0 in 800 ms, then back again, without end. The value is applied as the
    // alpha of the "Starting Soon" text, so the text never fades below 60% opacity.
    val shimmerAlpha by infiniteTransition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "shimmerAlpha"
    )

    // Holds how many trailing dots to draw. It is kept with remember, so it survives recomposition
    // but restarts at 0 whenever the card re-enters composition.
    var countdown by remember { mutableStateOf(0) }

    // The Unit key starts this loop once per entry into composition. Compose cancels the coroutine
    // when the card leaves, which ends the otherwise endless while loop at its next delay.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            // The modulo keeps the value in 0..3. Starting from 0, successive seconds give 1, 2,
            // 3, 0, so the dot text steps through "", ".", "..", "..." and then clears.
            countdown = (countdown + 1) % 4
        }
    }
    val colors = MatchIQColors

    // Both the gradient fill and the border use the same scaled 20.dp corner radius, so the
    // outline matches the filled shape. The padding comes last in the chain, which insets only the
    // content, not the background or border.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.linearGradient(
                    listOf(
                        colors.victoryGold.copy(alpha = 0.15f),
                        colors.electricBlue.copy(alpha = 0.12f),
                        colors.victoryGold.copy(alpha = 0.15f)
                    )
                ),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
            )
            .border(
                1.5.dp,
                colors.victoryGold.copy(alpha = 0.4f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(20.dp))
            )
            .padding(MaterialTheme.appSpacing.large)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.tournament_icon), "Tournament", modifier = Modifier.adaptiveSize(40.dp), tint = colors.victoryGold)
                Column {
                    Text("Championship Arena", color = colors.victoryGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                    Text("Single Elimination • Mixed Difficulty", color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.labelMedium)
                }
            }

            // The radial brush has no explicit center or radius, so it spreads from the middle of
            // this inner box. The gold tint fades to transparent toward the edges, and the rounded
            // shape clips the result.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.radialGradient(
                            listOf(
                                colors.victoryGold.copy(alpha = 0.2f),
                                Color.Transparent
                            )
                        ),
                        RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                    )
                    .padding(MaterialTheme.appSpacing.small),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The alpha modifier is read from shimmerAlpha on every frame of the
                        // transition. This makes the text recompose or redraw continuously while
                        // the card is on screen.
                        Text(
                            "Starting Soon",
                            modifier = Modifier.alpha(shimmerAlpha),
                            color = colors.victoryGold,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        // Animated trailing dots, fixed width so the row does not jump
                        Text(
                            text = ".".repeat(countdown),
                            modifier = Modifier.width(MaterialTheme.appDimensions.scaledSize(24.dp)),
                            color = colors.victoryGold,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                }
            }

            // The strip is left out of the layout entirely when isRegistered is false, so the card
            // gets shorter instead of keeping an empty gap.
            if (isRegistered) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            colors.textPrimary.copy(alpha = 0.15f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .border(
                            1.dp,
                            colors.textPrimary.copy(alpha = 0.4f),
                            RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
                        )
                        .padding(MaterialTheme.appSpacing.medium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.CheckCircle, "Registered", modifier = Modifier.size(20.dp), tint = colors.textPrimary)

                    Spacer(modifier = Modifier.width(MaterialTheme.appSpacing.small))

                    Text(
                        text = "You're registered! We'll notify you when it starts.",
                        color = colors.textPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}

/**
 * Draws one line of the format list: a small electric-blue dot, scaled through adaptiveSize,
 * followed by the text at 85% white.
 */
@Composable
fun showBulletPoint(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .adaptiveSize(6.dp)
                .background(MatchIQColors.electricBlue, CircleShape)
        )
        Text(
            text = text,
            color = Color.White.copy(alpha = 0.85f),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

// Podium Place
@Composable
fun RowScope.showPodiumPlace(medal: String, place: String, coins: Int, xp: Int, height: Dp) {
    // Maps the medal string to a tint by exact, case-sensitive match on "gold", "silver" or
    // "bronze". Any other string falls back to electricBlue.
    val color = when (medal) {
        "gold" -> MatchIQColors.victoryGold
        "silver" -> Color(0xFFC0C0C0)
        "bronze" -> Color(0xFFCD7F32)
        else -> MatchIQColors.electricBlue
    }
    // Declared on RowScope so that weight(1f) is available. Each place sharing a Row gets an equal
    // slice of its width, while height sets how tall this bar is. Because alpha comes after
    // background in the chain, the gradient is drawn at full strength and only the padded content
    // is dimmed. The content is drawn at full opacity when place is exactly "1ST" and at 0.7
    // otherwise.
    Box(
        modifier = Modifier
            .weight(1f)
            .height(height)
            .background(
                Brush.linearGradient(listOf(color.copy(alpha = 0.2f), color.copy(alpha = 0.05f))),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp))
            )
            .alpha(if (place == "1ST") 1.0f else 0.7f)
            .padding(MaterialTheme.appSpacing.medium),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The medal string doubles as the icon's content description, so screen readers
            // announce "gold", "silver" or "bronze".
            Icon(painterResource(R.drawable.tournament_icon), medal, modifier = Modifier.adaptiveSize(32.dp), tint = color)
            Text(place, color = color, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified turns off Icon's tinting, so the coin drawable keeps its own
                // colors instead of taking a single tint.
                Icon(painterResource(R.drawable.coins), "Coins", modifier = Modifier.adaptiveSize(16.dp), tint = Color.Unspecified)
                Text("$coins", color = MatchIQColors.victoryGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.xp_icon), "xp", modifier = Modifier.adaptiveSize(16.dp), tint = Color.Unspecified)
                Text("$xp", color = MatchIQColors.neonGreen.copy(alpha = 0.5f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

// Prize Row
@Composable
fun showPrizeRow(prize: PrizeReward) {
    // Places the position and badge on the left and the rewards on the right. SpaceBetween pushes
    // the two groups to opposite edges whatever the text widths are.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(prize.position, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            Text(prize.badge, color = Color.White.copy(alpha = 0.6f), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelSmall)
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.coins), "Coins", modifier = Modifier.adaptiveSize(16.dp), tint = Color.Unspecified)
                Text("${prize.coins}", color = MatchIQColors.victoryGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
            }
            // The XP group is shown only for positive values. With xp of 0 or less, the row shows
            // coins alone, while the coin group is always drawn.
            if (prize.xp > 0) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(painterResource(R.drawable.xp_icon), "XP", modifier = Modifier.adaptiveSize(16.dp), tint = Color.Unspecified)
                    Text("${prize.xp} XP", color = MatchIQColors.neonGreen.copy(alpha = 0.5f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
                }
            }
        }
    }
}

// Prize Podium
@Composable
fun showPrizePodium() {
    // Draws the prize section: a three-place podium for the top finishers, a divider, then one row
    // per lower position from a fixed list.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)
    ) {
        Text("🏅 Prize Podium", color = MatchIQColors.victoryGold, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(listOf(MatchIQColors.victoryGold.copy(alpha = 0.08f), MatchIQColors.cardBackground)),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .border(
                    2.dp,
                    MatchIQColors.victoryGold.copy(alpha = 0.3f),
                    RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
                )
                .padding(MaterialTheme.appSpacing.large)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
                // The fixed 200.dp height, scaled by the theme, together with Bottom alignment
                // makes the three bars share a baseline. Their different heights then read as
                // steps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.appDimensions.scaledSize(200.dp)),
                    verticalAlignment = Alignment.Bottom,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The call order silver, gold, bronze puts first place in the middle. The
                    // heights 140, 180 and 120 make the center bar the tallest and third place the
                    // shortest, all within the 200 row height.
                    showPodiumPlace("silver", "2ND", 300, 500, MaterialTheme.appDimensions.scaledSize(140.dp))
                    showPodiumPlace("gold", "1ST", 500, 750, MaterialTheme.appDimensions.scaledSize(180.dp))
                    showPodiumPlace("bronze", "3RD", 150, 250, MaterialTheme.appDimensions.scaledSize(120.dp))
                }

                Divider(thickness = 1.dp, color = MatchIQColors.borderDefault.copy(alpha = 0.3f))

                // The list is rebuilt on each recomposition of this composable. Its order is the
                // display order of the rows beneath the podium.
                val prizes = listOf(
                    PrizeReward("4th Place", 125, "Top 5 Badge", 100),
                    PrizeReward("5th Place", 100, "Top 5 Badge", 50),
                    PrizeReward("6th-50th Place", 50, "Participant Badge", 25),
                )
                // Each entry becomes one showPrizeRow, spaced by the column's medium spacing.
                prizes.forEach { showPrizeRow(it) }
            }
        }
    }
}

// Info Chip
@Composable
fun showInfoChip(text: String, color: Color) {
    // Draws a full-width chip in one accent color at three strengths: an 8% fill, a 30% border and
    // a solid dot. The text stays white whatever color is passed.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color.copy(alpha = 0.08f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
            )
            .border(
                1.dp,
                color.copy(alpha = 0.3f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(8.dp))
            )
            .padding(MaterialTheme.appSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .adaptiveSize(6.dp)
                .background(color, CircleShape)
        )
        Text(
            text = text,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

// Tournament Rules
@Composable
fun showTournamentRules() {
    val colors = MatchIQColors

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.cardBackground.copy(alpha = 0.7f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.appSpacing.large)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.rule_icon), "Rules", modifier = Modifier.adaptiveSize(24.dp), tint = colors.electricBlue)
                Text("Tournament Rules", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
            // Pairs each rule string with its accent color. The same color can appear twice, as
            // neonGreen does for the first and last rules.
            val rules = listOf(
                "Best of 3 rounds per match" to colors.neonGreen,
                "Mixed difficulty questions" to colors.electricBlue,
                "10 seconds per question" to colors.victoryGold,
                "No lifelines available" to colors.fireRed,
                "Single elimination format" to colors.neonGreen
            )
            // Destructures each Pair into its text and color and renders one chip per rule, in
            // list order.
            rules.forEach { (rule, color) ->
                showInfoChip(rule, color)
            }
        }
    }
}

/**
 * Root composable for the tournament route. It reads the view model's state, keeps a one-second
 * clock, draws a layered background, and hands computed values to the card composables in a
 * LazyColumn.
 */
@Composable
fun TournamentScreen(
    navController: NavController,
    viewModel: UserViewModel
) {
    // collectAsState subscribes to the view model's state flow, so any change to uiState,
    // including the subscribed tournament ids, recomposes this screen.
    val uiState by viewModel.uiState.collectAsState()
    // Seeded once by a direct call, so the first frame already has a value before the ticking loop
    // below runs.
    var time by remember { mutableStateOf(computeTimeRemaining()) }

    // Replaces time every second for as long as the screen is in composition. Each assignment is a
    // state write that triggers recomposition of the readers of time.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000)
            time = computeTimeRemaining()
        }
    }
    // Registration is decided solely by whether the literal id "weekendclash" is in the collected
    // set of subscribed ids. Subscribing or unsubscribing in the view model flips this on the next
    // recomposition.
    val isRegistered = uiState.subscribedTournamentIds.contains("weekendclash")

    val infiniteTransition = rememberInfiniteTransition(label = "screenGlow")
    // Oscillates between 0 and 0.1 over two seconds each way. It drives the alpha of the blue
    // radial overlay, so the glow stays faint and at its low point disappears entirely.
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.0f,
        targetValue = 0.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "glowAlpha"
    )

    // Handling back here replaces the system's default back behavior while this screen is
    // composed. Each back press pops one entry off the navigation back stack.
    BackHandler {
        navController.popBackStack()
    }

    val colors = MatchIQColors
    // Two background modifiers are chained. The vertical five-stop gradient is drawn first, and
    // the animated radial glow is painted over it, so the glow's transparency lets the gradient
    // show through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colors.arenaDarker,
                        colors.neonGreen.copy(alpha = 0.3f),
                        colors.arenaDark.copy(alpha = 0.95f),
                        colors.victoryGold.copy(alpha = 0.3f),
                        colors.arenaDarker
                    )
                )
            )
            .background(
                Brush.radialGradient(
                    listOf(
                        Color.Transparent,
                        colors.electricBlue.copy(alpha = glowAlpha)
                    ),
                    center = Offset(0.5f, 0.3f),
                    radius = 800f
                )
            )
    ) {
        // LazyColumn makes the four cards scroll vertically. Only the horizontal padding is set,
        // so the cards run to the top and bottom edges of the screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = MaterialTheme.appSpacing.small),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.large)
        ) {
            // Receives both the ticking time and the registration flag. Each new time value
            // recomposes this item as well.
            item { showTournamentCard(time, isRegistered) }
            item { showTournamentFormat() }
            item { showTournamentRules() }
            item { showPrizePodium() }
        }
    }
}

/**
 * Draws a static card listing the format points as bullet rows, under a globe icon and a heading.
 * Its border uses electricBlue at 30%.
 */
@Composable
fun showTournamentFormat() {
    val colors = MatchIQColors
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colors.cardBackground.copy(alpha = 0.7f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .border(
                1.5.dp,
                colors.electricBlue.copy(alpha = 0.3f),
                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(16.dp))
            )
            .padding(MaterialTheme.appSpacing.large)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Public, "Format", modifier = Modifier.adaptiveSize(24.dp), tint = colors.electricBlue)
                Text("Tournament Format", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
            Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small)) {
                showBulletPoint("Maximum 256 participants")
                showBulletPoint("Single elimination bracket")
                showBulletPoint("Live leaderboard during tournament")
                showBulletPoint("Winners announced immediately after finals")
                showBulletPoint("Prizes distributed within 24 hours")
            }
        }
    }
}


/**
 * Builds a TournamentTime by splitting a millisecond span into days, hours, minutes and seconds.
 * The end time is measured from the same now that is then subtracted, so the span always works out
 * to exactly two days.
 */
fun computeTimeRemaining(): TournamentTime {
    val now = System.currentTimeMillis()
    // The product 2*24*60*60*1000 is evaluated as Int, giving 172,800,000, which is below
    // Int.MAX_VALUE. It is then widened when added to the Long now.
    val registrationEndTime = now + 2 * 24 * 60 * 60 * 1000
    val remaining = registrationEndTime - now

    // Each unit takes the remainder after the larger unit and then divides by its own size. With
    // 172,800,000 ms, dividing by 86,400,000 gives 2 days with remainder 0, so hours, minutes and
    // seconds all come out as 0.
    val days = (remaining / (1000 * 60 * 60 * 24)).toInt()
    val hours = ((remaining % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).toInt()
    val minutes = ((remaining % (1000 * 60 * 60)) / (1000 * 60)).toInt()
    val seconds = ((remaining % (1000 * 60)) / 1000).toInt()

    return TournamentTime(days, hours, minutes, seconds)
}
